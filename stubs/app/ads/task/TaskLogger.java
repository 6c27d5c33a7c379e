// Stand-in for GroMore's adapter task log (ad SDK, not served; the shrinker put it in app.ads.task): notes which task ran.
package app.ads.task;

import android.content.Context;
import android.util.Log;

public final class TaskLogger {
    private TaskLogger() {
    }

    public static void log(Context context, String task) {
        Log.d("TTMediationSDK", "task " + task);
    }
}
