// Stand-in for the ad SDK's session helper (com.adsdk.core, unknown SDK, not served): starts a session over.
package com.adsdk.core;

import android.os.SystemClock;

public final class AdSessionHelper {
    private AdSessionHelper() {
    }

    public static void restart(AdSession session) {
        session.startedAt = SystemClock.elapsedRealtime();
    }
}
