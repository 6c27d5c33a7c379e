/*
 * Handles clicks for a SquareFragment, with behaviour chosen by action. Action 0 calls switchTab
 * with false, action 1 calls it with true, and any other value drives edit mode. Every branch
 * first debounces: the time of the last accepted click is stored as a tag on the clicked view, and
 * a click within 500 ms of it is dropped.
 */
package app.template

import android.view.View
import com.galnolin.xinli.ui.fragment.SquareFragment

/**
 * Fragment 通用点击监听
 *
 * 防抖动，避免快速点击导致多次调用
 */
class SquareClickListener(
    val owner: SquareFragment, val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val now = System.currentTimeMillis()
                // A view without the tag reads as 0, so its first click always passes. The tag
                // belongs to the view, so one listener on two views debounces each one separately.
                // For example, with clicks at 1000 and 1300 ms, the second is dropped and the tag
                // stays at 1000.
                val last = view.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                view.setTag(-101, now)
                SquareFragment.switchTab(owner,  false)
            }
            1 -> {
                val now = System.currentTimeMillis()
                val last = view.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                view.setTag(-101, now)
                SquareFragment.switchTab(owner,true)
            }
            else -> {
                val now = System.currentTimeMillis()
                val last = view.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                view.setTag(-101, now)
                // Outside edit mode a click enters it. Inside edit mode, a click leaves it when
                // nothing is selected and otherwise asks to confirm deleting the selection.
                if (!SquareFragment.isEditModeFor(owner)) {
                    SquareFragment.enterEditModeFor(owner)
                } else {
                    if (SquareFragment.getSelectedIdsFor(owner).isEmpty()) {
                        SquareFragment.exitEditModeFor(owner)
                    } else {
                        SquareFragment.showDeleteConfirmFor(owner)
                    }
                }
            }
        }
    }

}
