/*
 * Two static entry points start the MobVista SDK singleton. Both set the subthread preload flag,
 * then build the SDK's configuration map from the app id and key. One then calls init and the
 * other calls initAsync.
 */
package com.calrevel.channel.mobvista;

import android.content.Context;

import com.mobvista.msdk.MobVistaConstans;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.Map;

public class MobVistaConfiguration {

    public static void initSdk(Context context, String appId, String appKey){
        // This is a global static. Both methods set it to true before init, so calling either one
        // leaves it true for the whole process.
        MobVistaConstans.PRELOAD_RESULT_IN_SUBTHREAD=true;
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, String> map = sdk.getMVConfigurationMap(appId, appKey);
        sdk.init(map, context);

    }

    public static void initSdkAsync(Context context,  String appId, String appKey){
        MobVistaConstans.PRELOAD_RESULT_IN_SUBTHREAD=true;
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, String> map = sdk.getMVConfigurationMap(appId, appKey);
        sdk.initAsync(map, context);
    }
}
