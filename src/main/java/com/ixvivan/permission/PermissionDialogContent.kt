/*
 * Builds the content of a permission-explanation dialog: given a ViewDialog, it sets the dialog to
 * be top-aligned, non-cancelable and at 90% width, then installs a vertical layout holding a bold
 * title and the supplied message.
 */
package com.ixvivan.permission

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galnolin.xinli.R
import com.ixvivan.common.dialog.ViewDialog
import util.dp

/**
 * Implements (ViewDialog) -> Unit, so an instance can be passed anywhere a dialog-setup lambda is
 * expected.
 */
class PermissionDialogContent(
    private val activity: FragmentActivity,
    private val message: String,
) : (ViewDialog) -> Unit {
    override fun invoke(dialog: ViewDialog) {
        dialog.setGravity(Gravity.TOP)
        dialog.setCancelableFlag(false)
        dialog.setWidthPercent(0.9f)

        // 创建自定义视图
        val container =
            LinearLayout(activity).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.background_dialog_permission)
            }

        val title =
            TextView(activity).apply {
                text = activity.getString(R.string.permission_dialog_title)
                textSize = 13f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#000000"))
                setPadding(10.dp, 10.dp, 0, 0)
                // Each text view adds itself to the container inside apply, so the call order puts
                // the title above the message.
                container.addView(this)
            }

        val messageTextView =
            TextView(activity).apply {
                setPadding(10.dp, 5.dp, 10.dp, 10.dp)
                text = message
                setTextColor(Color.parseColor("#555555"))
                textSize = 12f
                container.addView(this)
            }

        // 设置自定义视图到对话框
        dialog.customView = container

        // Both arguments are ignored, so nothing else happens once the view is ready.
        dialog.onViewReady = { _, _ -> }
    }
}
