// Stand-in for the image-loading engine's sized memory cache (library internals that no screen reaches).
package unnamed;

public class SizedMemoryCache implements MemoryCache {

    public SizedMemoryCache(int maxSize) {
    }
}
