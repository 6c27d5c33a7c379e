/*
 * startForResult chooses the activity's support fragment manager or a fragment's child manager. It
 * returns without doing anything for any other host, null included. Otherwise it adds a new
 * ResultFragment that carries the intent and the callback, tagged with the current time in
 * milliseconds.
 */
package launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixvivan.common.base.ResultFragment

object ResultLauncher {

    /**
     * 通过无界面的 [ResultFragment] 启动页面并接收结果。
     */
    @JvmStatic
    fun startForResult(host: Any?, callback: ActivityResultCallback<ActivityResult>, intent: Intent) {
        val fragmentManager: FragmentManager
        if (host is FragmentActivity) {
            fragmentManager = host.getSupportFragmentManager()
        } else if (host is Fragment) {
            fragmentManager = host.getChildFragmentManager()
        } else {
            // For an unsupported host nothing is started and the callback is never called.
            return
        }
        val callbackFragment = ResultFragment()
        callbackFragment.setParams(intent, callback)
        // commitAllowingStateLoss lets the add proceed even after the host saved its state, where
        // a plain commit throws IllegalStateException; the added fragment may then be missing
        // after a restore.
        fragmentManager.beginTransaction()
            .add(callbackFragment, "activityResultFragment_" + System.currentTimeMillis())
            .commitAllowingStateLoss()
    }
}
