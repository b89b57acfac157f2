// Stand-in for a MobVista ad frame; the stand-in SDK never delivers one.
package com.mobvista.msdk.out;

public class Frame {
}
