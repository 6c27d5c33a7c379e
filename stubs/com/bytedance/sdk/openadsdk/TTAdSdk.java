// Stand-in for the CSJ/GroMore ad SDK entry (com.bytedance.sdk.openadsdk, not served): start-up, the ad manager, and the settings that decide how loads answer and what eCPM the ads report.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {

    /** How a load answers: AD fills it, NO_AD reports a no-fill error, SILENT never answers. */
    public enum Fill { AD, NO_AD, SILENT }

    public static volatile Fill fill = Fill.AD;

    /** The eCPM every ad of this network reports. */
    public static volatile String ecpm = "100.00";

    private static boolean ready;

    private TTAdSdk() {
    }

    public static void start(Context context, TTAdConfig config, Callback callback) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            callback.fail(4000, "appId is empty");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
