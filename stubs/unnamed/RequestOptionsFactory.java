// Stand-in for the image-loading engine's request options (library internals that no screen reaches).
package unnamed;

public class RequestOptionsFactory {

    private boolean locked;

    public RequestOptionsFactory freeze() {
        locked = true;
        return this;
    }
}
