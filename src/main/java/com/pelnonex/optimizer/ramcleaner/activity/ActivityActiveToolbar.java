package com.pelnonex.optimizer.ramcleaner.activity;

import android.content.Intent;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivityDialog;
import com.pelnonex.optimizer.ramcleaner.service.NotificationToolbarService;
import com.pelnonex.optimizer.ramcleaner.service.ReminderService;

import unnamed.AppPrefs;

/**
 * Dialog opened from the daily reminder: turns the toolbar notification on, or closes.
 */
public class ActivityActiveToolbar extends BaseActivityDialog {

    @Override
    protected Object getContentView() {
        return R.layout.activity_active_toolbar;
    }

    public void close() {
        finish();
    }

    /**
     * Same as turning the switch on in the notification settings.
     */
    public void activeToolbarNotification() {
        startService(new Intent(this, NotificationToolbarService.class));
        ReminderService.stopReminderService(this);
        AppPrefs.getInstance(this).setNotificationToolbarEnabled(true);
        finish();
    }
}
