// Stand-in for the image-loading engine's sized memory cache (library internals that no screen reaches).
package unnamed;

public class SizedMemoryCache implements MemoryCache {

    private final int maxSize;

    public SizedMemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }
}
