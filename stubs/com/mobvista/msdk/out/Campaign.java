// Stand-in for a MobVista ad campaign; the stand-in SDK never delivers one.
package com.mobvista.msdk.out;

public class Campaign {
}
