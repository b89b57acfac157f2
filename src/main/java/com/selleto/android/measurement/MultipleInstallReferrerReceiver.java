/*
 * Handles an install broadcast. It reads the referrer extra and reports it to Selleto, then passes
 * the same intent by hand to other receivers declared for one action, so they still see the
 * broadcast. Those receivers are found through PackageManager and created by reflection with their
 * no-argument constructors. Their onReceive is then called directly on the current thread with the
 * original context and intent.
 */
package com.selleto.android.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.selleto.android.Selleto;
import com.selleto.android.SelletoLogger;

import java.util.List;

public class MultipleInstallReferrerReceiver extends BroadcastReceiver {

    private static final String[] strings;
    /**
     * Both fields are read from the decoded table, which is filled by the static initializer
     * before any instance is built.
     */
    protected final String installAction = strings[1];
    protected final String referrerAction = strings[0];

    @Override
    public void onReceive(Context context, Intent intent) {
        SelletoLogger.info("" + this.getClass().getSimpleName() + MultipleInstallReferrerReceiver.strings[3]);

        // Tracking runs before forwarding, so the referrer is reported whatever the forwarded
        // receivers do.
        trackInstall(context, intent);
        notifyOtherReceivers(context, intent);
    }

    private void notifyOtherReceivers(Context context, Intent intent) {
        boolean debugEnabled = MeasurementService.debugEnabled;
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for matching receivers without extra metadata. Receivers for this action in
        // every installed app are returned, not only this package's.
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(strings[2]), 0);

        for (ResolveInfo info : receivers) {
            String packageName = info.activityInfo.packageName;
            String receiverName = info.activityInfo.name;

            boolean isMyPackage = TextUtils.equals(packageName, context.getPackageName());
            boolean shouldRunSameAction = TextUtils.equals(strings[2], intent.getAction());
            boolean isMe = TextUtils.equals(this.getClass().getName(), receiverName);

            // Forward to the other receivers of this package when the action matches
            boolean shouldRun = !isMyPackage;
            // Normally a receiver is called only if it belongs to this app, the incoming intent
            // has the queried action, and it is not this class. That keeps this receiver from
            // calling itself again. With debugEnabled, only receivers from other packages qualify.
            if (!debugEnabled) {
                shouldRun = isMyPackage && shouldRunSameAction && !isMe;
            }

            if(shouldRun){
                SelletoLogger.info(strings[5] + info.activityInfo.name);
                try {
                    Class<?> classReceiver = Class.forName(info.activityInfo.name);
                    // Each receiver needs a no-argument constructor reachable by reflection. Any
                    // failure is logged and the loop moves on to the next receiver.
                    BroadcastReceiver receiverInstance = (BroadcastReceiver) classReceiver.newInstance();
                    receiverInstance.onReceive(context, intent);
                } catch (Exception e) {
                    SelletoLogger.error(e.getMessage(), e);
                }
            }

            // In debug mode only the first resolved receiver is examined, whether or not it was
            // called.
            if (debugEnabled) {
                break;
            }
        }
    }

    protected final void trackInstall(Context context, Intent intent) {
        if(intent == null) return;

        // A missing or empty referrer extra ends tracking without a report.
        String referrer = intent.getStringExtra(strings[4]);
        if(TextUtils.isEmpty(referrer)){
            return;
        }

        Selleto.getInstance().trackCampaignInstall(context, referrer);
    }

    static {
        // Decodes the obfuscated string table, stored as two blocks of length-prefixed parts
        String[] decoded = new String[6];
        String data = "";
        int dataLength = data.length();
        int partLength = '$';
        int start = 0;
        int count = 0;
        boolean secondBlock = false;
        // Uses the same length-prefixed part layout as the MeasurementJobs table, with its own
        // starting lengths and keys.
        while (start + partLength <= dataLength) {
            char[] chars = data.substring(start, start + partLength).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 120;
                        break;
                    case 1:
                        key = 16;
                        break;
                    case 2:
                        key = 93;
                        break;
                    case 3:
                        key = 110;
                        break;
                    case 4:
                        key = 98;
                        break;
                    case 5:
                        key = 39;
                        break;
                    default:
                        key = 38;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();

            int next = start + partLength;
            if (next < dataLength) {
                partLength = data.charAt(next);
                start = next + 1;
            } else if (!secondBlock) {
                data = "";
                dataLength = data.length();
                partLength = '\b';
                start = 0;
                secondBlock = true;
            } else {
                break;
            }
        }

        strings = decoded;
    }
}
