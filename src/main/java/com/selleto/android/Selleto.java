/*
 * Sets up a process-wide singleton from an Application context and options. Setup seeds a default
 * push-topic set, copies option values into SelletoProperties, prepares the job dispatcher and
 * HTTP client, schedules an initial job and registers an ActivityLifecycleTracker. Most later work
 * is handed to MeasurementJobs as named jobs with optional Bundle payloads, keyed by entries of a
 * string table built once in the static initializer. runStartup refreshes the logging flag, then
 * handles the install referrer, first launch, package cache and a bundle job, in that order. The
 * topic methods keep the cached topic set in SelletoProperties in step with FirebaseMessaging
 * calls.
 */
package com.selleto.android;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.selleto.android.data.PersistentCache;
import com.selleto.android.job.JobDispatcherHolder;
import com.selleto.android.job.MeasurementJobs;
import com.selleto.android.networking.ANetworking;
import com.selleto.android.util.AppUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import java.net.URLDecoder;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import org.json.JSONArray;

public final class Selleto {

    /**
     * Filled by the static initializer; every job name, bundle key and message in this class is
     * read from it by index, so indexes must match that table's layout.
     */
    private static final String[] lookupStrings;

    public static final String primaryPrefKey;

    public static final String secondaryPrefKey;

    /**
     * Shared across the process; set from options in the constructor and recomputed by
     * updateLoggingState.
     */
    public static Boolean loggingEnabled = false;

    /**
     * Volatile so the double-checked locking in initialize publishes a fully constructed object.
     */
    private static volatile Selleto instance;

    int sessionCount = 0;

    private Context context;

    private SelletoOptions options;

    public static String topicsPrefKey;

    public static String devKeyPrefKey;

    public static String referrerPrefKey;

    public static String firstLaunchPrefKey;

    public static String KEY_DEVELOPER_ENDPOINT;

    private ActivityLifecycleTracker lifecycleCallbacks;

    private SelletoProperties properties;

    /**
     * Only an Application context is accepted, because registerLifecycleCallbacks casts it. The
     * order of steps matters: the job dispatcher is initialized before dispatchInitJob schedules
     * anything, and the lifecycle tracker is registered last, once setup is done.
     */
    private Selleto(Context context, SelletoOptions options) {

        if (!(context instanceof Application)) {
            throw new RuntimeException(lookupStrings[11]);
        }

        this.context = context;
        this.options = options;
        this.properties = SelletoProperties.with(this.context);
        loggingEnabled = this.options.isEnableLogging();

        initSubscribeTopics();
        initConfig();
        initJobDispatcher();
        ANetworking.initHttpClient(this.context);
        dispatchInitJob();
        registerLifecycleCallbacks();
    }

