// Stand-in for Toaster's toast strategy (not served; the shrinker put it in package toast): the context toasts are made in and the last toast it showed.
package toast;

import android.app.Activity;
import android.content.Context;

import com.hjq.toast.config.IToast;

import java.lang.ref.Reference;

import ToastFactory.ToastActivityCallbacks;

public class ToastRequest {
    public Context context;
    public Reference<IToast> toastRef;

    public static Activity currentActivity() {
        return ToastActivityCallbacks.instance().getForegroundActivity();
    }
}
