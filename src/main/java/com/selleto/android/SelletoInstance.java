/*
 * Gathers device and app details into JSON objects for the SDK's tasks, keyed by entries of the
 * strings table. A single process-wide instance holds the application context and the SDK
 * properties. getDeviceInfo adds the device id only when the properties allow it with permission.
 * getEncryptedDeviceInfo turns that id into the policy value using the encryptor chosen in the
 * properties.
 */
package com.selleto.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.selleto.android.util.AppUtil;
import com.selleto.android.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device and app details that the tasks send.
 */
public final class SelletoInstance {

    /**
     * The SDK's names for these values, blank like its other string tables.
     */
    private static final String[] strings = new String[13];

    /**
     * Created lazily under the class lock, so every caller shares one instance.
     */
    private static SelletoInstance instance;

    private final Context context;
    private final SelletoProperties properties;

    private SelletoInstance(Context context) {
        // Keeps the application context rather than the given one, so the long-lived singleton
        // does not hold an activity.
        this.context = context.getApplicationContext();
        this.properties = SelletoProperties.with(this.context);
    }

    public static synchronized SelletoInstance getInstance(Context context) {
        if (instance == null) {
            // The context passed on the first call wins; contexts passed on later calls are
            // ignored.
            instance = new SelletoInstance(context);
        }
        return instance;
    }

    public JSONObject getDeviceInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put(strings[0], Build.VERSION.RELEASE);
        info.put(strings[1], Build.VERSION.SDK_INT);
        info.put(strings[2], Build.MANUFACTURER);
        info.put(strings[3], Build.MODEL);
        info.put(strings[4], AppUtil.getLanguageCode());
        info.put(strings[5], DeviceUtil.getLauncher(context));
        // The device id is added only when this check passes; every other field is always added.
        if (properties.isEnabledWithPermission()) {
            info.put(strings[6], getDeviceId());
        }
        return info;
    }

    public JSONObject getAppInfo() throws JSONException {
        JSONObject info = new JSONObject();
        info.put(strings[7], context.getPackageName());
        info.put(strings[8], AppUtil.getVersionCode(context));
        info.put(strings[9], AppUtil.getVersionName(context));
        info.put(strings[10], AppUtil.getInstallSource(context));
        info.put(strings[11], Locale.getDefault().toString());
        return info;
    }

    /**
     * The policy data: the device id encrypted as set in the options, empty when not allowed.
     */
    public JSONObject getEncryptedDeviceInfo() throws JSONException {
        JSONObject info = new JSONObject();
        String deviceId = getDeviceId();
        // Callers get an empty object rather than null when the allow flag is off or the system
        // gives no id.
        if (!properties.isAllowFlag() || deviceId == null) {
            return info;
        }
        String value;
        // The encryptor's ordinal is mapped through PolicyEncryptorIndexMap to a case; any index
        // other than 1 to 4 sends the id unchanged.
        switch (PolicyEncryptorIndexMap.encryptorIndices[properties.getEncryptor().ordinal()]) {
            case 1:
                value = HashUtil.hashString(deviceId);
                break;
            case 2:
                value = HashUtil.hashStringSecondary(deviceId);
                break;
            case 3:
                value = HashUtil.hashStringDefaultCharset(deviceId);
                break;
            case 4:
                // Encrypts the id's bytes in the default charset with the dev key, then encodes
                // the result as URL-safe Base64.
                value = Base64.encodeToString(CryptoUtil.encrypt(deviceId.getBytes(), properties.getDevKey()), Base64.URL_SAFE);
                break;
            default:
                value = deviceId;
                break;
        }
        info.put(strings[12], value);
        return info;
    }

    private String getDeviceId() {
        // Reads ANDROID_ID from secure settings; the result can be null, which
        // getEncryptedDeviceInfo checks for.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
