// Stand-in for the image-loading engine's sized array pool (library internals that no screen reaches).
package unnamed;

public class SizedArrayPool implements ArrayPool {

    public SizedArrayPool(int maxSize) {
    }
}
