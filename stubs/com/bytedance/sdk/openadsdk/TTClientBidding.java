// Stand-in for CSJ's TTClientBidding (ad SDK, not served): the common type of every loaded ad.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
}