    private void registerLifecycleCallbacks() {
        Application application = (Application) context;
        if (application != null) {
            // Creating the tracker once and unregistering it before registering again keeps the
            // Application from holding two registrations of the same callback object.
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = new ActivityLifecycleTracker(this);
            }
            else {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }

            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Decodes the referrer with a charset name from the table and splits it into tokens. For each
     * token starting with a table prefix, the second split part is stored as the incent user id,
     * and a token with fewer than two parts is skipped. A failing token is logged and the rest are
     * still processed, while a decode failure ends the method without logging.
     */
    private void processReferrer(Context context, String referrer) {

        if (TextUtils.isEmpty(referrer)) return;

        try {
            String utmSource = URLDecoder.decode(referrer, lookupStrings[18]);
            StringTokenizer tokenizer = new StringTokenizer(utmSource, "");
            while (tokenizer.hasMoreTokens()) {
                try {
                    String token = tokenizer.nextToken();
                    if (token.startsWith(lookupStrings[10])) {
                        String[] params = token.split("");
                        if (params.length < 2) continue;
                        String adId = params[1];
                        SelletoProperties.with(context).setIncentUserId(adId);
                    }
                } catch (Exception e) {
                    SelletoLogger.error(e.getMessage(), e);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each listener runs in isolation: a null entry is skipped, and an exception from one is
     * printed without stopping the others.
     */
    private void notifyFirstLaunchListeners(List<SelletoAppFirstLaunchListener> listeners) {
        for (SelletoAppFirstLaunchListener listener : listeners) {
            if (listener != null) try {
                listener.onFirstLaunch();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    private void dispatchInitJob() {
        MeasurementJobs.scheduleJob(lookupStrings[15], null);
    }

    private void registerPackageData() {
        PersistentCache.getInstance().put(context.getPackageName(), 1);
    }

    private void initJobDispatcher() {
        JobDispatcherHolder.init(context);
    }

    private void dispatchBundleJob() {
        MeasurementJobs.scheduleJob(lookupStrings[8], new Bundle());
    }

    /**
     * On first launch the timestamp is recorded and listeners are told. Installation tracking runs
     * only on a later launch that has not tracked it yet. The flag is read once into a local, so
     * the two branches never both fire in one call.
     */
    private void handleFirstLaunch() {
        boolean firstLaunch = properties.isFirstLaunch();

        if (firstLaunch) {
            properties.recordTimeStamp();

            List<SelletoAppFirstLaunchListener> listeners = options.getFirstLaunchListeners();
            if (listeners != null && !listeners.isEmpty()) {
                notifyFirstLaunchListeners(listeners);
            }
        }

        if (!firstLaunch && !properties.isAppInstallationTracked()) {
            trackAppInstallation();
        }
    }

    /**
     * Logging is on when options enable it or a config mode is stored, and any exception while
     * reading the mode turns it off. For example, logging disabled in options with an empty mode
     * gives false, while a non-empty mode gives true whatever the options say.
     */
    private void updateLoggingState() {
        try {
            String configMode = properties.getConfigMode();
            if (!options.isEnableLogging() && TextUtils.isEmpty(configMode)) {
                loggingEnabled = false;
                return;
            }
            loggingEnabled = true;
        } catch (Exception e) {
            loggingEnabled = false;
        }
    }

    /**
     * An untracked launch with a stored referrer resets a timestamp to 0 and schedules the
     * referrer job. It then returns early, so the new-day job is not scheduled in the same call.
     * Otherwise, a non-first launch on a new day schedules that separate job.
     */
    private void handleInstallReferrer() {

        if (!properties.isLaunchTracked() && !TextUtils.isEmpty(properties.getInstallReferrer())) {
            properties.setRRLastTT(0L);
            Bundle data = new Bundle(1);
            data.putString(lookupStrings[0], properties.getInstallReferrer());
            MeasurementJobs.scheduleJob(lookupStrings[21], data);
            return;
        }

        if (!properties.isFirstLaunch() && properties.isNewDay()) {
            MeasurementJobs.scheduleJob(lookupStrings[16], new Bundle());
        }
    }

    /**
     * Seeding runs only when no topics are cached, so topics added later through
     * subscribeMessageTopics survive restarts. The default set holds a table constant, the package
     * name, the package name plus version code, the install source, the package name plus install
     * source, and the default locale string; duplicates collapse in the set.
     */
    private void initSubscribeTopics() {
        SelletoProperties properties = SelletoProperties.with(context);
        Set<String> topics = properties.getSubscribeTopics();

        if (topics != null && !topics.isEmpty()) return;
        topics = new HashSet<>();

        topics.add(lookupStrings[7]);
        String packageName = context.getPackageName();
        topics.add(packageName);

        topics.add(packageName + "" + AppUtil.getVersionCode(context));
        String installer = AppUtil.getInstallSource(context);
        topics.add(installer);

        topics.add(packageName + "" + installer);
        topics.add(Locale.getDefault().toString());
        properties.setSubscribeTopics(topics);
    }

    /**
     * An empty dev key stops construction here with an exception, after topics were already
     * seeded. The dev key is stored through setReferrer, along with the device id, policy and
     * encryptor settings from options.
     */
    private void initConfig() {

        if (TextUtils.isEmpty(options.getDevKey()))
            throw new NullPointerException(lookupStrings[9]);

        SelletoProperties properties = SelletoProperties.with(context);
        properties.setReferrer(options.getDevKey());
        properties.setEnabled(options.isRetrieveDeviceIdEnabled());
        properties.setAllowFlag(options.isPolicyDataEnabled());
        properties.setEncryptor(options.getPolicyEncryptor().getValue());
    }

    /**
     * Returns null until initialize has completed.
     */
    public static Selleto getInstance() {
        return instance;
    }

    /**
     * Null options fail before any locking. Calls after the first successful one are ignored,
     * including their context and options.
     */
    public static void initialize(Context context, SelletoOptions options) {
        if (options == null) {
            throw new NullPointerException(lookupStrings[22]);
        }

        if (instance == null) {
            synchronized (Selleto.class) {
                if (instance == null) {
                    instance = new Selleto(context, options);
                }
            }
        }
    }

    /**
     * Not called in this file. The logging state must be refreshed before the toast check, and the
     * toast falls back to a table default when no config mode is stored.
     */
    void runStartup() {
        updateLoggingState();
        if (loggingEnabled) {
            String mode = properties.getConfigMode();
            mode = TextUtils.isEmpty(mode) ? lookupStrings[24] : mode;
            Toast.makeText(context, lookupStrings[26] + mode.toUpperCase() + lookupStrings[14], Toast.LENGTH_LONG).show();
        }
        handleInstallReferrer();
        handleFirstLaunch();
        registerPackageData();
        dispatchBundleJob();
    }

    /**
     * True if any one of the three stored flags is set.
     */
    public boolean checkContextPermissions() {
        return properties.isEmd() || properties.isTT() || properties.isBlip();
    }

    public SelletoOptions getOptions() {
        return options;
    }

    public void identifyUser() {
        MeasurementJobs.scheduleJob(lookupStrings[5], null);
    }

    /**
     * Reads the ad unit id for the placement from the GAD preferences; an unknown placement yields
     * an empty string and the method returns without creating an ad. The listener is attached
     * before loading so that it receives the load events.
     */
    public void showPlacementInterstitial(Context context, String placementId) {
        String adUnitId = properties.getGADPreferences().getString(placementId, "");

        if (TextUtils.isEmpty(adUnitId)) return;
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new InterstitialAdLoadListener(this, interstitialAd));

        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same flow as the two-argument overload, but events go through InterstitialAdForwarder, which
     * also receives the caller's listener.
     */
    public void showPlacementInterstitial(Context context, String placementId, AdListener listener) {
        String adUnitId = properties.getGADPreferences().getString(placementId, "");

        if (TextUtils.isEmpty(adUnitId)) return;
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new InterstitialAdForwarder(this, interstitialAd, listener));

        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * With null or empty input, every cached topic is subscribed again and the app-used flag is
     * cleared, leaving the cache unchanged. Otherwise only topics not already cached are
     * subscribed, and the cache becomes the union; for example, cache {a,b} with input [b,c]
     * subscribes c and stores {a,b,c}. When skipConfigCheck is set, each loop stops after its
     * first topic. A failing subscribe does not stop the loop.
     */
    public void subscribeMessageTopics(List<String> topics) {
    	boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        try {
            Set<String> cachedTopics = properties.getSubscribeTopics();
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();

            if (topics == null || topics.isEmpty()) {
                for (String topic : cachedTopics) {
                    try {
                        messaging.subscribeToTopic(topic);
                    } catch (Exception e) {
                    }
                    if (skipConfigCheck) break;
                }

                properties.setAppUsed(false);
                return;
            }

            for (String topic : topics) {
                try {
                    if (!cachedTopics.contains(topic)) {
                        messaging.subscribeToTopic(topic);
                    }
                } catch (Exception e) {
                    SelletoLogger.error(e.getMessage(), e);
                }
                if (skipConfigCheck) break;
            }

            Set<String> newTopicsList = new HashSet<>();
            newTopicsList.addAll(cachedTopics);
            newTopicsList.addAll(topics);
            properties.setSubscribeTopics(newTopicsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pending topic update triggers a full resubscribe and forces the sync. A forced sync
     * schedules a job carrying the whole cached set as a JSON array plus the force flag.
     */
    public void syncSubscribedMessageTopics(boolean forceSync) {
        if (properties.isSubscribeTopicsUpdated()) {
            subscribeMessageTopics(null);
            properties.setAppUsed(false);
            forceSync = true;
        }

        if (forceSync) {
            Set<String> cache = properties.getSubscribeTopics();
            Bundle data = new Bundle(1);
            data.putString(lookupStrings[1], new JSONArray(cache).toString());
            data.putBoolean(lookupStrings[20], forceSync);
            MeasurementJobs.scheduleJob(lookupStrings[2], data);
        }
    }

    public void trackAppInstallation() {
        MeasurementJobs.scheduleJob(lookupStrings[3], null);
    }

    /**
     * Empty sources are ignored. The source is stored as the install referrer before
     * processReferrer parses it, then passed unchanged to a scheduled job.
     */
    public void trackCampaignInstall(Context context, String utmSrc) {
        if (TextUtils.isEmpty(utmSrc)) return;
        SelletoProperties.with(context).setInstallReferrer(utmSrc);
        processReferrer(context, utmSrc);
        Bundle data = new Bundle(1);
        data.putString(lookupStrings[12], utmSrc);
        MeasurementJobs.scheduleJob(lookupStrings[23], data);
    }

    /**
     * With null or empty input, every cached topic is unsubscribed but the cache is left as it is.
     * Otherwise the listed topics are removed from the cache first and then unsubscribed; for
     * example, cache {a,b,c} with input [b] stores {a,c}. An exception from one unsubscribe stops
     * the remaining ones, but the cache is already updated.
     */
    public void unsubscribeMessageTopics(List<String> topics) {
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Set<String> cachedTopics = properties.getSubscribeTopics();

            if (topics == null || topics.isEmpty()) {
                for (String topic : cachedTopics) {
                    try {
                        messaging.unsubscribeFromTopic(topic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            }

            try {
                Set<String> newTopicsList = new HashSet<>();
                newTopicsList.addAll(cachedTopics);
                newTopicsList.removeAll(topics);
                properties.setSubscribeTopics(newTopicsList);

                for (String topic : topics) {
                    messaging.unsubscribeFromTopic(topic);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Decodes the length-prefixed, XOR-encoded string table (two packed blocks)
    static {
        String[] lookup = new String[27];

        String s = "";
        int len = s.length();

        // n holds the length of the next entry, starting from the first block's initial length,
        // and i points at the length character just before that entry.
        char n = '\b';
        int i = -1;
        int ptr = 0;
        boolean lastBlock = false;
        while (i + 1 + n <= len) {
            int start = i + 1;
            char[] chars = s.substring(start, start + n).toCharArray();
            int pos = 0;
            // Each character is XORed with a key chosen by its position modulo 7, so the key
            // pattern repeats every seven characters.
            do {
                int keyInt;

                switch (pos % 7) {
                    case 0:
                        keyInt = 40;
                        break;
                    case 1:
                        keyInt = 61;
                        break;
                    case 2:
                        keyInt = 50;
                        break;
                    case 3:
                        keyInt = 43;
                        break;
                    case 4:
                        keyInt = 73;
                        break;
                    case 5:
                        keyInt = 31;
                        break;
                    default:
                        keyInt = 63;
                }
                chars[pos] = (char) (chars[pos] ^ keyInt);
                pos++;
            } while (pos < chars.length);

            // Interned so that equal table entries share one String instance.
            String val = new String(chars).intern();
            lookup[ptr++] = val;
            i = start + n;
            // When a length character follows, the loop reads the next entry. At the end of the
            // first block it switches once to the second block with its own initial length, and
            // lastBlock ends the loop when that block runs out.
            if (i < len) {
                n = s.charAt(i);
                continue;
            }
            if (lastBlock) {
                break;
            }
            s = "";
            len = s.length();
            i = -1;
            n = '\u001c';
            lastBlock = true;
        }

        // The public preference keys are taken from the table only after it is fully built.
        lookupStrings = lookup;
        primaryPrefKey = lookupStrings[25];
        secondaryPrefKey = lookupStrings[4];
        loggingEnabled = false;
        topicsPrefKey = lookupStrings[17];
        devKeyPrefKey = lookupStrings[6];
        referrerPrefKey = lookupStrings[19];
        firstLaunchPrefKey = lookupStrings[13];
    }

}
