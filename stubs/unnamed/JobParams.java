// Stand-in for Firebase JobDispatcher's JobParameters: what a started job hands its service.
package unnamed;

import android.os.Bundle;

public interface JobParams {

    Bundle getExtras();
}
