// Stand-in for the ad SDK's live-ad state (com.adcore.core, unknown SDK, not served): whether the live module has its extras.
package com.adcore.core;

import com.adcore.live.LiveManager;

public final class LiveState {
    private LiveState() {
    }

    public static boolean isConfigured() {
        return LiveManager.instance().getLiveInitExtra() != null;
    }
}
