// Stand-in for the MobVista SDK's global flags.
package com.mobvista.msdk;

public class MobVistaConstans {
    public static boolean PRELOAD_RESULT_IN_SUBTHREAD = false;
}
