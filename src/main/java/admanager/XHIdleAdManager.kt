package admanager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads.reward2.AdHelper
import app.ads.reward2.WindowCallback
import com.ixvivan.biz.ad.IdleAdTimeoutTask
import java.lang.ref.WeakReference

/**
 * Idle-ad timer: after adHelper.delayMillis without a restart, IdleAdTimeoutTask shows an
 * interstitial on the activity held in activityRef.
 */
class XHIdleAdManager {

    private var adHelper: AdHelper? = null
    private var handler: Handler? = null
    private var adTask: Runnable? = null
    var activityRef: WeakReference<Activity>? = null
    var idleAdShowing = false

    fun attach(activity: Activity) {
        activityRef = WeakReference(activity)
        // Wrap the window callback so every touch restarts the timer
        val callback = activity.window.callback
        // The type check stops a second attach from wrapping a wrapper that is already in place.
        if (callback !is WindowCallback) {
            activity.window.callback = WindowCallback(callback, this)
        }
        scheduleAd()
    }

    fun detach(activity: Activity) {
        // The pending timer is cancelled first, so no idle ad fires for an activity that has been
        // detached.
        handler!!.removeCallbacks(adTask!!)
        // Remove the wrapping callback from the window
        val wrapper: WindowCallback? = activity.window.callback as? WindowCallback
        if (wrapper != null) {
            activity.window.callback = wrapper.delegate
        }
        activityRef = null
    }

    /**
     * Removing before posting keeps at most one pending adTask, so each call restarts the delay
     * instead of stacking timers.
     */
    fun scheduleAd() {
        // Touches do not restart the timer while the idle ad is on screen.
        if (idleAdShowing) return
        handler!!.removeCallbacks(adTask!!)
        handler!!.postDelayed(adTask!!, adHelper!!.delayMillis)
    }

    /**
     * handler, adHelper and adTask are all set here, and the !! calls in scheduleAd and detach
     * rely on that.
     */
    constructor() {
        this.handler = Handler(Looper.getMainLooper())
        this.adHelper = AdHelper()
        this.adTask=IdleAdTimeoutTask(this)
    }
}
