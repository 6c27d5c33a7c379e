package app.ui.popup

import android.widget.PopupWindow

class PopupDismissListener(private val owner: ComplaintTypes) : PopupWindow.OnDismissListener {
    /**
     * Dismissing the popup takes no action here.
     */
    override fun onDismiss() {
    }
}
