// Stand-in for CSJ's download delegate closer (shrunk name com.byazt.dr.u_2, ad SDK, not served): finishes the delegate activity.
package com.byazt.dr;

import android.app.Activity;

public final class u_2 {
    private u_2() {
    }

    public static void b(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
