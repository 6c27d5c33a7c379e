// Stand-in for CSJ's TTAdConfig (ad SDK, not served): the start-up settings, of which the stand-in uses the app id.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
