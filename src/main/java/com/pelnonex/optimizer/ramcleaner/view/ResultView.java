/*
 * Shows a result screen that combines device details, feedback and rating buttons, and a native ad
 * slot, all inflated from one layout into this LinearLayout. Each constructor runs initViews,
 * which inflates the layout, binds the annotated fields through ResultView_ViewBinding, records
 * the screen size and fills the device rows. The later onFinishInflate call runs setupViews, which
 * creates the rating and feedback helpers, wires the buttons and starts the ad request. The click
 * listeners and the ad listener receive this view and reach its helpers through the static
 * accessors and the public fields.
 */
package com.pelnonex.optimizer.ramcleaner.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.mobvista.MobVistaNativeOptions;
import com.calrevel.channel.yeahmobi.YeahMobiNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;
import com.pelnonex.optimizer.ramcleaner.R;

import unnamed.AdConfig;
import unnamed.AppPrefs;
import unnamed.StorageUtils;
import unnamed.MemoryUsage;
import unnamed.FeedbackClickListener;
import unnamed.RateAppClickListener;
import unnamed.SendFeedbackClickListener;
import unnamed.ResultNativeAdListener;
import unnamed.RateGuide;
import unnamed.DeviceNameUtils;
import unnamed.HashListProvider;

public class ResultView extends LinearLayout {

    /**
     * Both helpers stay null until setupViews runs from onFinishInflate, so the static getters
     * return null before then.
     */
    private AppPrefs mRateHelper;
    private RateGuide mFeedbackHelper;

    private View mSlideArrow;
    private TextView mNotice;
    private TextView mHeaderTitle;
    private ImageView mHeaderIcon;
    private LinearLayout mItemsContainer;
    /**
     * Display size in pixels, filled once in initViews from the hosting Activity's default
     * display.
     */
    private Point mScreenSize;
    @BindView(R.id.ad_choices_container)
    public ViewGroup adChoicesContainer;
    @BindView(R.id.info_manufacturer)
    TextView mManufacturer;
    @BindView(R.id.info_name_device)
    TextView mNameDevice;
    @BindView(R.id.info_cpu)
    TextView mCPU;
    @BindView(R.id.info_ram)
    TextView mRAM;
    @BindView(R.id.info_memory)
    TextView mStorage;
    @BindView(R.id.info_monitor)
    TextView mMonitor;
    @BindView(R.id.info_android_version)
    TextView mVersion;
    @BindView(R.id.native_ad_icon)
    public ImageView nativeAdIcon;
    @BindView(R.id.native_ad_media_view)
    public MatrixNativeAdMediaView nativeAdMediaView;
    @BindView(R.id.native_ad_title)
    public TextView nativeAdTitle;
    @BindView(R.id.native_ad_body)
    public TextView nativeAdBody;
    @BindView(R.id.native_ad_call_to_action)
    public TextView nativeAdCallToAction;
    @BindView(R.id.layout_native_ad)
    public ViewGroup mLayoutNativeAd;
    @BindView(R.id.layout_ad_container)
    public MatrixNativeAdView nativeAdView;
    @BindView(R.id.layout_ad)
    public ViewGroup layoutAd;

    // Accessors used by the external click and ad listeners.
    public static AppPrefs getRateHelper(ResultView view) {
        return view.mRateHelper;
    }

    /**
     * Lets the listener classes open the mail composer, which is private to this view; the context
     * passed in both formats the subject and starts the activity.
     */
    public static void sendFeedback(ResultView view, Context context, String textDescription) {
        view.startFeedbackMail(context, textDescription);
    }

    public static RateGuide getFeedbackHelper(ResultView view) {
        return view.mFeedbackHelper;
    }

