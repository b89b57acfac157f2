/*
 * A one-time screen that asks the user to enable the Wi-Fi booster window, then hands off to the
 * next page. Both buttons, and back when the checker allows dismissal, record the choice in
 * WifiBoosterWindowsManager and call openNextPage. openNextPage increments a shared open counter,
 * starts the class the manager returns as the next page and finishes this screen.
 */
package com.norretor.wifiwindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.OrientationActivity;
import unnamed.PrefsUtil;
import unnamed.WifiBoosterWindowsManager;

public class ActiveWifiBoosterActivity extends OrientationActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.activity_wifibooster_active);
        findViewById(R.id.tv_enable).setOnClickListener(this);
        WifiBoosterWindowsManager manager = WifiBoosterWindowsManager.getInstance();
        // On any launch after the first (counter above zero), or when the checker reports the
        // screen not showable, the screen forwards at once; setupViews still runs to the end on
        // the finishing activity.
        if (PrefsUtil.getInt("count_open_app", 0) > 0) {
            openNextPage();
        } else if (!manager.getChecker().isShowable()) {
            openNextPage();
        }
        View closePage = findViewById(R.id.close_page);
        closePage.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the close control takes no layout space when dismissal is
        // not allowed.
        if (manager.getChecker().isDismissable()) {
            closePage.setVisibility(View.VISIBLE);
        } else {
            closePage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // When dismissal is not allowed, back only closes this screen and skips the next page and
        // the counter increment.
        if (!WifiBoosterWindowsManager.getInstance().getChecker().isDismissable()) {
            finish();
        } else {
            super.onBackPressed();
            openNextPage();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_enable) {
            // Enabling stores the flag as true and marks the window to be shown, while closing
            // stores false without touching the show setting.
            WifiBoosterWindowsManager.getInstance().saveWifiFlag(true);
            WifiBoosterWindowsManager.getInstance().setWifiWindowShow(true);
            openNextPage();
            return;
        }
        if (id == R.id.close_page) {
            WifiBoosterWindowsManager.getInstance().saveWifiFlag(false);
            openNextPage();
        }
    }

    private void openNextPage() {
        // Each hand-off adds one, e.g. 0 becomes 1, so every later launch takes the early forward
        // in setupViews.
        PrefsUtil.putInt("count_open_app", PrefsUtil.getInt("count_open_app", 0) + 1);
        Intent intent = new Intent(this, WifiBoosterWindowsManager.getInstance().getNextPageClass());
        startActivity(intent);
        finish();
    }
}
