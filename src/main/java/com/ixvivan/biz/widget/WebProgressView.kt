/*
 * Draws a filled bar from the left edge whose width is the progress share of the view width, and
 * fades the view out once progress reaches 100. setWebProgress stores the value and calls
 * animateProgress, which starts the fade when loading has finished and always requests a redraw.
 * onDraw reads only currentProgress and the paint colour.
 */
package com.ixvivan.biz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.anim.SwitchingAnimatorListener

/**
 * 网页加载进度条：按进度（0~100）画一条色带，加载完成后隐藏
 */
class WebProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint()

    /** 是否正在加载 */
    var isLoading = false

    /** 当前进度（0~100） */
    var currentProgress = 0f

    /** 0 空闲，2 加载完成、正在淡出 */
    var state = 0

    /**
     * Reads and writes currentProgress without invalidate, so a value set here shows only at the
     * next redraw.
     */
    var progress: Float
        get() = currentProgress
        set(value) { currentProgress = value }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** 网页进度回调：到 100 时结束加载 */
    fun setWebProgress(progress: Int) {
        currentProgress = progress.toFloat()
        // Uses >= 100, so any value of 100 or more also ends loading and starts the fade.
        animateProgress(progress >= 100)
    }

    /** 按当前进度重绘，结束时隐藏 */
    fun animateProgress(finished: Boolean) {
        if (finished) {
            isLoading = false
            state = 2
            animate().alpha(0f).setListener(SwitchingAnimatorListener(this, 6))
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, a width of 1080 and progress 40 give a rectangle from 0 to 432 px across
        // the full height.
        canvas.drawRect(0f, 0f, width * currentProgress / 100f, height.toFloat(), paint)
    }
}
