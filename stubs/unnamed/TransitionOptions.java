// Stand-in for the image-loading engine's transition options (library internals that no screen reaches).
package unnamed;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, T>, T> {
}
