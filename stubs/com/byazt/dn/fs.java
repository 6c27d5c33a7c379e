// Stand-in for CSJ's download permission result log (shrunk name com.byazt.dn.fs, ad SDK, not served).
package com.byazt.dn;

import android.util.Log;

public final class fs {
    private fs() {
    }

    public static void b(String key) {
        Log.i("TTDownload", "permission granted " + key);
    }

    public static void b(String key, String permission) {
        Log.i("TTDownload", "permission denied " + key + " " + permission);
    }
}
