/*
 * Reports an install referrer to the server together with device and app details. doTask reads the
 * referrer from the bundle, falling back to the one kept in properties, URL-decodes it into
 * key/value data and merges that with device info. The merged JSON is encrypted with devKey and
 * posted to api(), with a header value naming the payload kind. If building it fails, the raw
 * referrer is encrypted instead and sent under a second header value. When the data holds a
 * certain key, its topic value is subscribed with Firebase Messaging and registered with Selleto.
 * onResponse reads a numeric result code into the referrer tracking state.
 */
package com.selleto.android.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.androidnetworking.error.ANError;
import com.selleto.android.Selleto;
import com.selleto.android.SelletoInstance;
import com.selleto.android.SelletoLogger;
import com.selleto.android.CryptoUtil;
import com.selleto.android.util.AppUtil;
import com.selleto.android.util.DataUtil;
import com.google.firebase.messaging.FirebaseMessaging;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.Response;

import org.json.JSONObject;

import unnamed.RequestPriority;
import unnamed.Requests;
import unnamed.ResponseCallback;

final class ReferrerTask extends BaseTask implements ResponseCallback, ITask {

    /** Encoded string table, decoded once when the class loads. */
    private static final String[] STRINGS;

    static {
        String[] decoded = new String[20];
        String[] sources = {"", ""};
        int[] firstLengths = {6, 8};
        int[] key = {19, 69, 95, 124, 29, 105, 34};
        int count = 0;
        for (int part = 0; part < sources.length; part++) {
            String data = sources[part];
            int length = firstLengths[part];
            int start = 0;
            while (start + length <= data.length()) {
                // each chunk is XOR-ed with the key; the char after it holds the next chunk's length
                char[] chars = data.substring(start, start + length).toCharArray();
                int index = 0;
                do {
                    chars[index] ^= key[index % key.length];
                } while (++index < chars.length);
                decoded[count++] = new String(chars).intern();
                int next = start + length;
                if (next >= data.length()) break;
                length = data.charAt(next);
                start = next + 1;
            }
        }
        STRINGS = decoded;
    }

    public ReferrerTask(Context context) {
        super(context);
    }

    /**
     * Encrypts the raw referrer text; on failure it logs and returns an empty byte array, so the
     * request still goes out with an empty body.
     */
    private byte[] encrypt(String referrer) {
        byte[] result = "".getBytes();
        try {
            result = CryptoUtil.encrypt(referrer.getBytes(), devKey);
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage(), e);
        }
        return result;
    }

    @Override
    public String api() {
        // The post address is read from Selleto.devKeyPrefKey.
        return Selleto.devKeyPrefKey;
    }

    @Override
    public String devKey() {
        return devKey;
    }

    @Override
    public void doTask(Bundle bundle) {
        int mode = BaseTask.flag;
        if (mode != 0 || listener != null) listener.onStart();
        // With flag zero and no bundle there is nothing to read, so the task logs and finishes
        // early.
        if (mode == 0 && bundle == null) {
            SelletoLogger.error(STRINGS[13]);
            if (listener != null) listener.onFinished();
            return;
        }
        String referrer = bundle.getString(STRINGS[18]);
        boolean empty = TextUtils.isEmpty(referrer);
        if (mode == 0) {
            // An empty referrer in the bundle falls back to the one saved in properties, and
            // emptiness is checked again afterwards.
            if (empty) referrer = properties.getInstallReferrer();
            empty = TextUtils.isEmpty(referrer);
        }
        byte[] encrypted;
        String api;
        if (empty) {
            SelletoLogger.error(STRINGS[2]);
            if (mode == 0 && listener == null) return;
            listener.onFinished();
            return;
        } else {
            // The timestamp is stored before the payload is built, so it is recorded even when
            // building fails below.
            properties.setReferrerTimeStamp(System.currentTimeMillis());
            // api here is a header value naming the payload kind; the catch block switches it to a
            // second value when the raw referrer is sent.
            api = STRINGS[7];
            try {
                // The referrer arrives URL-encoded; after decoding, DataUtil.toMap turns it into a
                // map that becomes the JSON data object.
                String decoded = URLDecoder.decode(referrer, STRINGS[15]);
                JSONObject data = new JSONObject(DataUtil.toMap(decoded));
                JSONObject deviceInfo = SelletoInstance.getInstance(context).getDeviceInfo();
                // Device info is extended with the package name, version code and name, install
                // source and default locale before merging.
                deviceInfo.put(STRINGS[0], context.getPackageName())
                        .put(STRINGS[12], AppUtil.getVersionCode(context))
                        .put(STRINGS[11], AppUtil.getVersionName(context))
                        .put(STRINGS[6], AppUtil.getInstallSource(context))
                        .put(STRINGS[4], Locale.getDefault().toString());
                boolean hasKey = data.has(STRINGS[8]);
                int size = 2;
                if (mode != 0) {
                    size = hasKey ? 1 : 0;
                } else if (hasKey) {
                    String topic = data.getString(STRINGS[3]);
                    if (!topic.contains("")) {
                        // The topic value from the referrer data is subscribed with Firebase
                        // Messaging and also handed to Selleto as a one-element list.
                        FirebaseMessaging.getInstance()
                                .subscribeToTopic(topic);
                        Selleto.getInstance()
                                .subscribeMessageTopics(Arrays.asList(topic));
                    } else Selleto.getInstance()
                            .subscribeMessageTopics(Arrays.asList(topic
                                    .split("")));
                }
                JSONObject[] objects = new JSONObject[size];
                objects[0] = deviceInfo;
                objects[1] = data;
                // Device info and referrer data are merged into one object, serialized and
                // encrypted with devKey as the request body.
                encrypted = CryptoUtil.encrypt(DataUtil
                        .json2ByteArr(DataUtil.merge(objects)), devKey);
            } catch (Exception e) {
                // Any failure in decoding, parsing, subscribing or merging falls back to the
                // encrypted raw referrer under the alternate header value.
                api = STRINGS[19];
                encrypted = encrypt(referrer);
                SelletoLogger.error(e.getMessage(), e);
            }
            // The post carries devKey, the payload-kind header and two fixed parameters;
            // send(this) routes the reply to onResponse or onError.
            Requests.post(api())
                    .addHeader(STRINGS[9], devKey)
                    .addHeader(STRINGS[5], api)
                    .addParameter(STRINGS[1], STRINGS[10])
                    .addParameter(STRINGS[17], STRINGS[16])
                    .setPriority(RequestPriority.HIGH)
                    .setBody(encrypted)
                    .build()
                    .send(this);
        }
    }

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) try {
            // Unlike the identify reply, this body is read as plain JSON text without decryption.
            JSONObject jsonRes = new JSONObject(response.body().string());
            int resultCode = jsonRes.getInt(STRINGS[14]);
            // A code above zero marks the install referrer tracked, and two or more also stores
            // the current time: 1 sets only the flag, 2 sets both.
            if (resultCode > 0) {
                properties.setTrackIR(true);
                if (resultCode >= 2)
                    properties.setRRLastTT(System.currentTimeMillis());
            }
        } catch (Exception e) {
            // A missing code or unparsable body is only logged and leaves the tracking state
            // unchanged.
            SelletoLogger.error(e.getMessage(), e);
        }
        if (listener != null) listener.onFinished();
    }

    @Override
    public void onError(ANError anError) {
        // A network error changes no properties; the listener is only finished.
        if (listener != null) listener.onFinished();
    }
}
