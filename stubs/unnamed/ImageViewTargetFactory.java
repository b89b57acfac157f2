// Stand-in for the image-loading engine's image view target factory (library internals that no screen reaches).
package unnamed;

public class ImageViewTargetFactory {
}
