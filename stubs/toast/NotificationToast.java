// Stand-in for Toaster's NotificationToast (not served; the shrinker put it in package toast): shown as a framework toast here.
package toast;

import android.content.Context;

public class NotificationToast extends SystemToast {
    public NotificationToast(Context context) {
        super(context);
    }
}
