/*
 * Starts VpnConnectionService on any broadcast delivered here, but only at API level 21 or lower;
 * newer versions receive the broadcast and do nothing.
 */
package com.pelnonex.optimizer.ramcleaner.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.VpnConnectionService;

public class FeaturePresentationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            context.startService(new Intent(context, VpnConnectionService.class));
        }
    }
}
