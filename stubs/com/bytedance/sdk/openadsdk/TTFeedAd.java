// Stand-in for CSJ's TTFeedAd (ad SDK, not served): a template feed ad rendered as a coloured view marked 广告; shown once on screen, closed through its dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFeedAd implements TTClientBidding {
    private final Context context;
    private final AdSlot slot;
    private final MediationBaseManager manager;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private MediationExpressRenderListener renderListener;
    private View adView;
    private boolean shown;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        manager = new MediationBaseManager(AdStandIn.ecpm(slot.getCodeId()), true, () -> !shown);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * The activity is ignored and no dislike dialog appears, as it would in the real SDK; tapping
     * 关闭 calls onSelected at once with position 0.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        if (!manager.isReady()) {
            AdStandIn.MAIN.post(() -> renderListener.onRenderFail(null, "ad destroyed or shown", 40001));
            return;
        }
        // Only expressHeight sizes the view, as a minimum height; expressWidth is just reported
        // back, where the real SDK renders at the width asked.
        adView = AdStandIn.view(context, slot.getCodeId(), Color.rgb(46, 125, 50), slot.getExpressHeight(),
                () -> renderListener.onAdClick(), "关闭", () -> dislike.onSelected(0, "不感兴趣", false));
        AdStandIn.onShown(adView, () -> {
            shown = true;
            renderListener.onAdShow();
        });
        AdStandIn.MAIN.post(() -> renderListener.onRenderSuccess(adView, slot.getExpressWidth(), slot.getExpressHeight(), true));
    }

    public void destroy() {
        manager.destroy();
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
