// Stand-in for the image-loading engine's default decode format (library internals that no screen reaches).
package unnamed;

public class DefaultDecodeFormatProvider implements DecodeFormatProvider {
}
