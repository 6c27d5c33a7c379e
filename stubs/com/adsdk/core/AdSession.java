// Stand-in for the ad SDK's session (com.adsdk.core, unknown SDK, not served): when it started.
package com.adsdk.core;

import android.os.SystemClock;

public final class AdSession {
    long startedAt = SystemClock.elapsedRealtime();
}
