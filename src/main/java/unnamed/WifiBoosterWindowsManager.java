/*
 * Holds the app-wide wifi booster state as a single shared instance: init builds and publishes it,
 * and getInstance throws until init has run. It keeps the native ad builder and listeners, the
 * page classes, and a show flag in the settings store. It also keeps a timestamp file in the
 * downloads folder, whose age against a one-day cache time decides isCacheValid. Changing the show
 * flag re-evaluates the ad container's visibility, and AdVisibilityLayout reads the flag and
 * checker back from here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.calrevel.channel.mobvista.MobVistaNativeOptions;
import com.calrevel.channel.yeahmobi.YeahMobiNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.calrevel.nativead.MatrixNativeAdViewListener;
import com.calrevel.nativead.MatrixNativeAdViewOptions;
import com.calrevel.nativead.TemplateStyle;
import com.calrevel.splashad.SplashAdUtils;
import com.norretor.wifiwindow.WifiBoosterWindowsService;
import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

/**
 * The wifi booster class management for wifi booster windows features
 *
 */
public class WifiBoosterWindowsManager {

    /**
     * Assigned only by init; it stays null until then.
     */
    private static WifiBoosterWindowsManager instance;

    private long cacheTime;
    private MatrixNativeAd.Builder nativeAdBuilder;
    private ShowChecker checker;
    private Class homeActivityClass;

    private TemplateStyle templateStyle;
    private MatrixNativeAdViewOptions viewOptions;
    private MatrixNativeAdViewListener viewListener;
    private MatrixNativeAdListener adListener;
    private Class nextPageClass;

    /**
     * Set true by init before the instance is published.
     */
    private boolean ready;

    private AdVisibilityLayout adContainer;

    /**
     * In-memory flag, separate from the persisted show flag in the settings store; it is lost when
     * the process ends.
     */
    private boolean windowShowing;

    /**
     * Run at app start: sets the shared instance and starts the watcher service.
     *
     * @param nextPage     the page opened after the opt-in screen
     * @param homeActivity the page the booster window's "go home" opens
     */
    public static void init( Context context, Class nextPage, Class homeActivity ){
        WifiBoosterWindowsManager manager = new WifiBoosterWindowsManager();
        manager.nextPageClass = nextPage;
        manager.homeActivityClass = homeActivity;
        AdConfig adConfig = AdConfig.getInstance( context );
        // Both ad networks read the same live key, each through its own config getter, and they
        // share one placement name and a priority from the config.
        manager.nativeAdBuilder = new MatrixNativeAd.Builder( context )
                .setMobVistaOptions( new MobVistaNativeOptions.Builder()
                        .setEnabled( adConfig.getMvtBoolean( "nt_wifi_booster_live" ) )
                        .setAdUnitId( adConfig.getMvtNativeId() )
                        .build() )
                .setYeahMobiOptions( new YeahMobiNativeOptions.Builder()
                        .setEnabled( adConfig.getCustomBoolean( "nt_wifi_booster_live" ) )
                        .setAdUnitId( adConfig.getCustomNativeId() )
                        .build() )
                .setAdPriority( adConfig.getPriority() )
                .setAdPlacementName( "wifi_booster" );
        manager.viewListener = new NativeAdImageLoader( context );
        // Empty anonymous subclass that adds no overrides of its own. NativeAdListenerForwarder
        // relays load results to it.
        manager.adListener = new AbstractNativeAdListener() {};
        // Cache time in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, which is one day.
        manager.cacheTime = 24 * 60 * 60 * 1000L;
        manager.ready = true;
        // The instance is published before the service starts, so getInstance works by the time
        // the service is launched.
        instance = manager;
        context.startService( new Intent( context, WifiBoosterWindowsService.class ) );
    }

    public static WifiBoosterWindowsManager getInstance() {
        // Calling before init throws NullPointerException rather than returning null.
        if( instance == null ){
            throw new NullPointerException("You ever have init WifiBoosterWindows");
        }
        return instance;
    }

    /**
     * Refresh the visibility of the container, if there is one
     */
    private void refreshContainer(){
        // Does nothing until a container has been set.
        if( adContainer == null ){
            return;
        }
        adContainer.updateVisibility();
    }

