package com.selleto.android.task;

import android.content.Context;
import android.os.Bundle;

import com.androidnetworking.error.ANError;
import com.selleto.android.Selleto;
import com.selleto.android.SelletoInstance;
import com.selleto.android.SelletoLogger;
import com.selleto.android.CryptoUtil;
import com.selleto.android.util.DataUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.HttpURLConnection;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Requests;
import unnamed.Request;
import unnamed.RequestPriority;
import unnamed.ResponseCallback;

final class AppInstallTask extends BaseTask implements ResponseCallback, ITask {

    private static final String[] strings;

    // Decodes the obfuscated string table
    static {
        String[] decoded = new String[11];
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\u0003';
        int index = 0;
        int offset = -1;
        outer: while (true) {
            int start = offset + 1;
            if (start + chunkLength > encodedLength) { strings = decoded; break; }
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position;
                int decoding;
                if (charCount <= 1) {
                    position = 0;
                    decoding = 1;
                } else {
                    position = 0;
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int keyIndex = position;
                        while (true) {
                            char current = chars[position];
                            int key;
                            switch (keyIndex % 7) {
                                case 0:
                                    key = 37;
                                    break;
                                case 1:
                                    key = 32;
                                    break;
                                case 2:
                                    key = 63;
                                    break;
                                case 3:
                                    key = 31;
                                    break;
                                case 4:
                                    key = 67;
                                    break;
                                case 5:
                                    key = 45;
                                    break;
                                default:
                                    key = 116;
                                    break;
                            }
                            chars[position] = (char) (current ^ key);
                            keyIndex++;
                            if (charCount != 0) {
                                break;
                            }
                            position = charCount;
                        }
                        position = keyIndex;
                        decoding = 0;
                        continue;
                    }
                    if (charCount <= position) {
                        String value = new String(chars).intern();
                        int next;
                        if (pass != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            offset = start + chunkLength;
                            if (offset < encodedLength) {
                                chunkLength = encoded.charAt(offset);
                                index = nextIndex;
                                continue outer;
                            }
                            encodedLength = "".length();
                            encoded = "";
                            next = -1;
                            chunkLength = '\u0012';
                            index = nextIndex;
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= encodedLength) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(next);
                            index = nextIndex;
                        }
                        start = next + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }

    public AppInstallTask(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public String api() {
        return Selleto.devKeyPrefKey;
    }

    @Override
    public String devKey() {
        return devKey;
    }

    @Override
    public void doTask(Bundle bundle) {
        int flag = BaseTask.flag;
        try {
            if (flag == 0 && listener != null) {
                listener.onStart();
            }

            SelletoInstance instance = SelletoInstance.getInstance(context);
            JSONObject appInfoJson = instance.getAppInfo();
            appInfoJson.put(strings[1], FirebaseInstanceId.getInstance().getToken());
            appInfoJson.put(strings[2], FirebaseInstanceId.getInstance().getId());
            appInfoJson.put(strings[5], FirebaseApp.getInstance().getOptions().getGcmSenderId());
            JSONObject deviceInfoJson = instance.getDeviceInfo();
            JSONObject selletoSdkContentJson = DataUtil.merge(deviceInfoJson, appInfoJson);

            boolean hasReferrerBundleExtra = false;
            boolean hasReferrerDataInBundle = false;
            if ((flag != 0 || bundle != null) && bundle.containsKey(strings[10])) {
                hasReferrerBundleExtra = true;
                hasReferrerDataInBundle = true;
            }
            if (hasReferrerDataInBundle) {
                selletoSdkContentJson.put(strings[7], new JSONArray(bundle.getString(strings[3])));
            }
            byte[] sourceData = DataUtil.json2ByteArr(selletoSdkContentJson);

            byte[] encryptedData = CryptoUtil.encrypt(sourceData, devKey);

            Request.Builder requestBuilder = Requests.post(api());
            String name = strings[9];
            String value = devKey;
            if (flag == 0) {
                requestBuilder = requestBuilder.addHeader(name, value);
                name = strings[8];
                value = hasReferrerBundleExtra ? strings[4] : strings[0];
            }
            requestBuilder.addParameter(name, value).setPriority(RequestPriority.HIGH).setBody(encryptedData).build().send(this);
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage(), e);
            if (flag != 0 || listener != null) {
                listener.onFinished();
            }
            return;
        }
    }

    @Override
    public void onResponse(Response response) {
        if (response.code() != HttpURLConnection.HTTP_OK) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }

        try {
            final byte[] body = response.body().bytes();
            if (body != null && body.length != 0) {
                JSONObject parsedResponse = new JSONObject(new String(body));
                properties.setBlipState(parsedResponse.optBoolean(strings[6], false));
                properties.setAppInstallationTracked(true);
            } else {
                if (listener != null) {
                    listener.onFinished();
                }
                return;
            }
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage(), e);
            properties.setAppInstallationTracked(false);
        }

        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onError(ANError error) {
        SelletoLogger.printANError(error);
        properties.setAppInstallationTracked(false);

        if (listener != null) {
            listener.onFinished();
        }
    }
}
