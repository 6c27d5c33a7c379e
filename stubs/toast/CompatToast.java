// Stand-in for Toaster's CompatToast (not served; the shrinker put it in package toast): shown as a framework toast here.
package toast;

import android.content.Context;

public class CompatToast extends SystemToast {
    public CompatToast(Context context) {
        super(context);
    }
}
