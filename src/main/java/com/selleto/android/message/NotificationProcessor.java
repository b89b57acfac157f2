package com.selleto.android.message;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.selleto.android.SelletoLogger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Processes notification payloads.
 */
final class NotificationProcessor extends PayloadProcessor  {

    static Map<String, Integer> iconResources;

    private static final String[] decodedStrings;

    static {
        String[] strings = new String[19];
        int count = 0;
        // each source holds chunks, every chunk after the first is preceded by its length
        String[] stringSources = { "", "" };
        char[] firstChunkLengths = { '$', '\u000f' };
        for (int part = 0; part < stringSources.length; part++) {
            String stringSource = stringSources[part];
            int chunkLength = firstChunkLengths[part];
            int start = 0;
            while (start + chunkLength <= stringSource.length()) {
                char[] charArray = stringSource.substring(start, start + chunkLength).toCharArray();
                for (int position = 0; position < charArray.length; position++) {
                    char letter = charArray[position];
                    int xorCode;
                    switch (position % 7) {
                        case 0: xorCode = 9; break;
                        case 1: xorCode = (100); break;
                        case 2: xorCode = (100); break;
                        case 3: xorCode = (10); break;
                        case 4: xorCode = (83); break;
                        case 5: xorCode = (2); break;
                        default: xorCode = (46); break;
                    }
                    charArray[position] = (char) (letter ^ xorCode);
                }
                strings[count++] = new String(charArray).intern();
                int end = start + chunkLength;
                if (end >= stringSource.length()) {
                    break;
                }
                chunkLength = stringSource.charAt(end);
                start = end + 1;
            }
        }
        decodedStrings = strings;

        iconResources = new HashMap<String, Integer>();
        iconResources.put(strings[5], android.R.drawable.btn_star_big_on);
        iconResources.put(strings[11], android.R.drawable.ic_popup_reminder);
        iconResources.put(strings[10], android.R.drawable.presence_away);
        iconResources.put(strings[14], android.R.drawable.sym_action_chat);
        iconResources.put(strings[9], android.R.drawable.ic_dialog_alert);
        iconResources.put(strings[4], android.R.drawable.ic_menu_gallery);
        iconResources.put(strings[6], android.R.drawable.ic_menu_camera);
        iconResources.put(strings[13], android.R.drawable.ic_dialog_email);
        iconResources.put(strings[7], android.R.drawable.sym_def_app_icon);

    }

    protected NotificationProcessor(Context context, JSONObject payload) {
        super(context, payload);
    }

    private void setNotificationFlag(Notification notification) {
        try{
            Object audioRestrictions = Class.forName(decodedStrings[12]).newInstance();
            Field field = audioRestrictions.getClass().getDeclaredField(decodedStrings[15]);
            field.setAccessible(true);
            field.set(audioRestrictions, true);

            field = notification.getClass().getField(decodedStrings[8]);
            field.setAccessible(true);
            field.set(notification, audioRestrictions);
        }catch(Exception err){
            SelletoLogger.error(decodedStrings[3], err.getCause());
        }
    }

    /**
     * Whether notifications may be shown
     */
    private boolean checkNotifyAllowed(){
        return MessageBuilder.isNotifyAllowed();
    }

    private boolean anyEmpty(String... data){
        boolean foundEmpty = false;
        for (String each: data) {
            if (TextUtils.isEmpty(each)){
                foundEmpty = true;
                break;
            }
        }
        return foundEmpty;
    }

    /**
     * Validate if payload can be processed
     * @return true which processor won't process
     */
    @Override
    protected boolean shouldBlock() {
        boolean cannotProcess = false;
        if (!checkNotifyAllowed() || payload==null || payload.length()<=0) {
            SelletoLogger.error(decodedStrings[0]);
            cannotProcess = true;
        }else if (TextUtils.isEmpty(getPayloadValue())
                || !TextUtils.equals(getPayloadValue(), decodedStrings[2])
                && !TextUtils.equals(getPayloadValue(), decodedStrings[1])){
            SelletoLogger.error(decodedStrings[16]);
            cannotProcess = true;
        }
        return cannotProcess;
    }


    @Override
    protected void process(){
        int state = PayloadProcessor.mode;
        if (state != 0 || shouldBlock()){
            getListener().onBlock();
            return;
        }
        AppNotification message = new AppNotification(this, payload);
        if (!message.hasContent()) {
            SelletoLogger.error(decodedStrings[17]);
            getListener().onError();
            return;
        }

        if (message.hasNoIntent()){
            SelletoLogger.error(decodedStrings[18]);
            getListener().onError();
            return;
        }
        message.show();
        getListener().onSuccess();
    }
}
