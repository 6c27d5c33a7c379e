/*
 * On click, runs action and dismisses dialog, using the same 500 ms debounce kept in the view's
 * tag under key -101. Both constructors set identical fields and differ only in parameter order.
 * Types 0 to 3 run action before dismissing, and type 4 and every other value dismiss first. So if
 * action throws, the dialog stays open only for types 0 to 3. In every branch the tag is written
 * before either call, so a throwing action still starts the 500 ms window.
 */
package app.click

import android.app.Dialog
import android.view.View

class DialogDismissClickListener : View.OnClickListener {
    /**
     * Chooses only whether action or dismiss runs first.
     */
    private val type : Int
    private val dialog : Dialog?
    private val action : () -> Unit

    constructor(dialog: Dialog?,action: () -> Unit,type: Int){
        this.type=type
        this.dialog=dialog
        this.action=action
    }
    /**
     * Same as the first constructor, with action passed before dialog.
     */
    constructor(action: () -> Unit,dialog: Dialog?,type: Int){
        this.type=type
        this.dialog=dialog
        this.action=action
    }
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val l = System.currentTimeMillis()
                // A missing or non-Long tag counts as 0, so the first click always passes.
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                if (l - lastClickTime < 500L) true
                else {
                    view.setTag(-101, l)
                    false
                }.also {
                    if (!it) {
                        // action runs while the dialog is still showing.
                        action()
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
                        action()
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
                        action()
                        dialog?.dismiss()
                    }
                }
            }
            3 -> {
                val l = System.currentTimeMillis()
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                // Inverted form of the same 500 ms test.
                if (l - lastClickTime >= 500L) {
                    view.setTag(-101, l)
                    action()
                    dialog?.dismiss()
                }
            }
            4 -> {
                val l = System.currentTimeMillis()
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                if (l - lastClickTime >= 500L) {
                    view.setTag(-101, l)
                    // Here the dialog is dismissed before action runs.
                    dialog?.dismiss()
                    action()
                }
            }
            else -> {
                // Any type other than 0 to 4, such as -1 or 5, behaves like type 4.
                val l = System.currentTimeMillis()
                val lastClickTime = (view.getTag(-101) as? Long) ?: 0L
                if (l - lastClickTime >= 500L) {
                    view.setTag(-101, l)
                    dialog?.dismiss()
                    action()
                }
            }
        }
    }
}
