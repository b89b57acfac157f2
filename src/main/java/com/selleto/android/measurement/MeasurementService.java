package com.selleto.android.measurement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selleto.android.SelletoLogger;
import com.selleto.android.message.GenericMessage;
import com.selleto.android.message.MessageCollector;
import com.selleto.android.task.BaseTask;
import com.selleto.android.task.ITask;
import com.selleto.android.task.TaskFactory;
import com.selleto.android.util.DataUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

import unnamed.JobParams;
import unnamed.JobServiceBase;

public class MeasurementService extends JobServiceBase {

    private static final String[] strings;
    public static boolean debugEnabled;

    @Override
    public boolean onStartJob(final JobParams jobParameters) {
        try {
            if(jobParameters == null) return false;

            Bundle bundle = jobParameters.getExtras();
            String jobTag = bundle.getString(strings[10]);
            if (TextUtils.isEmpty(jobTag)) {
                SelletoLogger.error(strings[1]);
                return false;
            }

            if (TextUtils.equals(jobTag, strings[12])) {
                handleExternalJob(jobParameters);
                return true;
            }

            if (jobTag.startsWith(strings[6])) {
                dispatchMessage(jobParameters);
                return true;
            }

            if (TextUtils.equals(jobTag, strings[7])) {
                collectMessages(jobParameters);
                return true;
            }

            runTask(jobTag, jobParameters);
            return true;
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage(), e);
            return false;
        }
    }

    private void runTask(String jobTag, final JobParams jobParameters) {
        if(jobParameters == null) throw new NullPointerException(MeasurementService.strings[0]);

        ITask task = TaskFactory.get().createTask(this, jobTag);

        if(task != null){
            if(task instanceof BaseTask){
                ((BaseTask)task).setListener(new TaskListener(this, jobParameters));
            }

            task.doTask(jobParameters.getExtras());
        } else {
            jobFinished(jobParameters, false);
        }
    }

    private void collectMessages(final JobParams jobParameters) {
        try {
            Class<?> taskClass = this.getClass().getClassLoader().loadClass(strings[2]);
            Constructor constructor = taskClass.getDeclaredConstructor(Context.class);
            MessageCollector task = (MessageCollector) constructor.newInstance(this);

            task.setListener(new MessageListener(this, jobParameters));
            task.doTask(jobParameters.getExtras());
        } catch (Exception e) {
            e.printStackTrace();
            jobFinished(jobParameters, false);
        }
    }

    private void handleExternalJob(final JobParams jobParameters) {
        if(jobParameters == null) throw new NullPointerException(MeasurementService.strings[4]);

        runExternalHandler(jobParameters.getExtras());
        jobFinished(jobParameters, false);
    }

    private void dispatchMessage(final JobParams jobParameters) {
        if (!MeasurementService.debugEnabled && jobParameters == null) throw new NullPointerException(strings[4]);

        final Bundle bundle = jobParameters.getExtras();
        String messageClass = bundle.getString(strings[9]);
        if (!MeasurementService.debugEnabled && TextUtils.isEmpty(messageClass)) {
            jobFinished(jobParameters, false);
            return;
        }

        try {
            Class<?> msgClass = Class.forName(messageClass);
            Map<String, String> params = DataUtil.toMap(bundle);

            Constructor constructor = msgClass.getDeclaredConstructor(Context.class, Map.class);
            Object msgInstance = constructor;
            if (!MeasurementService.debugEnabled) {
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
                msgInstance = constructor.newInstance(this, params);
            }
            ((GenericMessage) msgInstance).onMessageReceived();
            jobFinished(jobParameters, false);
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage(), e);
            jobFinished(jobParameters, false);
        }
    }

    @Override
    public boolean onStopJob(JobParams job) {
        return false;
    }

    private void runExternalHandler(Bundle params) {
        String className = null;
        try {
            if (params == null || !params.containsKey(strings[8])) {
                return;
            }
            className = params.getString(strings[11]);

            ClassLoader classLoader = this.getClass().getClassLoader();
            Class<?> handler = classLoader.loadClass(strings[13]);

            Method getInstance = handler.getMethod(strings[3]);
            Object instance = getInstance.invoke(null);

            Method runExternalHandler = handler.getMethod(strings[5], Context.class, String.class);
            runExternalHandler.invoke(instance, this, className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        // Decodes the obfuscated string table, stored as two blocks of length-prefixed parts
        String[] decoded = new String[14];
        String data = "";
        int dataLength = data.length();
        int partLength = '\u0011';
        int start = 0;
        int count = 0;
        boolean secondBlock = false;
        while (start + partLength <= dataLength) {
            char[] chars = data.substring(start, start + partLength).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 120;
                        break;
                    case 1:
                        key = 31;
                        break;
                    case 2:
                        key = 66;
                        break;
                    case 3:
                        key = 89;
                        break;
                    case 4:
                        key = 37;
                        break;
                    case 5:
                        key = 18;
                        break;
                    default:
                        key = 85;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();

            int next = start + partLength;
            if (next < dataLength) {
                partLength = data.charAt(next);
                start = next + 1;
            } else if (!secondBlock) {
                data = "";
                dataLength = data.length();
                partLength = '\u0004';
                start = 0;
                secondBlock = true;
            } else {
                break;
            }
        }

        strings = decoded;
    }
}
