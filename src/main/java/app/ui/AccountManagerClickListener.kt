/*
 * One View.OnClickListener class serves two buttons on the account screen, chosen by the action
 * code given at construction. Code 0 forwards to AccountManagerFragment.handleDestroyClick and any
 * other value forwards to handleZxClick. Each branch runs the same debounce before forwarding.
 */
package app.ui

import android.view.View
import com.ixvivan.biz.fragment.AccountManagerFragment

// Clicks within 500 ms of the last accepted one (time kept in tag -101) are ignored.
class AccountManagerClickListener(private val fragment: AccountManagerFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                // With no stored time, last is 0, so the first click passes. A click at 1200 ms
                // after one accepted at 1000 ms is dropped and does not move the stored time, so
                // the window is measured from the last accepted click.
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    AccountManagerFragment.handleDestroyClick(fragment)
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
                    AccountManagerFragment.handleZxClick(fragment)
                }
            }
        }
    }
}
