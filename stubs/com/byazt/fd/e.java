// Stand-in for CSJ's ad-material check (shrunk name com.byazt.fd.e, ad SDK, not served): whether the ad carries a video.
package com.byazt.fd;

import org.json.JSONObject;

public final class e {
    private e() {
    }

    public static boolean u(JSONObject material) {
        return material.optJSONObject("video") != null;
    }
}
