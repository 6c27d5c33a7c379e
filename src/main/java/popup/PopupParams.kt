/*
 * Defaults are wrap-content width, a null corner radius, zero elevation and paddings, not
 * focusable, not outside-touchable, and no onCreated callback.
 */
package popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 弹出窗口参数：内容、尺寸、圆角与阴影（dp）、触摸行为，以及窗口建好后的回调
 */
class PopupParams {
    var contentView: View? = null
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var cornerRadius: Float? = null
    var elevation: Float = 0f
    var padding: Float = 0f
    var shadowPadding: Int = 0
    var focusable: Boolean = false
    var outsideTouchable: Boolean = false
    var onCreated: ((View, PopupWindow) -> Unit)? = null
}
