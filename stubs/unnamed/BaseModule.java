// Stand-in for the image-loading engine's module base (library internals that no screen reaches).
package unnamed;

public abstract class BaseModule {
}
