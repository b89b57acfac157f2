// Stand-in for the image-loading engine's sized array pool (library internals that no screen reaches).
package unnamed;

public class SizedArrayPool implements ArrayPool {

    private final int maxSize;

    public SizedArrayPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
