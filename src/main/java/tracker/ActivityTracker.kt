/*
 * onForeground starts the app's launcher component from the foreground activity with
 * HOT_LAUNCH_EXTRA set to true. It skips this when that activity is an AdSplashActivity.
 * onBackground does nothing.
 */
package tracker

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.ixvivan.advertising.topon.splash.AdSplashActivity
import com.ixvivan.biz.activity.XHSplashActivity
import com.ixvivan.common.base.BaseActivityLifeCycle

/**
 * Activity 生命周期追踪：记录当前 Activity（mCurrActivity），回到前台时以热启动打开开屏
 */
class ActivityTracker(val application: Application) : BaseActivityLifeCycle() {
    override fun onForeground(activity: Activity) {
        // Without this check a splash coming to the foreground would start the launcher again.
        if (activity is AdSplashActivity<*, *>) return
        // The !! throws NullPointerException when the package has no launch intent.
        val launcher = application.packageManager.getLaunchIntentForPackage(application.packageName)!!.component
        activity.startActivity(Intent().setComponent(launcher).putExtra(XHSplashActivity.HOT_LAUNCH_EXTRA, true))
    }

    override fun onBackground(activity: Activity) {}
}
