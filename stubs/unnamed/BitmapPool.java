// Stand-in for the image-loading engine's bitmap pool type (library internals that no screen reaches).
package unnamed;

public interface BitmapPool {
}
