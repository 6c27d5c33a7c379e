// Stand-in for the ad SDK's boot step (com.adcore.boot, unknown SDK, not served): keeps the application the SDK runs in.
package com.adcore.boot;

import android.content.Context;

public final class Bootstrap {
    private static Context context;

    private Bootstrap() {
    }

    public static void attach(Context context) {
        Bootstrap.context = context.getApplicationContext();
    }
}
