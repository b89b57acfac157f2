// Stand-in for the MobVista ad SDK entry point: keeps the configuration, serves no ads.
package com.mobvista.msdk;

import android.content.Context;

import java.util.Map;

public interface MobVistaSDK {

    Map<String, String> getMVConfigurationMap(String appId, String appKey);

    void init(Map<String, String> configuration, Context context);

    void initAsync(Map<String, String> configuration, Context context);

    void preload(Map<String, Object> properties);
}
