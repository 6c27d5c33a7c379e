/*
 * Dismisses the given dialog on click. Clicks that arrive within 500 ms of the last accepted click
 * on the same view are ignored. The time of the last accepted click is kept in the view's tag
 * under key -101, so any other listener using that key on the same view shares the window. Every
 * type value, including the else branch, gives the same result.
 */
package app.click

import android.app.Dialog
import android.view.View

class DialogCloseClickListener (private val dialog: Dialog?,private val type : Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val l = System.currentTimeMillis()
                // A missing or non-Long tag counts as 0, so the first click always passes.
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                // True means too soon. For example, with the last accepted click at 1000 ms, a
                // click at 1300 ms (gap 300) is ignored and leaves the tag alone, while a click at
                // 1600 ms (gap 600) is accepted and stores 1600. Ignored clicks never move the
                // window.
                if (l - lastClickTime < 500L) true
                else {
                    view.setTag(-101, l)
                    false
                }.also {
                    if (!it) {
                        // With a null dialog, the click still updates the tag.
                        dialog?.dismiss()
                    }
                }
            }
            1 -> {
                val l = System.currentTimeMillis()
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                if (l - lastClickTime < 500L) true
                else {
                    view.setTag(-101, l)
                    false
                }.also {
                    if (!it) {
                        dialog?.dismiss()
                    }
                }
            }
            2 -> {
                val l = System.currentTimeMillis()
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                if (l - lastClickTime < 500L) true
                else {
                    view.setTag(-101, l)
                    false
                }.also {
                    if (!it) {
                        dialog?.dismiss()
                    }
                }
            }
            3 -> {
                val l = System.currentTimeMillis()
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                // Same rule as the other branches, written as a direct test.
                if (l - lastClickTime >= 500L) {
                    view.setTag(-101, l)
                    dialog?.dismiss()
                }
            }
            4 -> {
                val l = System.currentTimeMillis()
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                if (l - lastClickTime < 500L) true
                else {
                    view.setTag(-101, l)
                    false
                }.also {
                    if (!it) {
                        dialog?.dismiss()
                    }
                }
            }
            else -> {
                val l = System.currentTimeMillis()
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                if (l - lastClickTime < 500L) true
                else {
                    view.setTag(-101, l)
                    false
                }.also {
                    if (!it) {
                        dialog?.dismiss()
                    }
                }
            }
        }
    }
}
