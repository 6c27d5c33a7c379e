// Stand-in for CSJ's TTAdLoadType (ad SDK, not served): the load type a request names.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN
}
