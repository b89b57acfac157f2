/*
 * A job service that listens for connectivity changes while running. Each onStartJob registers the
 * receiver it created in its constructor for CONNECTIVITY_CHANGE. onDestroy unregisters the
 * receiver.
 */
package com.norretor.wifiwindow;

import android.content.IntentFilter;
import android.util.Log;

import unnamed.ConnectivityReceiver;
import unnamed.JobParams;
import unnamed.JobServiceBase;

public class WifiBoosterWindowsService extends JobServiceBase {
    private ConnectivityReceiver connectivityReceiver;

    public WifiBoosterWindowsService() {
        connectivityReceiver = new ConnectivityReceiver();
    }

    @Override
    public boolean onStartJob(JobParams params) {
        Log.i("WbwService", "onStartJob!!");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // onStopJob does not unregister, so the receiver stays registered until onDestroy.
        registerReceiver(connectivityReceiver, intentFilter);
        return true;
    }

    @Override
    public boolean onStopJob(JobParams params) {
        Log.i("WbwService", "onStopJob!!");
        return false;
    }

    @Override
    public void onDestroy() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }
}
