/*
 * Concrete, empty transition options type, used for the shared default instance.
 */
package unnamed;

public final class GenericRequestBuilder<TranscodeType> extends TransitionOptions<GenericRequestBuilder<TranscodeType>, TranscodeType> {}
