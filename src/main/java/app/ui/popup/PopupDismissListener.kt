/*
 * Holds a PopupParams owner and serves as a PopupWindow dismiss callback.
 */
package app.ui.popup

import android.widget.PopupWindow
import popup.PopupParams

class PopupDismissListener(private val owner: PopupParams) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
    }
}
