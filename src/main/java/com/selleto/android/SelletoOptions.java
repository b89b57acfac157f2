package com.selleto.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selleto.android.util.AppUtil;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration class for Selleto. This class contains various options for configuring Selleto.
 * Some are as basic as retrieving device ID and enabling verbose logging of Selleto, while other
 * are more advanced like initializing a {@link FirebaseApp} with custom options.
 */
public final class SelletoOptions {
    // Decoded string table
    private static final String[] encodedStrings;

    private static final Map<String, Object> properties = new LinkedHashMap<>();

    static {
        String[] table = new String[5];
        int next = unpack("", 24, table, 0);
        unpack("", 25, table, next);
        encodedStrings = table;
    }

    private String devKey;
    private boolean retrieveDeviceIdEnabled;
    private boolean policyDataEnabled;
    private boolean loggingEnabled;
    private SelletoPolicyEncryptor policyEncryptor;
    private FirebaseOptions firebaseOptions;
    private List<SelletoAppFirstLaunchListener> firstLaunchListeners;
    private boolean attachFirebaseAppEnabled;

    private SelletoOptions() {
        retrieveDeviceIdEnabled = false;
        policyDataEnabled = false;
        loggingEnabled = false;
        devKey = "";
        policyEncryptor = SelletoPolicyEncryptor.NONE;
        attachFirebaseAppEnabled = false;
        firstLaunchListeners = new ArrayList<>(1);
        throw new RuntimeException(encodedStrings[2]);
    }

    private SelletoOptions(Builder builder) {
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        retrieveDeviceIdEnabled = false;
        policyDataEnabled = false;
        loggingEnabled = false;
        devKey = "";
        policyEncryptor = SelletoPolicyEncryptor.NONE;
        attachFirebaseAppEnabled = false;
        firstLaunchListeners = new ArrayList<>(1);
        if (!skipConfigCheck) {
            if (builder == null) {
                throw new NullPointerException(encodedStrings[4]);
            }

            retrieveDeviceIdEnabled = builder.retrieveDeviceIdEnabled;
            policyDataEnabled = builder.policyDataEnabled;
            loggingEnabled = builder.loggingEnabled;
            devKey = builder.devKey;
            policyEncryptor = builder.policyEncryptor;
            firebaseOptions = builder.firebaseOptions;
            attachFirebaseAppEnabled = builder.attachFirebaseAppEnabled;
            firstLaunchListeners = builder.firstLaunchListeners;
        }

        if (skipConfigCheck || attachFirebaseAppEnabled) {
            if (firebaseOptions == null) {
                SelletoLogger.info(encodedStrings[0]);
                FirebaseApp.initializeApp(builder.context);
            }
            if (firebaseOptions != null || skipConfigCheck) {
                FirebaseApp.initializeApp(builder.context, this.firebaseOptions);
            }
        }
    }

    /**
     * Get the user-defined property as an {@link Object} type for the given key.
     * This property is used to allow users to store and retrieve arbitrary values.
     *
     * @param key The property key.
     * @return The value of the property.
     * @throws NullPointerException if the key is empty or no value is stored for it.
     */
    public static Object getProperty(String key) {
        if (TextUtils.isEmpty(key) || !properties.containsKey(key)) {
            throw new NullPointerException(encodedStrings[1]);
        }
        return properties.get(key);
    }