    /**
     * Store the wifi booster flag (the current time) into a file in the downloads folder,
     * or delete that file
     *
     * @param isOn true if want to save flag
     */
    public void saveWifiFlag( boolean isOn ){
        // Directory path of the public downloads folder on external storage. mkdir creates only
        // the last level, and any exception is only printed.
        File file = new File( Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator );
        try {
            if( !file.exists() ){
                file.mkdir();
            }
        } catch( Exception ex ){
            ex.printStackTrace();
        }
        // The same path that isCacheValid reads.
        File filePath = new File( file, "wifi.txt" );
        if( isOn ){
            try {
                // The file holds just the current time in milliseconds as decimal text, with no
                // line break, overwriting any earlier value. Write errors are printed and
                // otherwise ignored.
                FileOutputStream fos = new FileOutputStream( filePath );
                String data = String.valueOf( System.currentTimeMillis() );
                fos.write( data.getBytes() );
                fos.close();
            } catch( Exception ex ){
                ex.printStackTrace();
            }
        } else {
            try {
                // A missing file is not an error here; delete simply returns false.
                filePath.delete();
            } catch( Exception ex ){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Store the show flag of wifi booster window and refresh the container
     *
     * @param isOn the new flag value
     */
    public void setWifiWindowShow( boolean isOn ){
        // The flag is persisted first, then the container is refreshed, so it sees the new value
        // through isWifiWindowShow.
        SettingsStore.put("setting_wifi_windows_show", Boolean.valueOf(isOn));
        refreshContainer();
    }

    /**
     * Check if the flag file exists and its stored time is still within the cache time
     */
    public boolean isCacheValid(){
        File file = new File( Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + Environment.DIRECTORY_DOWNLOADS +
                File.separator + "wifi.txt" );
        // Stays false for an unreadable file, empty content, or any read or parse error.
        boolean isValid = false;
        if( file.canRead() ){
            try {
                BufferedReader br;
                StringBuilder text = new StringBuilder();
                FileReader fileReader = new FileReader( file );
                br = new BufferedReader( fileReader );
                String line;
                // Lines are joined with no separator, so the digits written by saveWifiFlag come
                // back as one string.
                while((line =br.readLine()) != null) {
                    text.append(line);
                }
                fileReader.close();
                br.close();
                if (!TextUtils.isEmpty(text)) {
                    // Non-numeric text throws NumberFormatException, which is caught below and
                    // leaves the result false.
                    long timePrev = Long.valueOf(text.toString());
                    long timeDiff = System.currentTimeMillis() - timePrev;
                    // The check is inclusive. A stored 1,000,000 with a current time of 87,400,000
                    // gives a difference of 86,400,000, equal to one day, so it is still valid;
                    // one millisecond later it is not. A timestamp in the future gives a negative
                    // difference and also counts as valid.
                    if (timeDiff <= getCacheTime()) {
                        isValid = true;
                    }
                }
            } catch( Exception ex ){
                ex.printStackTrace();
            }
        }
        // Requires the file to exist as well as a fresh timestamp.
        return file.exists() && isValid;
    }

    public MatrixNativeAd.Builder getNativeAdBuilder() {
        return nativeAdBuilder;
    }

    public ShowChecker getChecker() {
        // With no checker set, each call returns a new DefaultShowChecker, which allows both show
        // and dismiss.
        if( checker == null ){
            return new DefaultShowChecker( this );
        }
        return checker;
    }

    public MatrixNativeAdListener getAdListener() {
        return adListener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Read the stored show flag of wifi booster window
     *
     * @return  true if the flag is set
     */
    public boolean isWifiWindowShow(){
        // Defaults to false when the key has never been stored.
        return SettingsStore.getBoolean("setting_wifi_windows_show", false);
    }

    public boolean isAcceptPolicy() {
        // Reads the policy-accepted state through the splash ad utilities, using the application's
        // static instance.
        return SplashAdUtils.getInstance(MemoryApplication.instance).isPolicyAccepted();
    }

    public boolean isWindowShowing() {
        return windowShowing;
    }

    public void setWindowShowing( boolean showing ){
        windowShowing = showing;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Class getHomeActivityClass() {
        return homeActivityClass;
    }

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public MatrixNativeAdViewOptions getViewOptions() {
        return viewOptions;
    }

    public MatrixNativeAdViewListener getViewListener() {
        return viewListener;
    }

    public Class getNextPageClass() {
        return nextPageClass;
    }

    public interface ShowChecker {
        boolean isShowable();
        boolean isDismissable();
    }
}
