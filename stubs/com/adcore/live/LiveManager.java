// Stand-in for the ad SDK's live-ad module (com.adcore.live, unknown SDK, not served): keeps the extras it is started with.
package com.adcore.live;

import java.util.Map;

public final class LiveManager {
    private static final LiveManager INSTANCE = new LiveManager();

    private Map<String, Object> liveInitExtra;

    public static LiveManager instance() {
        return INSTANCE;
    }

    public Map<String, Object> getLiveInitExtra() {
        return liveInitExtra;
    }

    public void setLiveInitExtra(Map<String, Object> extra) {
        liveInitExtra = extra;
    }
}
