// Stand-in for CSJ's ad-material reader (shrunk name com.byazt.grf.tp, ad SDK, not served): the landing url and whether the landing page plays a video.
package com.byazt.grf;

import org.json.JSONObject;

public final class tp {
    private tp() {
    }

    public static String i(JSONObject material) {
        return material.optString("target_url");
    }

    public static boolean uc(JSONObject material) {
        return material.optBoolean("video_landing");
    }
}
