/*
 * Sends one identify request with the device's details and stores the server's reply in the shared
 * properties. doTask skips the request when properties already report identify as tracked.
 * Otherwise it merges plain and encrypted device info, encrypts the result with devKey and posts
 * it to the address from api(), with this task as the callback. onResponse decrypts the reply and
 * copies three boolean flags into properties, and onError clears the identify state. Header names
 * and JSON keys are taken from the string table built in the static block.
 */
package com.selleto.android.task;

import android.content.Context;
import android.os.Bundle;

import com.androidnetworking.error.ANError;
import com.selleto.android.Selleto;
import com.selleto.android.SelletoInstance;
import com.selleto.android.SelletoLogger;
import com.selleto.android.CryptoUtil;
import com.selleto.android.util.DataUtil;

import java.net.HttpURLConnection;

import okhttp3.Response;

import org.json.JSONObject;

import unnamed.Request;
import unnamed.RequestPriority;
import unnamed.Requests;
import unnamed.ResponseCallback;

final class IdentifyTask extends BaseTask implements ResponseCallback, ITask {

    /** Encoded string table, decoded once when the class loads. */
    private static final String[] STRINGS;

    static {
        // Seven slots are filled in order by count, so STRINGS[i] is the i-th chunk read across
        // both sources.
        String[] decoded = new String[7];
        String[] sources = {"", ""};
        // Only the first chunk of each source has its length given here; each later length is read
        // from the data itself.
        int[] firstLengths = {2, 2};
        int[] key = {72, 24, 87, 112, 2, 15, 43};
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
                    // The key index wraps with modulo, so a chunk longer than seven chars reuses
                    // the key from its start: the eighth char uses key[0].
                    chars[index] ^= key[index % key.length];
                } while (++index < chars.length);
                // intern returns the pooled instance, so equal decoded strings share one object.
                decoded[count++] = new String(chars).intern();
                int next = start + length;
                // When a chunk ends exactly at the end of its source there is no length char after
                // it, so reading stops.
                if (next >= data.length()) break;
                // The char's numeric value is the next length, so a char with code 5 makes the
                // next chunk five chars long; start then skips past that length char.
                length = data.charAt(next);
                start = next + 1;
            }
        }
        STRINGS = decoded;
    }

    public IdentifyTask(Context context) {
        super(context);
    }

    @Override
    public String api() {
        // The post address used in doTask is read from Selleto.referrerPrefKey.
        return Selleto.referrerPrefKey;
    }

    @Override
    public String devKey() {
        return devKey;
    }

    @Override
    public void doTask(Bundle bundle) {
        try {
            if (listener != null) listener.onStart();
            // When identify is already tracked, no request is made and the task only logs and
            // finishes.
            if (!properties.isIdentifyTracked()) {
                SelletoInstance instance = SelletoInstance.getInstance(context);
                // Plain and encrypted device info are merged into one JSON object, turned into
                // bytes and encrypted with devKey before upload.
                byte[] payload = CryptoUtil.encrypt(DataUtil.json2ByteArr(
                        DataUtil.merge(instance.getDeviceInfo(), instance.getEncryptedDeviceInfo())), devKey);
                Request.Builder builder = Requests.post(api())
                        .addHeader(STRINGS[4], devKey)
                        .setPriority(RequestPriority.HIGH)
                        .setBody(payload);
                // This extra header is sent only while Selleto logging is enabled.
                if (Selleto.loggingEnabled)
                    builder.addHeader(STRINGS[2], STRINGS[0]);
                // send(this) makes this task the ResponseCallback, so the listener is finished
                // later from onResponse or onError, not here.
                builder.build()
                        .send(this);
            } else {
                SelletoLogger.info(STRINGS[3]);
                if (listener != null) listener.onFinished();
            }
        } catch (Exception e) {
            // Any failure while building or sending still gives the listener its onFinished call.
            SelletoLogger.error(e.getMessage(), e);
            if (listener != null) listener.onFinished();
        }
    }

    @Override
    public void onResponse(Response response) {
        int mode = BaseTask.flag;
        // With flag zero, an HTTP 200 marks identify tracked before the body is even read.
        if (mode == 0)
            if (response.code() == HttpURLConnection.HTTP_OK) properties.setIdentifyState(true);
        try {
            // The reply is decrypted with the same devKey that encrypted the request.
            byte[] decrypted = CryptoUtil.decrypt(response.body().bytes(), devKey);
            if ((mode != 0 || decrypted != null) && decrypted.length != 0) {
                JSONObject object = new JSONObject(new String(decrypted));
                // Missing keys leave each of the three flags at false because optBoolean falls
                // back to its default.
                properties.setIdentifyState(true);
                properties.setEmd(object.optBoolean(STRINGS[5], false));
                properties.setTT(object.optBoolean(STRINGS[6], false));
                properties.setBlipState(object.optBoolean(STRINGS[1], false));
            } else {
                if (mode == 0 && listener == null) return;
                listener.onFinished();
                return;
            }
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage(), e);
            // A decrypt or parse failure sets identify back to false, undoing the mark made for an
            // HTTP 200.
            properties.setIdentifyState(false);
        }
        if (mode == 0 && listener == null) return;
        listener.onFinished();
    }

    @Override
    public void onError(ANError error) {
        SelletoLogger.printANError(error);
        // A network error leaves identify marked untracked.
        properties.setIdentifyState(false);
        if (listener != null) listener.onFinished();
    }
}
