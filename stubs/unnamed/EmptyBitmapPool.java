// Stand-in for the image-loading engine's pool that holds nothing (library internals that no screen reaches).
package unnamed;

public class EmptyBitmapPool implements BitmapPool {
}
