// Stand-in for the image-loading engine's connection factory (library internals that no screen reaches).
package unnamed;

import android.content.Context;

public class ContextConnectionFactory implements Connection.Factory {

    public ContextConnectionFactory(Context context) {
    }
}
