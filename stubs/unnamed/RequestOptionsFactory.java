// Stand-in for the image-loading engine's request options (library internals that no screen reaches).
package unnamed;

public class RequestOptionsFactory {

    /**
     * Only returns this, whereas Glide's freeze also locks the options so later changes throw.
     */
    public RequestOptionsFactory freeze() {
        return this;
    }
}
