// Stand-in for the MobVista SDK factory: one SDK object that keeps its configuration and fills no ad.
package com.mobvista.msdk.out;

import android.content.Context;

import com.mobvista.msdk.MobVistaSDK;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDKFactory {

    private static final MobVistaSDK SDK = new MobVistaSDK() {
        @Override
        public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
            Map<String, String> map = new HashMap<>();
            map.put("appId", appId);
            map.put("appKey", appKey);
            return map;
        }

        @Override
        public void init(Map<String, String> configuration, Context context) {
        }

        @Override
        public void initAsync(Map<String, String> configuration, Context context) {
        }

        // Preload does nothing here, unlike the real SDK, which fetches ads ahead of use.
        @Override
        public void preload(Map<String, Object> properties) {
        }
    };

    public static MobVistaSDK getMobVistaSDK() {
        return SDK;
    }
}
