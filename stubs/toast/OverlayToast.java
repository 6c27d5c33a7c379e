// Stand-in for Toaster's OverlayToast (not served; the shrinker put it in package toast): shown as a framework toast here.
package toast;

import android.content.Context;

public class OverlayToast extends SystemToast {
    public OverlayToast(Context context) {
        super(context);
    }
}
