// Stand-in for the image-loading engine's memory cache type (library internals that no screen reaches).
package unnamed;

public interface MemoryCache {
}
