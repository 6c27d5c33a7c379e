// Stand-in for Umeng's UMCrash (remote crash-report service): keeps the app's crash setting.
package com.umeng.umcrash;

public final class UMCrash {
    public static boolean killProcessAfterCrash;

    private UMCrash() {
    }

    /**
     * This only stores the flag; nothing here ends the process after a crash.
     */
    public static void enableKillProcessAfterCrash(boolean enable) {
        killProcessAfterCrash = enable;
    }
}
