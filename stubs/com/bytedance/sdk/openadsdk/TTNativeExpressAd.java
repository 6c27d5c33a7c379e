// Stand-in for CSJ's TTNativeExpressAd (ad SDK, not served): a banner ad rendered as a coloured view marked 广告; shown once on screen, closed through its dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTNativeExpressAd implements TTClientBidding {
    private final Context context;
    private final AdSlot slot;
    private final MediationBaseManager manager;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private ExpressAdInteractionListener listener;
    private View adView;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        manager = new MediationBaseManager(AdStandIn.ecpm(slot.getCodeId()), true, () -> !shown);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    /**
     * The activity is ignored and no dislike dialog appears, as it would in the real SDK; tapping
     * 关闭 calls onSelected at once with position 0.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (!manager.isReady()) {
            AdStandIn.MAIN.post(() -> listener.onRenderFail(null, "ad destroyed or shown", 40001));
            return;
        }
        // Only expressHeight sizes the view, as a minimum height; expressWidth is just passed to
        // onRenderSuccess, where the real SDK renders at that width.
        View view = AdStandIn.view(context, slot.getCodeId(), Color.rgb(230, 120, 20), slot.getExpressHeight(),
                () -> listener.onAdClicked(adView), "关闭", () -> dislike.onSelected(0, "不感兴趣", false));
        adView = view;
        AdStandIn.onShown(view, () -> {
            shown = true;
            listener.onAdShow(view);
        });
        AdStandIn.MAIN.post(() -> listener.onRenderSuccess(view, slot.getExpressWidth(), slot.getExpressHeight()));
    }

    public void destroy() {
        manager.destroy();
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view);

        void onAdShow(View view);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
