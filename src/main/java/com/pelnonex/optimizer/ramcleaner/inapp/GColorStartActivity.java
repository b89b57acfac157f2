/*
 * Full-screen start screen of a color game. Its buttons open the game, show a leaderboard dialog
 * or exit, and an interstitial ad is loaded on creation. Leaving by back or exit shows the ad when
 * one is loaded and sets shouldFinish, so the activity finishes on the next onResume, after the ad
 * gives control back. With no loaded ad, it leaves at once.
 */
package com.pelnonex.optimizer.ramcleaner.inapp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.mobvista.MobVistaInterstitialOptions;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;

import unnamed.AdConfig;
import unnamed.HashListProvider;
import unnamed.InterstitialAdListener;
import unnamed.LeaderboardDialog;

public class GColorStartActivity extends BaseActivity {

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_start;
    }

    private MatrixInterstitialAd interstitialAd;

    //flag to handle finish
    private boolean shouldFinish = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features and flags must be set before super.onCreate, because BaseActivity sets
        // the content view there.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        loadInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is false, so only a resume that follows a shown ad finishes
        // the activity.
        if(shouldFinish)
            this.finish();
    }

    @Override
    public void onBackPressed() {
        if(interstitialAd!=null && interstitialAd.isAdLoaded()){
            shouldFinish = true;
            interstitialAd.show();
        }else{
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_start_game)
    public void startGame() {
        openActivity(GameColorActivity.class);
    }

    @OnClick(R.id.btn_leaderboard)
    public void goHighScore() {
        LeaderboardDialog highScoreDialog = new LeaderboardDialog(this);
        highScoreDialog.show();
    }

    @OnClick(R.id.btn_exit)
    public void closeGame() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            shouldFinish = true;
            interstitialAd.show();
        }else{
            this.finish();
        }
    }

    private void loadInterstitialAd() {
        // onCreate calls this on a fresh instance, so interstitialAd is null there and the build
        // branch runs; reload covers any later call.
        if (interstitialAd != null) {
            interstitialAd.reload();
        } else {
            AdConfig adConfig = AdConfig.getInstance(this);
            // Remote flag that defaults to true. When it is false, no ad is built, interstitialAd
            // stays null, and back or exit leave directly.
            boolean itEnabled = adConfig.getExtraBooleanWithLog("it_quit_game_live", true);
            if(!itEnabled)
                return;

            // Each network reads its own enable flag from AdConfig under the same key, so the
            // networks can be switched independently.
            AdMobInterstitialOptions admobOptions = new AdMobInterstitialOptions.Builder()
                .setEnabled(adConfig.getFlag("it_quit_game_live"))
                .setAdUnitId(adConfig.getAdString("it_quit_game"))
                .setDeviceList(HashListProvider.getHashes())
                .build();
            MobVistaInterstitialOptions mobVistaOptions = new MobVistaInterstitialOptions.Builder()
                .setEnabled(adConfig.getMvtBoolean("it_quit_game_live", true))
                .setAdUnitId(adConfig.getMvtInterstitialId())
                .build();
            YeahMobiInterstitialOptions yeahMobiOptions = new YeahMobiInterstitialOptions.Builder()
                .setEnabled(adConfig.getCustomBoolean("it_quit_game_live", true))
                .setAdUnitId(adConfig.getCustomInterstitialId())
                .build();

            // The combined ad wraps all three network options with the priority taken from
            // AdConfig, under the placement name "game".
            MatrixInterstitialAd.Builder builder = new MatrixInterstitialAd.Builder(this)
                .setAdMobOptions(admobOptions)
                .setMobVistaOptions(mobVistaOptions)
                .setYeahMobiOptions(yeahMobiOptions)
                .setAdPriority(adConfig.getPriority())
                .setAdPlacementName("game");
            builder.setListener(new InterstitialAdListener());

            interstitialAd = builder.build();
            // load() starts fetching the ad; onBackPressed and closeGame check isAdLoaded before
            // showing it.
            interstitialAd.load();
        }
    }

}
