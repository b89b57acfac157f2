/*
 * Starts the CloudTech SDK with the app key through a single static call to CTService.init.
 */
package com.calrevel.channel.yeahmobi;

import android.content.Context;

import com.cloudtech.ads.core.CTService;

public class YeahMobiConfiguration {

    public static void initSdk(Context context, String appKey){
        CTService.init(context, appKey);
    }
}
