package ui.misc

import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuItemImpl
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.internal.u_2
import com.ixvivan.biz.fragment.FeedBackFragment
import dialog.DialogTags
import grid.GridHolder
import clicklisteners.ItemHolder
import navigation.MenuHost
import navigation.MenuItemView
import sheet.CancelableDialog

/**
 * The type decides how target is cast, so a target that does not match its type throws
 * ClassCastException on the first click.
 */
class ClickDispatcher(val target: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (target as Presenter).handleClick()
            }

            1 -> {
                (target as GridHolder).itemClickListener?.i()
            }

            2 -> {
                (target as ItemHolder).targetView.performClick()
            }

            3 -> {
                (target as DialogTags).dismiss()
            }

            4 -> {
                (target as CancelableDialog).let {
                    // Only a dialog that is cancelable and currently showing reacts to the outside
                    // touch.
                    if (it.cancelable && it.isShowing) {
                        // The windowCloseOnTouchOutside theme attribute is read once per dialog
                        // and cached through outsideChecked. When the theme does not set it, it
                        // counts as true.
                        if (!it.outsideChecked) {
                            val array = it.context.obtainStyledAttributes(
                                intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                            )
                            it.canceledOnTouchOutside = array.getBoolean(0, true)
                            array.recycle()
                            it.outsideChecked = true
                        }
                        if (it.canceledOnTouchOutside) {
                            it.cancel()
                        }
                    }
                }
            }

            5 -> {
                // Ignore clicks that follow the last accepted one within 500 ms
                val now = System.currentTimeMillis()
                // Tag -101 holds the time of the last accepted click. A view without it reads 0,
                // so its first click passes.
                val lastClickTime = (v.getTag(-101) as? Long) ?: 0L
                if (now - lastClickTime < 500L) return
                v.setTag(-101, now)
                FeedBackFragment.handleCommitClick(target as FeedBackFragment)
            }

            6 -> {
                val itemView = v as NavigationMenuItemView
                target as u_2
                // f?.e is true only while the item action runs. It is cleared whether the action
                // succeeds or not.
                target.f?.e = true
                val itemData: MenuItemImpl? = itemView.itemData
                var result = target.d.performItemAction(itemData, target, 0)
                // The item is passed to f.b only when it is checkable and its action succeeded.
                // Otherwise result is forced to false, so the menu view is not updated.
                if ((itemData?.isCheckable ?: false) && result) {
                    target.f.b(itemData)
                } else {
                    result = false
                }
                target.f?.e = false
                if (result) {
                    target.updateMenuView(false)
                }
            }

            else -> {
                val itemData: MenuItem = (v as MenuItemView).itemData
                target as MenuHost
                val result = target.menu.performItemAction(itemData, target.callback, 0)
                // An item whose action was not performed is marked checked.
                if (!result) {
                    itemData.isChecked = true
                }
            }
        }
    }
}
