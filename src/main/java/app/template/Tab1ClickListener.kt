/*
 * Handles clicks on a Tab1Fragment. Action 0 opens BlankCanvasAddActivity through an
 * ActivityStarter whose roleValue is an AdCallbackHandler built on the fragment. Any other action
 * flags SquareFragment for a refresh and asks MainActivity to open the square tab. Both branches
 * use the same 500 ms view-tag debounce.
 */
package app.template

import android.os.Bundle
import android.view.View
import app.adapter.callback.AdCallbackHandler
import com.hjq.permissions.ActivityStarter
import com.galnolin.xinli.ui.MainActivity
import com.galnolin.xinli.ui.activity.BlankCanvasAddActivity
import com.galnolin.xinli.ui.fragment.SquareFragment
import com.galnolin.xinli.ui.fragment.Tab1Fragment

/**
 * Fragment 通用点击监听
 *
 * 防抖动，避免快速点击导致多次调用
 */
class Tab1ClickListener(
    val fragment: Tab1Fragment, val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val now = System.currentTimeMillis()
                val last = view.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                view.setTag(-101, now)
                val ctx = fragment
                val requester = ActivityStarter(ctx)
                requester.roleValue = AdCallbackHandler(ctx, 14)
                requester.start(BlankCanvasAddActivity::class.java, requester.c as Bundle?)
            }
            else ->{
                val now = System.currentTimeMillis()
                val last = view.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                view.setTag(-101, now)
                // The flag is set before the tab switch so it is already in place when the square
                // tab shows. If the host activity is not a MainActivity, the switch is skipped but
                // the flag stays set.
                SquareFragment.pendingRefresh = true
                (fragment.requireActivity() as? MainActivity)?.openSquareTab()
            }
        }
    }

}
