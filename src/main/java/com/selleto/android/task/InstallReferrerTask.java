/*
 * Sends the app's install referrer, together with device and app details, to the developer
 * endpoint in one encrypted POST, and reports start and finish to an optional listener. doTask
 * URL-decodes the stored referrer into a JSON object, merges it with device info plus package,
 * version, installer and locale fields, encrypts the bytes with the developer key and queues a
 * high-priority request with this object as the callback. onResponse or onError then ends the run,
 * and a response whose flag field is true records the current time in properties. Keys, header and
 * parameter names are read by index from a table built once at class load.
 */
package com.selleto.android.task;

import android.content.Context;
import android.os.Bundle;

import com.androidnetworking.error.ANError;
import com.selleto.android.Selleto;
import com.selleto.android.SelletoInstance;
import com.selleto.android.SelletoLogger;
import com.selleto.android.CryptoUtil;
import com.selleto.android.util.AppUtil;
import com.selleto.android.util.DataUtil;

import java.net.URLDecoder;
import java.util.Locale;

import okhttp3.Response;

import org.json.JSONObject;

import unnamed.RequestPriority;
import unnamed.Requests;
import unnamed.ResponseCallback;

final class InstallReferrerTask extends BaseTask implements ResponseCallback, ITask
{

    /*----------------------------------------------------*/
    // Variables
    /*----------------------------------------------------*/

    private static final String[] strings;

    static
    {
        // The string table is stored as two blobs of length-prefixed, XOR-masked chunks
        int[] mask = {100, 9, 119, 107, 82, 21, 38};
        String[] decoded = new String[10];
        int count = 0;
        String packed = "";
        // Length of the first chunk only; each later chunk's length is the single character that
        // follows the previous chunk.
        int chunkLength = 10;
        int position = 0;
        boolean lastBlob = false;
        while (position + chunkLength <= packed.length()) {
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++)
                chars[j] ^= mask[j % 7];
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            // If characters remain, the next one is the following chunk's length; once the first
            // blob is used up, the second blob starts with a chunk of four, and reaching the end
            // of the second stops the loop.
            if (position < packed.length()) {
                chunkLength = packed.charAt(position);
                position++;
            } else if (!lastBlob) {
                lastBlob = true;
                packed = "";
                chunkLength = 4;
                position = 0;
            } else {
                break;
            }
        }
        strings = decoded;
    }

    /*----------------------------------------------------*/
    // Constructors
    /*----------------------------------------------------*/

    public InstallReferrerTask(final Context context)
    {
        super(context);
    }

    /*----------------------------------------------------*/
    // Inherited methods
    /*----------------------------------------------------*/

    @Override
    public String api()
    {
        return Selleto.KEY_DEVELOPER_ENDPOINT;
    }

    @Override
    public String devKey()
    {
        return devKey;
    }

    @Override
    public void doTask(final Bundle data)
    {
        // onStart fires only when the shared BaseTask.flag is zero and a listener is set;
        // onFinished is not gated the same way.
        if (BaseTask.flag == 0 && listener != null) listener.onStart();

        String referrer = this.properties.getInstallReferrer();

        try {
            // The referrer is URL-decoded with the charset name from the table, then
            // DataUtil.toMap turns it into a map for the JSON object; any failure here or below
            // lands in the catch, and nothing is sent.
            JSONObject rrInfo = new JSONObject(DataUtil.toMap(URLDecoder.decode(referrer, strings[4])));
            JSONObject deviceInfo = SelletoInstance.getInstance(context).getDeviceInfo();
            deviceInfo.put(strings[1], context.getPackageName());
            deviceInfo.put(strings[6], AppUtil.getVersionCode(context));
            deviceInfo.put(strings[3], AppUtil.getVersionName(context));
            deviceInfo.put(strings[0], AppUtil.getInstallSource(context));
            deviceInfo.put(strings[8], Locale.getDefault().toString());
            // The merged device-and-referrer JSON is serialized to bytes and encrypted with
            // devKey, and the same key also goes into a request header.
            byte[] post = CryptoUtil.encrypt(DataUtil.json2ByteArr(DataUtil.merge(deviceInfo, rrInfo)), devKey);
            Requests.post(api())
                    .addHeader(strings[2], devKey)
                    .addParameter(strings[9], strings[7])
                    .setPriority(RequestPriority.HIGH)
                    .setBody(post)
                    .build().send(this);
        } catch (Exception e) {
            // No request was queued, so neither callback will run; finishing the listener here is
            // the only way this run ends.
            SelletoLogger.error(e.getMessage(), e);
            if (listener != null)
                listener.onFinished();
        }
    }

    @Override
    public void onError(final ANError anError)
    {
        SelletoLogger.printANError(anError);
        if (listener != null)
            listener.onFinished();
    }

    @Override
    public void onResponse(final Response response)
    {
        // With flag zero, a non-successful response just finishes; with any other flag the body is
        // parsed even for an error status.
        if (BaseTask.flag == 0 && !response.isSuccessful()) {
            if (listener != null)
                listener.onFinished();
        } else {
            try {
                // A missing body, bad JSON or a missing boolean field throws, is logged, and the
                // listener is still finished below.
                JSONObject jsonResp = new JSONObject(response.body().string());
                if (jsonResp.getBoolean(strings[5]))
                    properties.setRRLastTT(System.currentTimeMillis());
            } catch (Exception e) {
                SelletoLogger.error(e.getMessage(), e);
            }
            if (listener != null)
                listener.onFinished();
        }
    }

}