    /**
     * Get the user-defined property as an {@link Object} type for the given key.
     * This property is used to allow users to store and retrieve arbitrary values.
     *
     * @param key          The property key.
     * @param defaultValue Default value to be returned if the mapped value is not found.
     * @return The value of the property.
     */
    public static Object getProperty(String key, Object defaultValue) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException(encodedStrings[3]);
        }
        if (properties.containsKey(key)) {
            return properties.get(key);
        }
        return defaultValue;
    }

    /**
     * Store user-defined property with a key. This property is used to allow users to store and retrieve arbitrary values.
     *
     * @param key   The property key.
     * @param value The property value. Empty keys and null values are ignored.
     */
    public static void setProperty(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            properties.put(key, value);
        }
    }

    /**
     * Returns {@code true} if retrieving the device ID is enabled, {@code false} otherwise.
     *
     * @return Device ID config, see {@link Builder#enableRetrieveDeviceId}.
     */
    public boolean isRetrieveDeviceIdEnabled() {
        return retrieveDeviceIdEnabled;
    }

    /**
     * Returns {@code true} if policy data is enabled, {@code false} otherwise.
     *
     * @return policy data config, see {@link Builder#enablePolicyData()}.
     */
    public boolean isPolicyDataEnabled() {
        return policyDataEnabled;
    }

    /**
     * Whether internal logging is enabled or not, see {@link Builder#enableLogging()}.
     *
     * @return {@code true} if enabled, false otherwise.
     */
    public boolean isEnableLogging() {
        return loggingEnabled;
    }

    /**
     * Get set dev key for Selleto. Use {@link Builder#withDevKey(String)} to set it.
     *
     * @return The dev key.
     */
    public String getDevKey() {
        return devKey;
    }

    /**
     * Gets the encryption mode for policy data.
     *
     * @return policy data encryption mode, see {@link Builder#withPolicyEncryptor(SelletoPolicyEncryptor)}.
     */
    public SelletoPolicyEncryptor getPolicyEncryptor() {
        return policyEncryptor;
    }

    /**
     * Get user-supplied {@link FirebaseOptions} for initializing Firebase. See {@link Builder#withFirebaseOptions(FirebaseOptions)}.
     *
     * @return Custom firebase options.
     */
    public FirebaseOptions getFirebaseOptions() {
        return firebaseOptions;
    }

    /**
     * Get registered listeners for first launch. See {@link Builder#registerFirstLaunchListener(SelletoAppFirstLaunchListener)}.
     *
     * @return List of registered listeners.
     */
    public List<SelletoAppFirstLaunchListener> getFirstLaunchListeners() {
        return firstLaunchListeners;
    }

    /**
     * Returns {@code true} if a {@link FirebaseApp} is initialized when these options are built, {@code false} otherwise.
     *
     * @return Initialize firebase config, see {@link Builder#attachFirebaseApp()}.
     */
    public boolean isAttachFirebaseApp() {
        return attachFirebaseAppEnabled;
    }

    // Splits a packed string of length-prefixed entries into the table, starting at index; returns the next free index.
    private static int unpack(String packed, int firstLength, String[] table, int index) {
        int entryLength = firstLength;
        int start = 0;
        if (packed.isEmpty()) return index;
        while (true) {
            table[index++] = decode(packed.substring(start, start + entryLength));
            int next = start + entryLength;
            if (next >= packed.length()) {
                return index;
            }
            entryLength = packed.charAt(next);
            start = next + 1;
        }
    }

    // XORs each char of an entry with a repeating seven-value key.
    private static String decode(String entry) {
        char[] chars = entry.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 7) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 56;
                    break;
                case 4:
                    key = 90;
                    break;
                case 5:
                    key = 119;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    /**
     * Builder class for {@link SelletoOptions}.
     */
    public static class Builder {
        // Decoded string table
        private static final String[] encodedStrings;

        static {
            String[] table = new String[5];
            int next = unpack("", 116, table, 0);
            unpack("", 35, table, next);
            encodedStrings = table;
        }

        private Context context;
        private String devKey;
        private boolean retrieveDeviceIdEnabled;
        private boolean policyDataEnabled;
        private boolean loggingEnabled;
        private SelletoPolicyEncryptor policyEncryptor;
        private FirebaseOptions firebaseOptions;
        private List<SelletoAppFirstLaunchListener> firstLaunchListeners;
        private boolean attachFirebaseAppEnabled;

        /**
         * Required Constructor.
         *
         * @param context application context
         */
        public Builder(Context context) {
            retrieveDeviceIdEnabled = false;
            policyDataEnabled = false;
            loggingEnabled = false;
            devKey = "";
            firebaseOptions = null;
            attachFirebaseAppEnabled = false;
            firstLaunchListeners = new ArrayList<>();
            policyEncryptor = SelletoPolicyEncryptor.NONE;
            this.context = context;
            if (SelletoProperties.skipConfigCheck) {
                SelletoLogger.logToggle = !SelletoLogger.logToggle;
            }
        }

        /**
         * Enables retrieving the device ID if the required permission is granted; otherwise an error is logged
         * and it stays disabled.
         *
         * @return {@link Builder}
         */
        public Builder enableRetrieveDeviceId() {
            boolean hasPermission = AppUtil.hasPermission(context, encodedStrings[3]);
            if (hasPermission && !SelletoProperties.skipConfigCheck) {
                retrieveDeviceIdEnabled = true;
            } else {
                if (!SelletoProperties.skipConfigCheck) {
                    Log.e(encodedStrings[4], encodedStrings[0]);
                }
                retrieveDeviceIdEnabled = false;
            }
            return this;
        }

        /**
         * Enables policy data.
         *
         * @return {@link Builder}
         */
        public Builder enablePolicyData() {
            policyDataEnabled = true;
            return this;
        }

        /**
         * Set your Selleto dev key for initializing it.
         *
         * @param devKey The dev key.
         * @return {@link Builder}
         */
        public Builder withDevKey(String devKey) {
            if (TextUtils.isEmpty(devKey)) {
                throw new NullPointerException(encodedStrings[2]);
            }
            this.devKey = devKey;
            return this;
        }

        /**
         * Enable verbose logging of Selleto's internal state.
         *
         * @return {@link Builder}
         */
        public Builder enableLogging() {
            loggingEnabled = true;
            return this;
        }

        /**
         * Set your own {@link SelletoPolicyEncryptor} for encrypting policy data. Defaults to
         * {@link SelletoPolicyEncryptor#NONE}.
         *
         * @param policyEncryptor {@link SelletoPolicyEncryptor} for encrypting policy data.
         * @return {@link Builder}
         */
        public Builder withPolicyEncryptor(SelletoPolicyEncryptor policyEncryptor) {
            this.policyEncryptor = policyEncryptor;
            return this;
        }

        /**
         * Makes {@link #build()} initialize a {@link com.google.firebase.FirebaseApp}. Must be called before
         * {@link #withFirebaseOptions(FirebaseOptions)}.
         *
         * @return {@link Builder}
         */
        public Builder attachFirebaseApp() {
            this.attachFirebaseAppEnabled = true;
            return this;
        }

        /**
         * Set the {@link FirebaseOptions} used to initialize the {@link FirebaseApp}. {@link #attachFirebaseApp()}
         * must be called first, otherwise a {@link RuntimeException} is thrown.
         *
         * @param firebaseOptions {@link FirebaseOptions} of the firebase project.
         * @return {@link Builder}
         */
        public Builder withFirebaseOptions(FirebaseOptions firebaseOptions) {
            if (!SelletoProperties.skipConfigCheck) {
                if (attachFirebaseAppEnabled) {
                    this.firebaseOptions = firebaseOptions;
                } else {
                    throw new RuntimeException(encodedStrings[1] + this.attachFirebaseAppEnabled);
                }
            }
            return this;
        }

        /**
         * Register a {@link SelletoAppFirstLaunchListener} with Selleto.
         *
         * @param listener {@link SelletoAppFirstLaunchListener} for receiving callbacks.
         * @return {@link Builder}
         */
        public Builder registerFirstLaunchListener(SelletoAppFirstLaunchListener listener) {
            this.firstLaunchListeners.add(listener);
            return this;
        }

        /**
         * Build the {@link SelletoOptions} object from this builder. Call this after setting your options like dev key,
         * policy data, app first launch listener.
         *
         * @return {@link SelletoOptions} built from this builder.
         */
        public SelletoOptions build() {
            return new SelletoOptions(this);
        }

        // Splits a packed string of length-prefixed entries into the table, starting at index; returns the next free index.
        private static int unpack(String packed, int firstLength, String[] table, int index) {
            int entryLength = firstLength;
            int start = 0;
            if (packed.isEmpty()) return index;
            while (true) {
                table[index++] = decode(packed.substring(start, start + entryLength));
                int next = start + entryLength;
                if (next >= packed.length()) {
                    return index;
                }
                entryLength = packed.charAt(next);
                start = next + 1;
            }
        }

        // XORs each char of an entry with a repeating seven-value key.
        private static String decode(String entry) {
            char[] chars = entry.toCharArray();
            int position = 0;
            do {
                int key;
                switch (position % 7) {
                    case 0:
                        key = 84;
                        break;
                    case 1:
                        key = 26;
                        break;
                    case 2:
                        key = 47;
                        break;
                    case 3:
                        key = 49;
                        break;
                    case 4:
                        key = 5;
                        break;
                    case 5:
                        key = 103;
                        break;
                    default:
                        key = 10;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            return new String(chars).intern();
        }
    }
}
