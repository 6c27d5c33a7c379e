// Stand-in for CSJ's loaded full-screen ad (shrunk name com.byazt.yj.AdObject, ad SDK, not served): an interstitial shown full screen and marked 广告.
package com.byazt.yj;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.sdk.openadsdk.AdStandIn;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class AdObject implements TTFullScreenVideoAd {
    private final String codeId;
    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public AdObject(String codeId) {
        this.codeId = codeId;
        // The eCPM is TTAdSdk.ecpm, one fixed string for every slot, where the real SDK's price
        // comes from its servers; no video is downloaded.
        manager = new MediationBaseManager(AdStandIn.ecpm(codeId), false, () -> !shown);
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return manager;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        if (!manager.isReady()) {
            return;
        }
        shown = true;
        AdStandIn.showFullScreen(activity, codeId, Color.rgb(106, 27, 154), new AdStandIn.FullScreen() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onSkip() {
                listener.onSkippedVideo();
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }
        });
    }
}
