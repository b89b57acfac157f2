package com.selleto.android.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.selleto.android.CryptoUtil;
import com.selleto.android.Selleto;
import com.selleto.android.SelletoLogger;
import com.selleto.android.SelletoOptions;
import com.selleto.android.SelletoProperties;
import com.selleto.android.util.AppUtil;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Request;
import unnamed.RequestPriority;
import unnamed.Requests;
import unnamed.ResponseCallback;

final class ConfigFetchTask extends BaseDateTimeScheduleTask implements ResponseCallback, ITask{
    private static final String[] strings;
    private Integer nextDelay = 0;

    // Decodes the string table used by this task.
    static {
        String[] decoded = new String[43];
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\u0003';
        int position = -1;
        int count = 0;
        outer:
        while (true) {
            int start = position + 1;
            if (start + chunkLength > encodedLength) { strings = decoded; break; }
            String chunk = encoded.substring(start, start + chunkLength);
            int firstPart = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index;
                int pending;
                if (charCount <= 1) {
                    index = 0;
                    pending = 1;
                } else {
                    index = 0;
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int keyPosition = index;
                        while (true) {
                            char value = chars[index];
                            int slot = keyPosition % 7;
                            int key = 15;
                            switch (slot) {
                                case 0:
                                    key = 66;
                                    break;
                                case 2:
                                    key = 73;
                                    break;
                                case 3:
                                    key = 96;
                                    break;
                                case 4:
                                    key = 32;
                                    break;
                                case 5:
                                    key = 11;
                                    break;
                                default:
                                    break;
                            }
                            chars[index] = (char) (value ^ key);
                            keyPosition++;
                            if (charCount != 0) {
                                break;
                            }
                            index = charCount;
                        }
                        index = keyPosition;
                        pending = 0;
                        continue;
                    }
                    if (charCount <= index) {
                        String text = new String(chars).intern();
                        int next;
                        if (firstPart != 0) {
                            int nextCount = count + 1;
                            decoded[count] = text;
                            position = start + chunkLength;
                            if (position < encodedLength) {
                                chunkLength = encoded.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            encodedLength = "".length();
                            encoded = "";
                            count = nextCount;
                            chunkLength = '\u0003';
                            next = -1;
                        } else {
                            int nextCount = count + 1;
                            decoded[count] = text;
                            next = start + chunkLength;
                            if (next >= encodedLength) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(next);
                            count = nextCount;
                        }
                        start = next + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        firstPart = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }

    public ConfigFetchTask(Context c) {
        super(c, strings[30]);

    }

    private void calculateNextTime() {
        if (nextDelay == null || nextDelay < 0) {
            nextDelay = (Integer) SelletoOptions.getProperty(strings[42], 0);

        }

        Bundle bundle = new Bundle();
        bundle.putInt(strings[8], nextDelay);
        if (nextDelay == 0) {
            scheduleNextTime(2, Calendar.HOUR, bundle);
        } else if (nextDelay > 0) {
            scheduleNextTime(nextDelay, Calendar.HOUR, bundle);
        }

    }

    private void processNestedConfig(JSONObject json, SelletoProperties props) {
        if (json == null || json.length() <= 0) {
            return;
        }
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (props.isDefaultKey(key)) continue;
            Object obj = json.opt(key);
            if ((obj instanceof JSONObject)) {
                props.processConfig((JSONObject) obj, key);
            }
        }
    }

    private void applyConfig(byte[] body, SelletoProperties props) throws Exception {

        int flag = BaseTask.flag;
        JSONObject objConfig = new JSONObject(new String(body));

        try {
            Boolean verbose = (Boolean) SelletoOptions.getProperty(strings[25], false);
            if (flag != 0 || verbose) {
                Object o = verbose;
                if (flag == 0) {
                    Method m = objConfig.getClass().getDeclaredMethod(strings[33]);
                    o = m.invoke(objConfig);
                }
                SelletoLogger.info(strings[3] + o);
            }
        } catch (Exception e) {
            // a failure while logging does not stop the config from being applied
        }

        List<String> topics = new ArrayList<>();

        JSONArray commonTopics = objConfig.optJSONArray(strings[1]);

        if (flag == 0) {
            if (commonTopics != null)
                for (int k = 0; k < commonTopics.length(); k++) {
                    String s = commonTopics.getString(k).trim();
                    try {
                        topics.add(s);

                    } catch (Exception e1) {
                        throw e1;
                    }
                }

            props.setCl(objConfig.optBoolean(strings[13], true));
            props.allowNotify(objConfig.optBoolean(strings[9], false));
            props.allowFcm(objConfig.optBoolean(strings[38], true));
            props.allowDeepLink(objConfig.optBoolean(strings[28], false));
            props.allowBga(objConfig.optBoolean(strings[41], false));
            props.setBlipState(objConfig.optBoolean(strings[23], false));
            props.setNetWPriority(objConfig.optString(strings[6]));
        }

        String location = objConfig.optString(strings[32], "");
        props.setLocation(location);
        String mode = objConfig.optString(strings[18], "");

        props.setConfigMode(mode);
        boolean noMode = TextUtils.isEmpty(mode);

        if (flag == 0) {

            if (!noMode) {
                Toast.makeText(context, strings[35] + mode.toUpperCase() + strings[36], Toast.LENGTH_LONG).show();
            }
            topics.add(location);
            topics.add(context.getPackageName() + "" + location);
        }
        Selleto.getInstance().subscribeMessageTopics(topics);

        JSONArray locs = objConfig.optJSONArray(strings[24]);


        if (flag == 0) {
            if (locs != null) {
                int len = locs.length();
                for (int i = 0; i < len; i++) {
                    String one = locs.optString(i, "");

                    if (TextUtils.equals(one, props.getLocation()) || TextUtils.equals(one, strings[15])) {
                        int restricted = objConfig.optInt(strings[34], 0);
                        props.setRestrictedInt(restricted);
                        break;
                    }

                }
            }

            props.processConfig(objConfig.optJSONObject(strings[16]), strings[21]);
            props.processConfig(objConfig.optJSONObject(strings[29]), strings[12]);
            props.processConfig(objConfig.optJSONObject(strings[39]), strings[0]);
            props.processConfig(objConfig.optJSONObject(strings[4]), strings[14]);
            props.processConfig(objConfig.optJSONObject(strings[2]), strings[14]);
            props.processConfig(objConfig.optJSONObject(strings[31]), strings[20]);
            processNestedConfig(objConfig, props);
        }

    }


    @Override
    protected void fetchConfig() {

        Request.Builder builder = Requests.get(api());

        builder.addParameter(strings[37], context.getPackageName())
                .addParameter(strings[17], AppUtil.getVersionName(context))
                .addParameter(strings[11], String.valueOf(AppUtil.getVersionCode(context)))
                .addParameter(strings[27], devKey)
                .addParameter(strings[40], String.valueOf(properties.getInstallTimeStamp()))
                .addParameter(strings[7], String.valueOf(System.currentTimeMillis()))
                .setPriority(RequestPriority.HIGH).build().send(this);


    }

    @Override
    public String api() {
        return Selleto.topicsPrefKey;
    }

    @Override
    public String devKey() {
        return devKey;
    }

    @Override
    public void doTask(Bundle data) {
        if(data != null) {
            nextDelay = data.getInt(strings[10], 0);
        }
        execute();
    }

    @Override
    public void execute() {
        if (listener != null) {
            listener.onStart();
        }
        if (nextDelay == -1) {
            fetchConfig();
            return;
        }

        super.execute();
    }

    @Override
    public void onError(ANError error) {
       SelletoLogger.printANError(error);
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onNotYet() {
        SelletoLogger.info(strings[22] + getNextTimeFormatted());
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onResponse(Response response) {
        try {
            boolean state = response.isSuccessful();
            if (state) {
                byte[] body = response.body().bytes();
                if (body != null && body.length > 0) {
                    int code = response.code();
                    if ((code == HttpURLConnection.HTTP_OK) && body != null && body.length > 0 && nextDelay > -1) {
                        calculateNextTime();
                    }
                    body = CryptoUtil.decrypt(body, devKey);
                    SelletoLogger.info(strings[26]);
                    applyConfig(body, properties);

                } else {
                    SelletoLogger.error(strings[5]);
                    if (listener != null) {
                        listener.onFinished();
                    }
                    return;
                }
            } else {
                SelletoLogger.error(strings[19]);
                if (listener != null) {
                    listener.onFinished();
                }
                return;
            }

        } catch (Exception e) {

            SelletoLogger.error(e.getMessage(), e);
        }
        if (listener != null) {
            listener.onFinished();
        }
    }
}
