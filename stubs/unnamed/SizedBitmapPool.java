// Stand-in for the image-loading engine's sized bitmap pool (library internals that no screen reaches).
package unnamed;

public class SizedBitmapPool implements BitmapPool {

    private final int maxSize;

    public SizedBitmapPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
