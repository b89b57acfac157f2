// Stand-in for the image-loading engine's array pool type (library internals that no screen reaches).
package unnamed;

public interface ArrayPool {
}
