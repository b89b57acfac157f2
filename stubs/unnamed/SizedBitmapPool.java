// Stand-in for the image-loading engine's sized bitmap pool (library internals that no screen reaches).
package unnamed;

public class SizedBitmapPool implements BitmapPool {

    public SizedBitmapPool(int maxSize) {
    }
}
