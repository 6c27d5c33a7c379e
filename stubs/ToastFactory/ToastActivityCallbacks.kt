// Stand-in for Toaster's activity stack (not served): keeps the activity in front, which a toast is shown over.
package ToastFactory

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ToastActivityCallbacks private constructor() : Application.ActivityLifecycleCallbacks {
    var foregroundActivity: Activity? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        foregroundActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (foregroundActivity === activity) foregroundActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val INSTANCE = ToastActivityCallbacks()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
