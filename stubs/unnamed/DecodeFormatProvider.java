// Stand-in for the image-loading engine's decode format type (library internals that no screen reaches).
package unnamed;

public interface DecodeFormatProvider {
}
