// Stand-in for the native task-manager library: lists the processes of /proc in pure Java.
package mobi.infolife.taskmanager;

import com.github.belvilio.systempanel.device.ProcessState;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    /**
     * JSON array text of {"pname": command line, "pid": pid} for every readable process.
     */
    public static String getProcesses() {
        JSONArray array = new JSONArray();
        for (ProcessState ps : ProcessState.all()) {
            try {
                array.put(new JSONObject().put("pname", ps.getCommandLine()).put("pid", ps.getPid()));
            } catch (Exception ignored) {
            }
        }
        return array.toString();
    }
}
