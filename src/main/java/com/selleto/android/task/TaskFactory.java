/*
 * Lazily creates one shared factory that maps decoded string keys to five ITask classes.
 * createTask looks a key up and builds the task through the class's single-Context constructor.
 * The public constants give callers some of the decoded strings.
 */
package com.selleto.android.task;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class TaskFactory {
    private static final String[] STRINGS;

    // Decodes two packed string tables, each a 16-char chunk first, then length-prefixed chunks
    static {
        // count carries on across both tables, so the second table fills the slots after the first
        // one's. The twelve slots cap the total chunk count.
        String[] strings = new String[12];
        int count = 0;
        for (String packed : new String[]{"", ""}) {
            int start = 0;
            // Each table starts with a 16-char chunk; after that, each chunk's length is the char
            // just before it.
            int length = 16;
            while (start + length <= packed.length()) {
                strings[count++] = decode(packed.substring(start, start + length));
                start += length;
                if (start >= packed.length()) {
                    break;
                }
                length = packed.charAt(start);
                start++;
            }
        }
        STRINGS = strings;
    }

    // Static fields initialise in text order, so these constants must stay below the block that
    // fills STRINGS.
    public static final String ConfigTask = STRINGS[9];
    public static final String ReportTask = STRINGS[1];
    public static final String EventTask = STRINGS[11];
    public static final String SessionTask = STRINGS[10];
    public static final String InstallTask = STRINGS[7];

    public static final String syncKey = STRINGS[4];

    private static volatile TaskFactory instance;
    // A ConcurrentHashMap rejects null keys, so createTask with a null key throws from
    // containsKey.
    private Map<String, Class<? extends ITask>> taskRegistry = new ConcurrentHashMap<>(5);

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 39;
                    break;
                case 4:
                    key = 36;
                    break;
                case 5:
                    key = 22;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    // Each registered class needs a constructor that takes only a Context, or createTask returns
    // null for it.
    private TaskFactory() {
        taskRegistry.put(STRINGS[3], IdentifyTask.class);
        taskRegistry.put(STRINGS[0], AppInstallTask.class);
        taskRegistry.put(STRINGS[5], ConfigFetchTask.class);
        taskRegistry.put(STRINGS[6], ReferrerTask.class);
        taskRegistry.put(STRINGS[8], InstallReferrerTask.class);
    }

    // Double-checked locking on a volatile field. While flag is nonzero and no instance exists,
    // this returns null.
    public static TaskFactory get() {
        if (BaseTask.flag == 0 && instance == null) {
            synchronized (TaskFactory.class) {
                if (instance == null) {
                    instance = new TaskFactory();
                }
            }
        }
        return instance;
    }

    // An unknown key throws a NullPointerException whose message ends with the key. Any reflection
    // failure is printed and gives null, so callers must check the result.
    public ITask createTask(Context context, String key) {
        if (!taskRegistry.containsKey(key))
            throw new NullPointerException(STRINGS[2] + key);

        Class<? extends ITask> taskClass = taskRegistry.get(key);
        ITask taskObject = null;

        try {
            Constructor<? extends ITask> constructor = taskClass.getDeclaredConstructor(Context.class);
            taskObject = constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return taskObject;
    }
}
