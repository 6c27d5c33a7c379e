/*
 * Handles the back key for XHMainActivity. When the ad switches allow it, an exit dialog is shown
 * whose confirm action starts the exit ad and finishes the activity. Otherwise the user must press
 * back twice within two seconds, with the time of the last press kept on the activity.
 */
package com.ixvivan.biz.activity;

import androidx.activity.OnBackPressedCallback;

import com.ixvivan.biz.data.AdSwitches;
import com.ixvivan.biz.dialog.DialogLauncher;
import com.ixvivan.biz.util.AdSwitchHelper;

import app.ads.sdk.AppUtils;

/**
 * 说明: 点击返回, 开关开启时弹出退出弹窗, 否则两秒内再次点击才退出
 */
public final class MainActivityBackPressedCallback extends OnBackPressedCallback {
    public final XHMainActivity activity;

    public MainActivityBackPressedCallback(XHMainActivity activity) {
        // Passing true makes the callback intercept back presses from the start.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        boolean splashEnabled = AdSwitchHelper.INSTANCE.isSplashEnabled();
        // The interstitial switch is read only while splash is off, and a null result counts as
        // off.
        AdSwitches switches = splashEnabled ? null : AdSwitchHelper.INSTANCE.getSwitchByIndex(0, "interstitial", false);
        if (splashEnabled || (switches != null && AdSwitchHelper.INSTANCE.isSwitchEnabled(switches))) {
            new DialogLauncher(activity)
                    .show(
                            () -> {
                                new ExitAdLauncher(activity).invoke();
                                activity.finish();
                                return null;
                            }
                    );
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a press at 10000 ms is stored. A press at 11500 ms differs by 1500 and leaves.
        // A press at 12500 ms differs by 2500, shows the toast and restarts the window.
        if ((currentTimeMillis - activity.getLastBackPressedTime()) < 2000L) {
            backToDesktop();
        } else {
            activity.setLastBackPressedTime(currentTimeMillis);
            AppUtils.INSTANCE.showToast("再点击一次返回桌面");
        }
    }

    private void backToDesktop() {
        // Disabling first stops the dispatcher from calling back into this handler, so the event
        // reaches the next enabled callback or the default action.
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
