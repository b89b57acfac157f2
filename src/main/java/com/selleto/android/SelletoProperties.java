package com.selleto.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.selleto.android.data.PersistentCache;
import com.selleto.android.util.AppUtil;
import com.selleto.android.util.DataUtil;
import com.selleto.android.util.DateUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SelletoProperties implements SharedPreferences.OnSharedPreferenceChangeListener {


    public static boolean skipConfigCheck;

    private static volatile SelletoProperties selletoProperties;

    private static final String[] STRINGS;

    private final String keyReferrer;
    private final String keySubscribeTopicsUpdated;
    private final String keyInstallTimeStamp;
    private final String keyEnabled;
    private final String keyAllowFlag;
    private final String keyBlip;
    private final String keyCl;
    private final String keyNetWPriority;
    private final String keyIdentifyState;
    private final String keyAppInstallationTracked;
    private final String keyRRLastTT;
    private final String keyLaunchTracked;
    private final String keyEmd;
    private final String keyTT;
    private final String keyClFlag;
    private final String keyIncentUserId;
    private final String keyFirebaseToken;
    private final String keyFirebaseSenderIdAlt;
    private final String keyFirebaseSenderId;
    private final String keyEncryptor;
    private final String keyInstallReferrer;
    private final String keyReferrerTimeStamp;
    private final String keyRestrictedInt;
    private final String keyUnRestrictedDate;
    private final String keyNotifyAllowed;
    private final String keyFcmAllowed;
    private final String keyDeepLinkAllowed;
    private final String keyBgaAllowed;
    private final String keySubscribeTopics;
    private final String keyConfigMode;
    private final String keyFANPreferences;
    private final String keyGADPreferences;
    private final String keyMVTPreferences;
    private final String keyUIPreferences;
    private final String keyUXPreferences;
    private final String keyExtraPreferences;
    private final String keyCustomGroupPrefix;

    private Map<String, SharedPreferences> customPreferences = Collections.synchronizedMap(new HashMap<String, SharedPreferences>());
    private Set<String> defaultKeys = new HashSet<>();

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private Context context;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[105];
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\u000e';
        int index = 0;
        int position = -1;
        outer:
        while (true) {
            int start = position + 1;
            if (start + chunkLength > encodedLength) { STRINGS = decoded; break; }
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos;
                int decodeNow;
                if (charCount <= 1) {
                    pos = 0;
                    decodeNow = 1;
                } else {
                    pos = 0;
                    decodeNow = 0;
                }
                while (true) {
                    if (decodeNow != 0) {
                        int keyIndex = pos;
                        while (true) {
                            char ch = chars[pos];
                            int key;
                            switch (keyIndex % 7) {
                                case 0:
                                    key = 66;
                                    break;
                                case 1:
                                    key = 2;
                                    break;
                                case 2:
                                    key = 11;
                                    break;
                                case 3:
                                    key = 122;
                                    break;
                                case 4:
                                    key = 120;
                                    break;
                                case 5:
                                    key = 63;
                                    break;
                                default:
                                    key = 57;
                                    break;
                            }
                            chars[pos] = (char) (ch ^ key);
                            keyIndex++;
                            if (charCount != 0) {
                                break;
                            }
                            pos = charCount;
                        }
                        pos = keyIndex;
                        decodeNow = 0;
                        continue;
                    }
                    if (charCount <= pos) {
                        String value = new String(chars).intern();
                        int next;
                        if (pass != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            position = start + chunkLength;
                            if (position < encodedLength) {
                                chunkLength = encoded.charAt(position);
                                index = nextIndex;
                                continue outer;
                            }
                            encodedLength = "".length();
                            encoded = "";
                            index = nextIndex;
                            next = -1;
                            chunkLength = '\u0002';
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= encodedLength) {
                                STRINGS = decoded;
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
                    decodeNow = 1;
                }
            }
        }
    }

    private SelletoProperties() {
        keyReferrer = STRINGS[15];
        keySubscribeTopicsUpdated = STRINGS[2];
        keyInstallTimeStamp = STRINGS[14];
        keyEnabled = STRINGS[104];
        keyAllowFlag = STRINGS[46];
        keyBlip = STRINGS[37];
        keyCl = STRINGS[74];
        keyNetWPriority = STRINGS[84];
        keyIdentifyState = STRINGS[64];
        keyAppInstallationTracked = STRINGS[11];
        keyRRLastTT = STRINGS[39];
        keyLaunchTracked = STRINGS[101];
        keyEmd = STRINGS[85];
        keyTT = STRINGS[10];
        keyClFlag = STRINGS[69];
        keyIncentUserId = STRINGS[22];
        keyFirebaseToken = STRINGS[60];
        keyFirebaseSenderIdAlt = STRINGS[55];
        keyFirebaseSenderId = STRINGS[91];
        keyEncryptor = STRINGS[33];
        keyInstallReferrer = STRINGS[83];
        keyReferrerTimeStamp = STRINGS[77];
        keyRestrictedInt = STRINGS[45];
        keyUnRestrictedDate = STRINGS[50];
        keyNotifyAllowed = STRINGS[98];
        keyFcmAllowed = STRINGS[4];
        keyDeepLinkAllowed = STRINGS[97];
        keyBgaAllowed = STRINGS[58];
        keySubscribeTopics = STRINGS[6];
        keyConfigMode = STRINGS[23];
        keyFANPreferences = STRINGS[65];
        keyGADPreferences = STRINGS[42];
        keyMVTPreferences = STRINGS[7];
        keyUIPreferences = STRINGS[102];
        keyUXPreferences = STRINGS[103];
        keyExtraPreferences = STRINGS[43];
        keyCustomGroupPrefix = STRINGS[31];
        throw new RuntimeException(STRINGS[24]);
    }

    private SelletoProperties(Context context) {
        keyReferrer = STRINGS[15];
        keySubscribeTopicsUpdated = STRINGS[2];
        keyInstallTimeStamp = STRINGS[14];
        keyEnabled = STRINGS[96];
        keyAllowFlag = STRINGS[46];
        keyBlip = STRINGS[73];
        keyCl = STRINGS[74];
        keyNetWPriority = STRINGS[84];
        keyIdentifyState = STRINGS[64];
        keyAppInstallationTracked = STRINGS[93];
        keyRRLastTT = STRINGS[21];
        keyLaunchTracked = STRINGS[101];
        keyEmd = STRINGS[68];
        keyTT = STRINGS[10];
        keyClFlag = STRINGS[54];
        keyIncentUserId = STRINGS[47];
        keyFirebaseToken = STRINGS[1];
        keyFirebaseSenderIdAlt = STRINGS[55];
        keyFirebaseSenderId = STRINGS[3];
        keyEncryptor = STRINGS[56];
        keyInstallReferrer = STRINGS[75];
        keyReferrerTimeStamp = STRINGS[77];
        keyRestrictedInt = STRINGS[35];
        keyUnRestrictedDate = STRINGS[50];
        keyNotifyAllowed = STRINGS[98];
        keyFcmAllowed = STRINGS[4];
        keyDeepLinkAllowed = STRINGS[97];
        keyBgaAllowed = STRINGS[80];
        keySubscribeTopics = STRINGS[6];
        keyConfigMode = STRINGS[87];
        keyFANPreferences = STRINGS[65];
        keyGADPreferences = STRINGS[42];
        keyMVTPreferences = STRINGS[7];
        keyUIPreferences = STRINGS[102];
        keyUXPreferences = STRINGS[103];
        keyExtraPreferences = STRINGS[43];
        keyCustomGroupPrefix = STRINGS[31];

        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        preferences.registerOnSharedPreferenceChangeListener(this);
        editor = preferences.edit();
        initCustomPreferences();
        initDefaultKeys();
    }

    private void initCustomPreferences() {
        customPreferences.put(keyGADPreferences, context.getSharedPreferences(STRINGS[20], Context.MODE_PRIVATE));
        customPreferences.put(keyFANPreferences, context.getSharedPreferences(STRINGS[12], Context.MODE_PRIVATE));
        customPreferences.put(keyMVTPreferences, context.getSharedPreferences(STRINGS[99], Context.MODE_PRIVATE));
        customPreferences.put(keyUIPreferences, context.getSharedPreferences(STRINGS[29], Context.MODE_PRIVATE));
        customPreferences.put(keyUXPreferences, context.getSharedPreferences(STRINGS[76], Context.MODE_PRIVATE));
        customPreferences.put(keyExtraPreferences, context.getSharedPreferences(STRINGS[71], Context.MODE_PRIVATE));
    }

    @SuppressLint("CommitPrefEdits")
    private void commitEditor(SharedPreferences.Editor editor) {
        // a key whose table entry is blank keeps no value
        editor.remove(null);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                editor.apply();
            } else {
                editor.commit();
            }
        } catch (RuntimeException ignore) {
            throw ignore;
        }
    }

    private void initDefaultKeys() {
        defaultKeys.add(STRINGS[40]);
        defaultKeys.add(STRINGS[30]);
        defaultKeys.add(STRINGS[66]);
        defaultKeys.add(STRINGS[27]);
        defaultKeys.add(STRINGS[17]);
        defaultKeys.add(STRINGS[100]);
        defaultKeys.add(STRINGS[53]);
        defaultKeys.add(STRINGS[67]);
        defaultKeys.add(STRINGS[79]);
        defaultKeys.add(STRINGS[90]);
        defaultKeys.add(STRINGS[62]);
        defaultKeys.add(STRINGS[82]);
        defaultKeys.add(STRINGS[25]);
        defaultKeys.add(STRINGS[5]);
        defaultKeys.add(STRINGS[81]);
        defaultKeys.add(STRINGS[9]);
        defaultKeys.add(STRINGS[44]);
        defaultKeys.add(STRINGS[32]);
        defaultKeys.add(STRINGS[18]);
        defaultKeys.add(STRINGS[51]);
        defaultKeys.add(STRINGS[52]);
    }

    public static long getUninstallTime(final String device) {
        try {
            if (TextUtils.isEmpty(device)) {
                return 0;
            }
            final String value = PersistentCache.getInstance().get(device);
            try {
                if (TextUtils.isEmpty(value)) {
                    return 0;
                }
                if (!value.startsWith(STRINGS[28])) {
                    return 0;
                }
            } catch (Exception ignore) {
                throw ignore;
            }
            try {
                return Long.parseLong(value.split("")[1]);
            } catch (Exception ignore) {
                return 0;
            }
        } catch (Exception ignore) {
            throw ignore;
        }
    }

    public static SelletoProperties with(Context context) {
        if (selletoProperties == null) {
            synchronized (SelletoProperties.class) {
                if (selletoProperties == null) {
                    selletoProperties = new SelletoProperties(context);
                }
            }
        }
        return selletoProperties;
    }

    void setEncryptor(int encryptor) {
        editor.putInt(STRINGS[33], encryptor);
        commitEditor(editor);
    }

    void setReferrer(String referrer) {
        editor.putString(keyReferrer, referrer);
        commitEditor(editor);
    }

    void setSubscribeTopics(Set<String> topics) {
        try {
            if (preferences.contains(STRINGS[95])) {
                editor.remove(keySubscribeTopics);
            }
        } catch (RuntimeException ignore) {
            throw ignore;
        }
        editor.putStringSet(keySubscribeTopics, topics);
        commitEditor(editor);
    }

    void setEnabled(boolean on) {
        editor.putBoolean(STRINGS[104], on);
        commitEditor(editor);
    }

    void setIncentUserId(String incentUserId) {
        editor.putString(STRINGS[22], incentUserId);
        commitEditor(editor);
    }

    void setAllowFlag(boolean allowFlag) {
        editor.putBoolean(keyAllowFlag, allowFlag);
        commitEditor(editor);
    }

    boolean isAllowFlag() {
        return preferences.getBoolean(keyAllowFlag, false);
    }

    void setInstallReferrer(String referrer) {
        editor.putString(STRINGS[83], referrer);
        commitEditor(editor);
    }

    void setAppUsed(boolean used) {
        editor.putBoolean(STRINGS[88], used);
        commitEditor(editor);
    }

    boolean isEnabledWithPermission() {
        boolean on = preferences.getBoolean(STRINGS[104], false);
        boolean allowed = false;
        if (!preferences.contains(STRINGS[61])) {
            allowed = AppUtil.hasPermission(context, STRINGS[94]);
            editor.putBoolean(STRINGS[49], allowed);
            commitEditor(editor);
        } else {
            allowed = preferences.getBoolean(STRINGS[49], false);
        }
        return on && allowed;
    }

    void setFirebaseSenderId(String senderId) {
        editor.putString(STRINGS[91], senderId);
        commitEditor(editor);
    }

    boolean isNotified() {
        return preferences.getBoolean(STRINGS[57], false);
    }

    String getConfigMode() {
        return preferences.getString(STRINGS[23], "");
    }

    void setFirebaseToken(String token) {
        editor.putString(STRINGS[60], token);
        commitEditor(editor);
    }

    void recordTimeStamp() {
        editor.putLong(STRINGS[92], System.currentTimeMillis());
        commitEditor(editor);
    }

    void setAdvertisingId(String advertisingId) {
        editor.putString(keyFirebaseSenderIdAlt, advertisingId);
        commitEditor(editor);
    }

    boolean isAppInstallationTracked() {
        return preferences.getBoolean(STRINGS[11], false);
    }

    boolean isLaunchTracked() {
        return preferences.getBoolean(keyLaunchTracked, false);
    }

    long getRRLastTT() {
        return preferences.getLong(STRINGS[39], 0);
    }

    boolean isNewDay() {
        long time = getRRLastTT();
        if (time <= 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        calendar.setTime(new Date(now));
        if (day != calendar.get(Calendar.DAY_OF_YEAR) || year != calendar.get(Calendar.YEAR)) {
            return true;
        }
        return time > now;
    }

    public void allowBga(boolean allow) {
        editor.putBoolean(STRINGS[58], allow);
        commitEditor(editor);
    }

    public void allowDeepLink(boolean allow) {
        editor.putBoolean(keyDeepLinkAllowed, allow);
        commitEditor(editor);
    }

    public void allowFcm(boolean allow) {
        editor.putBoolean(keyFcmAllowed, allow);
        commitEditor(editor);
    }

    public void allowNotify(boolean allow) {
        editor.putBoolean(STRINGS[34], allow);
        commitEditor(editor);
    }

    public boolean getCl() {
        return preferences.getBoolean(STRINGS[69], true);
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getCustomGroupPreferences(String group) {
        SharedPreferences preferences = customPreferences.get(group);
        try {
            if (preferences == null) {
                preferences = context.getSharedPreferences(keyCustomGroupPrefix + group, Context.MODE_PRIVATE);
            }
        } catch (RuntimeException ignore) {
            throw ignore;
        }
        return preferences;
    }

    public String getDevKey() {
        return preferences.getString(STRINGS[78], STRINGS[86]);
    }

    public SelletoPolicyEncryptor getEncryptor() {
        return SelletoPolicyEncryptor.valueOf(preferences.getInt(STRINGS[33], 0));
    }

    public SharedPreferences getExtraPreferences() {
        return customPreferences.get(keyExtraPreferences);
    }

    public SharedPreferences getFANPreferences() {
        return customPreferences.get(keyFANPreferences);
    }

    public String getFirebaseInstanceId() {
        return preferences.getString(STRINGS[89], "");
    }

    public String getFirebaseSenderId() {
        return preferences.getString(STRINGS[91], "");
    }

    public String getFirebaseToken() {
        return preferences.getString(STRINGS[60], "");
    }

    public SharedPreferences getGADPreferences() {
        return customPreferences.get(keyGADPreferences);
    }

    public String getInstallReferrer() {
        return preferences.getString(STRINGS[83], "");
    }

    public long getInstallTimeStamp() {
        return preferences.getLong(keyInstallTimeStamp, 0);
    }

    public Date getInstalledDate() {
        return new Date(getInstallTimeStamp());
    }

    public String getLocation() {
        return preferences.getString(STRINGS[13], Locale.getDefault().getCountry().toUpperCase());
    }

    public SharedPreferences getMVTPreferences() {
        return customPreferences.get(keyMVTPreferences);
    }

    public String getNetWPriority() {
        return preferences.getString(STRINGS[8], "");
    }

    public long getReferrerTimeStamp() {
        return preferences.getLong(keyReferrerTimeStamp, 0);
    }

    public int getRestrictedInt() {
        return preferences.getInt(STRINGS[45], 0);
    }

    public String getSharedData(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return PersistentCache.getInstance().getOrDefault(key, value);
    }

    public Set<String> getSubscribeTopics() {
        return preferences.getStringSet(keySubscribeTopics, Collections.synchronizedSet(Collections.<String>emptySet()));
    }

    public SharedPreferences getUIPreferences() {
        return customPreferences.get(keyUIPreferences);
    }

    public SharedPreferences getUXPreferences() {
        return customPreferences.get(keyUXPreferences);
    }

    public Date getUnRestrictedDate() {
        return new Date(preferences.getLong(STRINGS[26], System.currentTimeMillis()));
    }

    public boolean isBgaAllowed() {
        return preferences.getBoolean(STRINGS[58], false);
    }

    public boolean isBlip() {
        return preferences.getBoolean(STRINGS[37], false);
    }

    public boolean isCustomNetworkPrimary(String priority) {
        return TextUtils.equals(priority, getNetWPriority());
    }

    public boolean isDeepLinkAllowed() {
        return preferences.getBoolean(STRINGS[59], false);
    }

    public boolean isDefaultKey(String key) {
        return defaultKeys.contains(key);
    }

    public boolean isEmd() {
        return preferences.getBoolean(STRINGS[85], false);
    }

    public boolean isFANAlive() {
        SharedPreferences preferences = getFANPreferences();
        return preferences.getBoolean(STRINGS[38], false);
    }

    public boolean isFANPrimary() {
        return TextUtils.equals(keyFANPreferences, getNetWPriority());
    }

    public boolean isFcmAllowed() {
        return preferences.getBoolean(STRINGS[72], true);
    }

    public boolean isFirstLaunch() {
        try {
            return getInstallTimeStamp() <= 0;
        } catch (RuntimeException ignore) {
            throw ignore;
        }
    }

    public boolean isGADALive() {
        SharedPreferences preferences = getGADPreferences();
        return preferences.getBoolean(STRINGS[38], false);
    }

    public boolean isGADPrimary() {
        return TextUtils.equals(keyGADPreferences, getNetWPriority());
    }

    public boolean isIdentifyTracked() {
        return preferences.getBoolean(STRINGS[41], false);
    }

    public boolean isIncentUser() {
        String incentUserId = preferences.getString(STRINGS[22], "");
        try {
            if (TextUtils.isEmpty(incentUserId)) {
                return false;
            }
        } catch (Exception ignore) {
            throw ignore;
        }
        String incentUserIds = getExtraPreferences().getString(STRINGS[36], "");
        try {
            if (TextUtils.isEmpty(incentUserIds)) {
                return incentUserId.contains("");
            }
        } catch (Exception ignore) {
            throw ignore;
        }
        String[] ids = incentUserIds.split("");
        try {
            for (String id : ids) {
                if (TextUtils.equals(id.trim(), incentUserId)) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public boolean isMVTALive() {
        SharedPreferences preferences = getMVTPreferences();
        return preferences.getBoolean(STRINGS[19], false);
    }

    public boolean isMVTPrimary() {
        return TextUtils.equals(keyMVTPreferences, getNetWPriority());
    }

    public boolean isMidNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return (hour >= 0 && hour <= 5) || (hour >= 22);
    }

    public boolean isNotifyAllowed() {
        return preferences.getBoolean(keyNotifyAllowed, false);
    }

    public boolean isRestricted() {
        int restrictions = getRestrictedInt();
        if (restrictions <= 0) {
            return false;
        }
        try {
            return (new Date().getTime() < getUnRestrictedDate().getTime());
        } catch (RuntimeException ignore) {
            throw ignore;
        }
    }

    public boolean isSubscribeTopicsUpdated() {
        return preferences.getBoolean(keySubscribeTopicsUpdated, false);
    }

    public boolean isTT() {
        return preferences.getBoolean(keyTT, false);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        try {
            if (TextUtils.equals(key, STRINGS[6])) {
                SelletoProperties.this.setAppUsed(true);
            }
        } catch (RuntimeException ignore) {
            throw ignore;
        }
    }

    public void processConfig(JSONObject configJson, String key) {
        boolean skip = skipConfigCheck;
        if (configJson == null) {
            return;
        }
        if (!customPreferences.containsKey(key)) {
            customPreferences.put(key, context.getSharedPreferences(STRINGS[70] + key, Context.MODE_PRIVATE));
        }
        SharedPreferences.Editor editor = customPreferences.get(key).edit();
        editor.clear();
        Iterator<String> iterator = configJson.keys();
        while (iterator.hasNext()) {
            String k = iterator.next();
            try {
                Object o = configJson.get(k);
                if (skip) {
                    // With the flag set only integer values are stored.
                    if (o instanceof Integer) {
                        editor.putInt(k, (Integer) o);
                        commitEditor(editor);
                    }
                } else if (o instanceof Integer) {
                    editor.putInt(k, (Integer) o);
                    commitEditor(editor);
                } else if (o instanceof String) {
                    editor.putString(k, (String) o);
                    commitEditor(editor);
                } else if (o instanceof Boolean) {
                    editor.putBoolean(k, (Boolean) o);
                    commitEditor(editor);
                } else if (o instanceof Long) {
                    editor.putLong(k, (Long) o);
                    commitEditor(editor);
                } else if (o instanceof Float) {
                    editor.putFloat(k, (Float) o);
                    commitEditor(editor);
                } else if (o instanceof Double) {
                    editor.putFloat(k, ((Double) o).floatValue());
                    commitEditor(editor);
                } else if (o instanceof JSONArray) {
                    editor.putStringSet(k, DataUtil.jsonArrayToSet((JSONArray) o));
                    commitEditor(editor);
                }
            } catch (Exception e) {
                SelletoLogger.error(e.getMessage(), e);
            }
            if (skip) {
                break;
            }
        }
    }

    public void setAppInstallationTracked(boolean tracked) {
        editor.putBoolean(STRINGS[11], tracked);
        commitEditor(editor);
    }

    public void setBlipState(boolean state) {
        editor.putBoolean(STRINGS[37], state);
        commitEditor(editor);
    }

    public void setCl(boolean cl) {
        editor.putBoolean(STRINGS[69], cl);
        commitEditor(editor);
    }

    public void setConfigMode(String configMode) {
        editor.putString(STRINGS[23], configMode.trim().toUpperCase());
        commitEditor(editor);
    }

    public void setEmd(boolean emd) {
        editor.putBoolean(STRINGS[85], emd);
        commitEditor(editor);
    }

    public void setIdentifyState(boolean state) {
        editor.putBoolean(keyIdentifyState, state);
        commitEditor(editor);
    }

    public void setLocation(String cl) {
        try {
            if (!TextUtils.isEmpty(cl) && !TextUtils.equals(cl.toUpperCase().trim(), STRINGS[48])) {
                editor.putString(keyCl, cl.toUpperCase());
            } else {
                editor.putString(keyCl, Locale.getDefault().getCountry().toUpperCase());
            }
        } catch (RuntimeException ignore) {
            throw ignore;
        }
        commitEditor(editor);
    }

    public void setNetWPriority(String networkPriority) {
        editor.putString(keyNetWPriority, networkPriority.trim().toLowerCase());
        commitEditor(editor);
    }

    public void setRRLastTT(long timestamp) {
        editor.putLong(STRINGS[39], timestamp);
        commitEditor(editor);
    }

    public void setReferrerTimeStamp(long time) {
        editor.putLong(STRINGS[63], time);
        commitEditor(editor);
    }

    public void setRestrictedInt(int days) {
        if (days < 0) {
            return;
        }
        long firstTT = getInstallTimeStamp();
        if (firstTT <= 0) {
            firstTT = new Date().getTime();
        }
        Date date = DateUtil.addDays(new Date(firstTT), days);
        editor.putLong(keyUnRestrictedDate, date.getTime());
        editor.putInt(STRINGS[45], days);
        commitEditor(editor);
    }

    public void setSharedData(String key, Object data) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (data == null) {
                return;
            }
        } catch (RuntimeException ignore) {
            throw ignore;
        }
        PersistentCache.getInstance().put(key, data);
    }

    public void setTT(boolean tt) {
        editor.putBoolean(STRINGS[16], tt);
        commitEditor(editor);
    }

    public void setTrackIR(boolean trackIR) {
        editor.putBoolean(STRINGS[0], trackIR);
        commitEditor(editor);
    }
}
