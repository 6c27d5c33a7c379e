/*
 * Subclasses Logger2 to supply a base directory fixed at construction: the app cache directory
 * when type is 1, otherwise the files directory. Every other override returns a constant 0, 0f or
 * false, or does nothing.
 */
package app.market

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ads.sdk.Logger2

/**
 * 存储路径提供者
 */
class StoragePathProvider(context: Context, type: Int) : Logger2() {
    // type 为 1 时使用缓存目录，否则使用文件目录
    val path: String = when (type) {
        1 -> context.cacheDir.absolutePath
        else -> context.filesDir.absolutePath
    }

    /**
     * Returns the path resolved once in the constructor, so it does not change later.
     */
    override fun getBaseDir() = path

    override fun getState() = 0
    override fun isViewEligible(view: View?) = false
    override fun isFlinging(velocityX: Float, velocityY: Float) = false
    override fun getChildCount(layout: CoordinatorLayout) = 0
    override fun accepts(value: Float) = false
    override fun canScrollBy(view: View, delta: Float) = false
    override fun setMargins(lp: ViewGroup.MarginLayoutParams, start: Int, end: Int) {}
    override fun setMarginStart(lp: ViewGroup.MarginLayoutParams, margin: Int) {}
    override fun getMarginEnd(lp: ViewGroup.MarginLayoutParams) = 0
    override fun getMarginTop(lp: ViewGroup.MarginLayoutParams) = 0
    override fun getMaxValue() = 0
    override fun getMinValue() = 0
    override fun getOffset() = 0
    override fun getMode() = 0
    override fun getScale(pos: Int) = 0f
    override fun getViewOffset(chip: View) = 0
}
