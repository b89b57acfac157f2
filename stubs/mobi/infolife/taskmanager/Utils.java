// Stand-in for the native task-manager library: lists processes from /proc in pure Java.
package mobi.infolife.taskmanager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class Utils {

    /**
     * JSON array text of {"pname": command line, "pid": pid} for every readable /proc/&lt;pid&gt;.
     */
    public static String getProcesses() {
        JSONArray array = new JSONArray();
        File[] dirs = new File("/proc").listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                String name = dir.getName();
                if (!name.matches("\\d+")) {
                    continue;
                }
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "cmdline")))) {
                    String line = reader.readLine();
                    if (line == null) {
                        continue;
                    }
                    int end = line.indexOf('\0');
                    String pname = (end >= 0 ? line.substring(0, end) : line).trim();
                    if (pname.isEmpty()) {
                        continue;
                    }
                    JSONObject process = new JSONObject();
                    process.put("pname", pname);
                    process.put("pid", Integer.parseInt(name));
                    array.put(process);
                } catch (Exception ignored) {
                }
            }
        }
        return array.toString();
    }
}
