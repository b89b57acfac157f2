// Stand-in for the image-loading engine's connection type (library internals that no screen reaches).
package unnamed;

public interface Connection {

    interface Factory {
    }
}
