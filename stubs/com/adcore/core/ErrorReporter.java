// Stand-in for the ad SDK's error reporting switch (com.adcore.core, unknown SDK, not served).
package com.adcore.core;

public final class ErrorReporter {
    private static boolean enabled;

    private ErrorReporter() {
    }

    public static void enable() {
        enabled = true;
    }
}
