/*
 * Forwards clicks on the complaint screen to VipComplaintFragment after the shared debounce.
 * Action 0 goes to onTypeClick and any other value goes to onCommitClick. The last-click time is
 * stored on each view, so a quick tap on the type control does not block a tap on the commit
 * control.
 */
package app.ui

import android.view.View
import com.ixvivan.biz.fragment.VipComplaintFragment

// Clicks within 500 ms of the last accepted one (time kept in tag -101) are ignored.
class VipComplaintClickListener(private val fragment: VipComplaintFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    VipComplaintFragment.onTypeClick(fragment)
                }
            }
            else -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    VipComplaintFragment.onCommitClick(fragment)
                }
            }
        }
    }
}
