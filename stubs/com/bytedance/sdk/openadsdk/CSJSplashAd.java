// Stand-in for CSJ's CSJSplashAd (ad SDK, not served): a splash ad as a full coloured view marked 广告; shown once on screen, closed by 跳过 or after its countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {
    public static final long COUNTDOWN_MS = 5000L;

    private final View splashView;
    private final MediationBaseManager manager;
    private final Runnable countdown = () -> close(2);
    private SplashAdListener listener;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(Context context, String codeId) {
        manager = new MediationBaseManager(AdStandIn.ecpm(codeId), false, () -> !shown);
        splashView = AdStandIn.view(context, codeId, Color.rgb(33, 90, 170), 0,
                () -> listener.onSplashAdClick(this), "跳过", () -> close(1));
        AdStandIn.onShown(splashView, () -> {
            shown = true;
            listener.onSplashAdShow(this);
            AdStandIn.MAIN.postDelayed(countdown, COUNTDOWN_MS);
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** closeType 1: the user skipped, 2: the countdown ran out. */
    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        AdStandIn.MAIN.removeCallbacks(countdown);
        listener.onSplashAdClose(this, closeType);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
