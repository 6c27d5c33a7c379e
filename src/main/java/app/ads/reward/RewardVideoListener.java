package app.ads.reward;

import app.embedded.scheduler.FullscreenInteractionCallback;

import app.ads.callback.AdFullScreenCallback;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Forwards each reward-video event unchanged to the callback given at construction. The callback
 * is not null-checked, so it must be non-null before the first event arrives.
 */
public final class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final AdFullScreenCallback delegate2;

    public RewardVideoListener(FullscreenInteractionCallback delegate2) {
        this.delegate2 = delegate2;
    }

    @Override
    public final void a() {
        this.delegate2.onAdClick();
    }

    @Override
    public final void b() {
        this.delegate2.onVideoError();
    }

    @Override
    public final void c(boolean verified, int rewardType, Bundle bundle) {
        this.delegate2.onRewardArrived(verified, rewardType, bundle);
    }

    @Override
    public final void onAdClose() {
        this.delegate2.onAdClose();
    }

    @Override
    public final void onAdShow() {
        this.delegate2.onAdShow();
    }

    @Override
    public final void onSkippedVideo() {
        this.delegate2.onSkippedVideo();
    }

    @Override
    public final void onVideoComplete() {
        this.delegate2.onVideoComplete();
    }
}
