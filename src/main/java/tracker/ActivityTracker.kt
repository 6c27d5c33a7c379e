package tracker

import android.app.Activity
import android.app.Application
import com.ixvivan.common.base.BaseActivityLifeCycle

/**
 * Activity 生命周期追踪：记录当前 Activity（mCurrActivity）
 */
class ActivityTracker(val application: Application) : BaseActivityLifeCycle() {
    override fun onForeground(activity: Activity) {}

    override fun onBackground(activity: Activity) {}
}
