/*
 * Shows the summary of a finished VPN session and an optional native ad. onCreate first fills the
 * time, traffic and country views from the launching intent's extras. It then builds ad options
 * for each network from AdConfig and starts one mediated native ad load for the "result_vpn"
 * placement. ResultVpnActivity_ViewBinding fills the view fields, and both steps assume those
 * fields already hold views. The try-another button reopens server selection with auto-connect
 * requested and closes this screen.
 */
package com.pelnonex.optimizer.ramcleaner.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.mobvista.MobVistaNativeOptions;
import com.calrevel.channel.yeahmobi.YeahMobiNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.server.ServerListActivity;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.CountryFlagResolver;
import unnamed.HashListProvider;
import unnamed.NativeAdLoadListener;

public class ResultVpnActivity extends BaseActivity {

    @BindView(R.id.tv_hour)
    TextView tvHourNumber;
    @BindView(R.id.tv_minute)
    TextView tvMinuteNumber;
    @BindView(R.id.tv_seconds)
    TextView tvSecondNumber;
    @BindView(R.id.tv_upload_value)
    TextView tvUploadValue;
    @BindView(R.id.tv_download_value)
    TextView tvDownloadValue;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.iv_flag)
    ImageView ivCountryFlag;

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

    @BindView(R.id.layout_ad_root)
    public ViewGroup layoutAdRoot;

    @BindView(R.id.layout_ad_container)
    public MatrixNativeAdView nativeAdView;

    @BindView(R.id.layout_ad)
    public ViewGroup layoutAd;

    @BindView(R.id.ad_choices_container)
    public ViewGroup adChoicesContainer;

    private final String logTag = "ResultVpnActivity12t";

    @OnClick(R.id.iv_back)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.bt_try_another)
    public void tryAnotherVpn() {

        // The "auto_connect" extra is set to true for ServerListActivity. Calling finish keeps
        // this result screen off the back stack, so pressing back from the list does not return
        // here.
        startActivity(new Intent(ResultVpnActivity.this, ServerListActivity.class)
                .putExtra("auto_connect", true));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vpn_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both calls below write to the bound view fields, so they must come after super.onCreate.
        super.onCreate(savedInstanceState);
        bindResultData();
        loadNativeAds();
    }


    @Override
    protected void initViews() {

    }

    private void loadNativeAds() {

        // The ad root is hidden before any check, so it stays hidden when the placement flag below
        // turns loading off.
        layoutAdRoot.setVisibility(View.GONE);

        AdConfig adConfig = AdConfig.getInstance(this);
        // Returning here skips building the options and loading the ad.
        if (!adConfig.getExtraBooleanWithLog("nt_result_vpn_live", true)) return;

        // Each network gets its own enable switch under the same key, read through a different
        // AdConfig getter, and its own unit id.
        AdMobNativeOptions adMobNativeOptions = new AdMobNativeOptions.Builder()
                .setEnabled(adConfig.getFlag("nt_result_vpn_live"))
                .setAdUnitId(adConfig.getAdString("nt_result_vpn"))
                .setEnabledAppInstall(adConfig.getAdBoolean("app_install_live", true))
                .setEnabledContent(adConfig.getAdBoolean("content_live", true))
                .setDeviceList(HashListProvider.getHashes())
                .build();

        MobVistaNativeOptions mobVistaNativeOptions = new MobVistaNativeOptions.Builder()
                .setEnabled(adConfig.getMvtBoolean("nt_result_vpn_live"))
                .setAdUnitId(adConfig.getMvtNativeId())
                .build();

        YeahMobiNativeOptions yeahMobiNativeOptions = new YeahMobiNativeOptions.Builder()
                .setEnabled(adConfig.getCustomBoolean("nt_result_vpn_live"))
                .setAdUnitId(adConfig.getCustomNativeId())
                .build();

        // The three option sets are combined in the priority order from AdConfig, and the listener
        // is given this activity.
        new MatrixNativeAd.Builder(this)
                .setAdMobOptions(adMobNativeOptions)
                .setMobVistaOptions(mobVistaNativeOptions)
                .setYeahMobiOptions(yeahMobiNativeOptions)
                .setAdPriority(adConfig.getPriority())
                .setAdPlacementName("result_vpn")
                .setListener(new NativeAdLoadListener(this))
                .build()
                .load();
    }


    private void bindResultData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is filled and the views keep their layout text.
        if (bundle == null) return;

        // Worked example: 3,725,000 ms gives 1 hour; the remaining 125,000 ms gives 2 minutes; the
        // last 5,000 ms gives 5 seconds. These show as 01, 02 and 05. A missing key reads as 0,
        // and %02d only pads, so 100 or more hours take three digits.
        long timeConnect = bundle.getLong("time_used");

        long hour = TimeUnit.MILLISECONDS.toHours(timeConnect);
        tvHourNumber.setText(String.format(Locale.getDefault(), "%02d", hour));
        long minute = TimeUnit.MILLISECONDS.toMinutes(timeConnect - TimeUnit.HOURS.toMillis(hour));
        tvMinuteNumber.setText(String.format(Locale.getDefault(), "%02d", minute));
        long second = TimeUnit.MILLISECONDS.toSeconds(timeConnect - TimeUnit.HOURS.toMillis(hour) -
                TimeUnit.MINUTES.toMillis(minute));
        tvSecondNumber.setText(String.format(Locale.getDefault(), "%02d", second));

        String countryCode = bundle.getString("country_code");
        ivCountryFlag.setImageResource(CountryFlagResolver.getFlagResId(countryCode));

        // Missing traffic counts default to 0, which readableFileSize shows as "0" plus "KB".
        // Value and unit are joined with no space.
        long uploadData = bundle.getLong("upload_data", 0);
        String humanUpload[] = readableFileSize(uploadData);
        tvUploadValue.setText(humanUpload[0] + humanUpload[1]);

        long downloadData = bundle.getLong("download_data", 0);
        String humanDownload[] = readableFileSize(downloadData);
        tvDownloadValue.setText(humanDownload[0] + humanDownload[1]);

        // A missing "country_name" extra leaves country null, so length() throws. The exception is
        // only printed and the layout's country text stays in place. An empty name is replaced by
        // the random-server label.
        try {
            String country = bundle.getString("country_name");
            if (country.length() == 0) {
                country = getString(R.string.server_list_random_server);
            }
            tvCountry.setText(country);
            tvCountry.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Response :: 0 means value, 1 means unit
    public static String[] readableFileSize(long size) {
        // Non-positive sizes return before the logarithm, which is undefined at zero.
        if (size <= 0) return new String[]{"0", "KB"};
        final String[] units = {"B", "kB", "MB", "GB", "TB"};
        // This is the whole number of powers of 1024 in size. For example, 500 gives 0 and "500"
        // "B"; 1536 gives 1 and "1.5" "kB"; 3,145,728 gives 2 and "3" "MB". The pattern keeps at
        // most one decimal, groups thousands and uses the default locale's separators.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new String[]{new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)), units[digitGroups]};
    }
}
