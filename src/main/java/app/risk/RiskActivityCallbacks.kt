/*
 * Registers a screen-recording callback on each activity's WindowManager when the activity starts,
 * and unregisters it when the activity stops, calling both through Method objects held in
 * RiskInfoCollector. The start step keeps its callback in RiskInfoCollector.map, keyed by
 * activity, so the stop step can pass back the same instance. The value returned at registration
 * sets RiskInfoCollector.screenRecording.
 */
package app.risk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.sdk.Logger2
import com.ixvivan.biz.util.RiskInfoCollector
import java.lang.reflect.Method
import java.util.concurrent.ExecutorService
import java.util.function.IntConsumer

class RiskActivityCallbacks(private val executor: ExecutorService) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // 通过反射注册录屏状态回调
        val method = RiskInfoCollector.recordingCallbackHolder as Method?
        if (method != null) {

            try {
                val holder: IntConsumer = ScreenRecordingCallback()
                // A non-Int or null result counts as 0, which marks the screen as not
                // being recorded.
                val code = method.invoke(activity.windowManager, executor, holder) as? Int
                // For example, a result of 1 sets screenRecording to true, and 0 or 2 sets it to
                // false.
                RiskInfoCollector.screenRecording = (code ?: 0) == 1
                // The holder is stored only after invoke succeeds, so a failed registration leaves
                // no entry and the stop step skips this activity.
                RiskInfoCollector.map.put(activity, holder)
            } catch (e: Exception) {
                Logger2.error("RiskInfoCollector registerRecordingCallback error", e)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        val method = RiskInfoCollector.removeRecordingCallbackHolder as Method?
        if (method != null) {
            // The entry is removed before unregistering, so it is gone even if the invoke below
            // throws.
            val holder = RiskInfoCollector.map.remove(activity) as IntConsumer?
            if (holder != null) {
                try {
                    method.invoke(activity.windowManager, holder)
                } catch (e: Exception) {
                    Logger2.error("RiskInfoCollector unregisterRecordingCallback error", e)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