    public ResultView(Context context) {
        super(context);
        initViews();
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Order matters: the layout must be inflated before bind, because the binding looks up every
     * required id and fails if one is absent, and the fields must be bound before
     * adChoicesContainer is hidden and the device rows are filled. The cast requires an Activity
     * context; any other context throws ClassCastException here.
     */
    private void initViews() {
        inflate(getContext(), R.layout.memory_result, this);
        ButterKnife.bind(this, this);

        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        mScreenSize = new Point();
        display.getSize(mScreenSize);
        adChoicesContainer.setVisibility(GONE);
        showDeviceInfo();
    }

    /**
     * Listener wiring and the ad request run here rather than in the constructors, so they happen
     * only when the framework delivers onFinishInflate.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    public void refresh() {

    }

    private void setupViews() {
        mFeedbackHelper = new RateGuide(getContext());

        mRateHelper = AppPrefs.getInstance(getContext());

        mSlideArrow = findViewById(R.id.slide_arrow);

        mNotice = (TextView) findViewById(R.id.notice);
        mItemsContainer = (LinearLayout) findViewById(R.id.items);

        findViewById(R.id.btn_feedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.btn_rate_app).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.btn_feedback).setOnClickListener(new SendFeedbackClickListener(this));

        // Hide the rating prompt once the preferences report the app as rated.
        findViewById(R.id.layout_rate).setVisibility(mRateHelper.isRated() ? GONE : VISIBLE);

        loadNativeAds();
    }

    /**
     * Uses SENDTO with a mailto URI for the configured address, so only mail apps match; the
     * subject is the feedback subject string formatted with textDescription, and the body is
     * empty. Any failure, such as no app to handle the intent, is caught and printed, so the
     * caller gets no signal.
     */
    private void startFeedbackMail(Context context, String textDescription) {
        try {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:" + getContext().getString(R.string.feedback_to_mail)));
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_mail_subject, textDescription));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            context.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNotice(String notice) {
        mNotice.setText(notice);
    }

    public TextView getNotice() {
        return mNotice;
    }

    public void setHeaderTitle(String title) {
        mHeaderTitle.setText(title);
    }

    public void setHeaderVisibility(int visibility) {
        mHeaderTitle.setVisibility(visibility);
    }

    public void setIconHeader(int res) {
        mHeaderIcon.setImageResource(res);
    }

    /**
     * Each network gets its own enabled flag for "nt_result_live" from the matching config source,
     * and only the first option set receives the device hash list. The ad is loaded as soon as it
     * is built and no reference to it is kept, so results reach this view only through
     * ResultNativeAdListener.
     */
    private void loadNativeAds() {
        AdConfig adConfig = AdConfig.getInstance(getContext());

        // A false value here skips the whole request; the default of true means a missing value
        // still loads ads.
        if (!adConfig.getExtraBooleanWithLog("nt_result_live", true))
            return;

        List<String> deviceList = HashListProvider.getHashes();

        AdMobNativeOptions adMobNativeOptions = new AdMobNativeOptions.Builder()
                .setEnabled(adConfig.getFlag("nt_result_live"))
                .setAdUnitId(adConfig.getAdString("nt_result"))
                .setEnabledAppInstall(adConfig.getAdBoolean("app_install_live", true))
                .setEnabledContent(adConfig.getAdBoolean("content_live", true))
                .setDeviceList(deviceList)
                .build();

        MobVistaNativeOptions mobVistaNativeOptions = new MobVistaNativeOptions.Builder()
                .setEnabled(adConfig.getMvtBoolean("nt_result_live"))
                .setAdUnitId(adConfig.getMvtNativeId())
                .build();

        YeahMobiNativeOptions yeahMobiNativeOptions = new YeahMobiNativeOptions.Builder()
                .setEnabled(adConfig.getCustomBoolean("nt_result_live"))
                .setAdUnitId(adConfig.getCustomNativeId())
                .build();

        new MatrixNativeAd.Builder(getContext())
                .setAdMobOptions(adMobNativeOptions)
                .setMobVistaOptions(mobVistaNativeOptions)
                .setYeahMobiOptions(yeahMobiNativeOptions)
                .setAdPriority(adConfig.getPriority())
                .setAdPlacementName("result")
                .setListener(new ResultNativeAdListener(this))
                .build()
                .load();
    }

    /**
     * Runs from initViews right after binding, so every info TextView is already non-null.
     */
    private void showDeviceInfo() {
        mManufacturer.setText(MemoryUsage.getManufacturer());
        mNameDevice.setText(DeviceNameUtils.getDeviceName());
        // Selection lets a TextView with marquee ellipsizing scroll its text; without it the
        // marquee stays still.
        mNameDevice.setSelected(true);
        // Joins the hardware name with the runtime's processor count; for example, hardware "qcom"
        // with 8 processors reads "qcom, 8 cores".
        mCPU.setText(Build.HARDWARE + ", " + Runtime.getRuntime().availableProcessors() + " cores");
        mRAM.setText(MemoryUsage.getRamInfo(getContext()));
        mStorage.setText(StorageUtils.getStorageInfo(getContext()));
        mVersion.setText(MemoryUsage.getAndroidVersion());
        mMonitor.setText(MemoryUsage.getScreenInfo(getContext()));
    }
}
