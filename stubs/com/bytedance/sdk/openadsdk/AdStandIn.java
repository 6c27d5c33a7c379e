// Part of the CSJ ad SDK stand-in (not an SDK class): answers loads as TTAdSdk's settings say, and draws an ad as a plain coloured view marked 广告.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

public final class AdStandIn {
    public static final long VIDEO_MS = 5000L;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    interface ErrorSink {
        void onError(int code, String msg);
    }

    /** Runs fill, or reports no fill, on the main thread as TTAdSdk.fill says; SILENT answers nothing. */
    static void answer(Runnable fill, ErrorSink error) {
        if (!TTAdSdk.isSdkReady()) {
            MAIN.post(() -> error.onError(40000, "sdk not started"));
        } else if (TTAdSdk.fill == TTAdSdk.Fill.AD) {
            MAIN.post(fill);
        } else if (TTAdSdk.fill == TTAdSdk.Fill.NO_AD) {
            MAIN.post(() -> error.onError(20001, "no ad"));
        }
    }

    public static MediationAdEcpmInfo ecpm(String codeId) {
        return new MediationAdEcpmInfo("pangle", codeId, TTAdSdk.ecpm);
    }

    /** A view filled with colour that says 广告 and the slot id; tapping it is a click, tapping closeLabel closes. */
    public static FrameLayout view(Context context, String codeId, int color, float heightDp,
                                   Runnable onClick, String closeLabel, Runnable onClose) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(color);
        if (heightDp > 0) {
            view.setMinimumHeight((int) (heightDp * density));
        }
        view.setOnClickListener(v -> onClick.run());
        TextView label = new TextView(context);
        label.setText("广告\n" + codeId);
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (24 * density);
        label.setPadding(padding, padding, padding, padding);
        view.addView(label, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText(closeLabel);
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        close.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        close.setOnClickListener(v -> onClose.run());
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return view;
    }

    /** Runs action once, when the view first reaches a window, that is when the ad is on screen. */
    public static void onShown(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface FullScreen {
        void onShow();

        void onClick();

        void onComplete();

        void onSkip();

        void onClose();
    }

    /** Shows a full-screen ad over the activity; its video ends after VIDEO_MS and closes it, 跳过 skips it. */
    public static void showFullScreen(Activity activity, String codeId, int color, FullScreen listener) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Runnable complete = () -> {
            listener.onComplete();
            dialog.dismiss();
        };
        dialog.setContentView(view(activity, codeId, color, 0, listener::onClick, "跳过", () -> {
            MAIN.removeCallbacks(complete);
            listener.onSkip();
            dialog.dismiss();
        }));
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> {
            listener.onShow();
            MAIN.postDelayed(complete, VIDEO_MS);
        });
        dialog.setOnDismissListener(d -> listener.onClose());
        dialog.show();
    }
}
