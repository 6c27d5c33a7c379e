/*
 * getOutline reads the view's width and height each time it is asked, so the rounded rectangle,
 * with radius in px, covers the whole view at its current size.
 */
package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圆角轮廓：四角按 radius（px）裁剪
 */
class RoundOutlineProvider(private val radius: Float, @JvmField val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
