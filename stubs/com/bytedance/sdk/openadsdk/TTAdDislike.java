// Stand-in for CSJ's TTAdDislike (ad SDK, not served): the callback told when the user closes an embedded ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }
}
