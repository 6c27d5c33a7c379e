/*
 * Handles view clicks by the type code given at construction; only code 5 acts, calling commit on
 * the target, which must be a FeedBackFragment.
 */
package ui.misc

import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuItemImpl
import com.google.android.material.internal.NavigationMenuItemView
import com.ixvivan.biz.fragment.FeedBackFragment

class ClickDispatcher(val target: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            5 -> {
                // Ignore clicks that follow the last accepted one within 500 ms
                val now = System.currentTimeMillis()
                // Tag -101 holds the last accepted time, and a missing tag counts as 0. Accepted
                // at 1000 and clicked at 1400 is dropped. Drops don't update the tag, so 1600
                // passes.
                val lastClickTime = (v.getTag(-101) as? Long) ?: 0L
                if (now - lastClickTime < 500L) return
                v.setTag(-101, now)
                (target as FeedBackFragment).commit()
            }

        }
    }
}
