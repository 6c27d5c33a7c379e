// Stand-in for CSJ's logger (shrunk name com.byazt.wn.m_2, ad SDK, not served).
package com.byazt.wn;

import android.util.Log;

public final class m_2 {
    private m_2() {
    }

    public static void g(String tag, Throwable e) {
        Log.w(tag, e);
    }
}
