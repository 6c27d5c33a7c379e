/*
 * Adapts the ad SDK's reward-video interaction listener to the app's fullscreen callback. Each of
 * the seven listener methods forwards its call, with any arguments unchanged, to the single
 * callback given at construction. The callback is held in a final field, so a listener always
 * reports to the same target.
 */
package app.ads.reward;

import app.embedded.scheduler.FullscreenInteractionCallback;

import app.ads.callback.AdFullScreenCallback;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final AdFullScreenCallback interactionCallback;

    public RewardVideoListener(FullscreenInteractionCallback interactionCallback) {
        this.interactionCallback = interactionCallback;
    }

    @Override
    public final void a() {
        this.interactionCallback.onAdClick();
    }

    @Override
    public final void b() {
        this.interactionCallback.onVideoError();
    }

    @Override
    public final void c(boolean verified, int rewardType, Bundle bundle) {
        this.interactionCallback.onRewardArrived(verified, rewardType, bundle);
    }

    @Override
    public final void onAdClose() {
        this.interactionCallback.onAdClose();
    }

    @Override
    public final void onAdShow() {
        this.interactionCallback.onAdShow();
    }

    @Override
    public final void onSkippedVideo() {
        this.interactionCallback.onSkippedVideo();
    }

    @Override
    public final void onVideoComplete() {
        this.interactionCallback.onVideoComplete();
    }
}
