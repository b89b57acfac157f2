/*
 * Application entry point. When the process starts, it stores itself in a static instance, then
 * sets up analytics, networking, ad preloading and the ad service, and initializes the window
 * manager helper with MainActivity. Networking keeps two clients: a Retrofit ApiService with a
 * fixed endpoint, and an AFClientService whose host comes from ServerConfig. When a Retrofit
 * request fails, the error handler clears the stored host and rebuilds the AF client, so
 * ServerConfig is the state that links the two. A static Handler lets other code post delayed
 * work.
 */
package com.pelnonex.optimizer.ramcleaner.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.support.multidex.MultiDex;

import com.selleto.android.Selleto;
import com.selleto.android.SelletoOptions;
import com.selleto.android.SelletoPolicyEncryptor;
import com.caketube.AFClientService;
import com.cloudtech.ads.core.CTService;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

import unnamed.ApiService;
import unnamed.AppConfig;
import unnamed.AdConfig;
import unnamed.HttpClientImpl;
import unnamed.JsonConverter;
import unnamed.RemoteConfigManager;
import unnamed.ServerConfig;
import unnamed.WifiBoosterWindowsManager;

public class MemoryApplication extends Application {

    /**
     * Set in onCreate, so it is null until the Application has been created.
     */
    public static MemoryApplication instance;

    public static MemoryApplication getInstance() {
        return instance;
    }

    /**
     * Handler() binds to the looper of the thread that first loads this class.
     */
    private static final Handler handler = new Handler();

    private ErrorHandler errorHandler = new RequestErrorHandler();
    private ApiService apiService;

    /**
     * Elapsed-realtime timestamp taken in initAFClient; it stays 0 until then.
     */
    public long startTime = 0L;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSelleto();
        initNetwork();
        preloadAds();
        initCloudTech();
        WifiBoosterWindowsManager.init(this, MainActivity.class, MainActivity.class);
    }

    private AFClientService afClient;

    private void initSelleto() {
        SelletoOptions.Builder appalyticsOptionBuilder = new SelletoOptions.Builder(this)
            .withDevKey("YOUR_SELLETO_DEV_KEY")
            .attachFirebaseApp()
            .enableRetrieveDeviceId()
            .enablePolicyData()
            .withPolicyEncryptor(SelletoPolicyEncryptor.AES);

        if (AppConfig.loggingEnabled) {
            appalyticsOptionBuilder.enableLogging();
        }

        Selleto.initialize(this, appalyticsOptionBuilder.build());

        Selleto.getInstance()
            .identifyUser();

        // Called only for its side effect of creating the config manager singleton; the returned
        // instance is discarded.
        RemoteConfigManager.getInstance(this);
    }

    private void initCloudTech() {
        // initialize ctService
        CTService.init(this, AdConfig.getInstance(this)
            .getCustomNativeId());
    }

    private void initNetwork() {
        initAFClient();
        initRetrofit();
        initStrictMode();
    }

    private void initAFClient() {
        startTime = SystemClock.elapsedRealtime();
        ServerConfig serverConfig = ServerConfig.getInstance(this);
        // A stored custom host is handled by rebuildAFClient, which also sets retries and a
        // timeout; the default-host branch below builds without them.
        if (serverConfig.hasCustomHost()) {
            rebuildAFClient();
        } else {
            String hostName = "https://api.vpn-host.example/";
            afClient = AFClientService.getInstance()
                .newBuilder(this)
                .setCarrierId("YOUR_CARRIER_ID")
                .setHostUrl(hostName)
                .build();
        }
    }

    private void initStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
            .permitAll()
            .build());
    }

    private void initRetrofit() {
        String host = "https://api.vpn-host.example/";
        apiService = new RestAdapter.Builder()
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .setEndpoint(host)
            .setConverter(new JsonConverter())
            .setErrorHandler(errorHandler)
            .setClient(new HttpClientImpl())
            .build()
            .create(ApiService.class);
    }

    public void rebuildAFClient() {
        ServerConfig serverConfig = ServerConfig.getInstance(this);
        // A custom host from ServerConfig takes precedence over the fixed default endpoint.
        String host = serverConfig.hasCustomHost()
            ? serverConfig.getHostUrl()
            : "https://api.vpn-host.example/";
        afClient = AFClientService.getInstance()
            .newBuilder(this)
            .setCarrierId("YOUR_CARRIER_ID")
            .setHostUrl(host)
            .setConnectionRetries(2)
            .setTimeout(20)
            .build();
    }

    /**
     * Runs the runnable after delay milliseconds on the static handler's looper.
     */
    public static void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    class RequestErrorHandler implements ErrorHandler {
        @Override
        public Throwable handleError(RetrofitError cause) {
            ServerConfig serverConfig = ServerConfig.getInstance(MemoryApplication.this);
            serverConfig.setHostUrl(null);
            rebuildAFClient();
            return cause;
        }
    }

    /**
     * Preload ads for MobVista
     */
    public void preloadAds() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        // Builds a preload request for three native ads, using the MobVista native unit id from
        // AdConfig.
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", AdConfig.getInstance(this)
            .getMvtNativeId());
        preloadMap.put("ad_num", 3);
        sdk.preload(preloadMap);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed in attachBaseContext, before onCreate, so classes in
        // secondary dex files can be loaded.
        MultiDex.install(this);
    }

    public AFClientService getAfClient() {
        return afClient;
    }
}
