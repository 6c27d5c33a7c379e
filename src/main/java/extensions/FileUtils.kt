/*
 * The radius is converted from dp to px via dpToPx; clipToOutline is what makes the outline
 * actually cut the view.
 */
@file:JvmName("FileUtils")

package extensions

import android.view.View
import util.dpToPx
import outline.RoundOutlineProvider

/**
 * 按 dp 圆角裁剪 View
 */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = RoundOutlineProvider(radius.dpToPx(), 1)
    clipToOutline = true
}
