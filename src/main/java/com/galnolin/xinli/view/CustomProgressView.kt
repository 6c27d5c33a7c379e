/*
 * A horizontal slider drawn as a track, a filled part and a round thumb. A touch maps its x
 * position to a value, which is stored through the clamping setter and then reported to the
 * listener.
 */
package com.galnolin.xinli.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * 滑块：在 min..max 间拖动取整数值
 */
class CustomProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var min = 0
    var max = 100
    var value = 0
        set(v) {
            // Clamped on each assignment, but later changes to min or max leave the value as is;
            // coerceIn throws if min exceeds max.
            field = v.coerceIn(min, max)
            invalidate()
        }
    var onValueChangeListener: ((Int) -> Unit)? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E0E0E0")
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF7A45")
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF7A45") }

    /**
     * The track is inset by this radius at both ends so the thumb stays inside the view.
     */
    private val thumbRadius: Float
        get() = height / 3f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val start = thumbRadius
        val end = width - thumbRadius
        val fraction = if (max > min) (value - min).toFloat() / (max - min) else 0f
        // Width 300, height 60, range 0..100 and value 25 give radius 20, track 20..280 and the
        // thumb at 85.
        val thumbX = start + (end - start) * fraction
        canvas.drawLine(start, centerY, end, centerY, trackPaint)
        canvas.drawLine(start, centerY, thumbX, centerY, progressPaint)
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                val start = thumbRadius
                val end = width - thumbRadius
                val fraction = ((event.x - start) / (end - start)).coerceIn(0f, 1f)
                // Inverse of the drawing math: x 150 on that track gives 130/260 = 0.5, so the
                // value is 50.
                val newValue = min + (fraction * (max - min)).roundToInt()
                // The listener fires only when the rounded value actually changes.
                if (newValue != value) {
                    value = newValue
                    onValueChangeListener?.invoke(value)
                }
            }
        }
        return true
    }
}
