// Stand-in for CSJ's TTRewardVideoAd (ad SDK, not served): a reward video shown full screen and marked 广告; watching it to the end grants the reward, 跳过 does not.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTRewardVideoAd implements TTClientBidding {
    private final String codeId;
    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
        manager = new MediationBaseManager(AdStandIn.ecpm(codeId), false, () -> !shown);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (!manager.isReady()) {
            return;
        }
        shown = true;
        AdStandIn.showFullScreen(activity, codeId, Color.rgb(198, 40, 40), new AdStandIn.FullScreen() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.a();
            }

            @Override
            public void onComplete() {
                listener.onVideoComplete();
                listener.c(true, 0, new Bundle());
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

    public interface RewardAdInteractionListener {
        /** The ad was clicked. */
        void a();

        /** The video failed to play. */
        void b();

        /** The reward arrived: whether it is valid, its type, and extra info. */
        void c(boolean verified, int rewardType, Bundle extraInfo);

        void onAdClose();

        void onAdShow();

        void onSkippedVideo();

        void onVideoComplete();
    }
}
