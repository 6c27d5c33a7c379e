// Stand-in for CSJ's activity starter (shrunk name com.byazt.wn.g_2, ad SDK, not served).
package com.byazt.wn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class g_2 {
    private g_2() {
    }

    public static void b(Context context, Intent intent, Bundle options) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, options);
    }
}
