/*
 * Keeps a bitmap under a centered crop rectangle and cuts out the pixels it covers. resetImage
 * sizes cropRect and sets imageMatrix; it runs when the bitmap, aspect ratio or view size changes,
 * and waits until both a bitmap and a non-zero size exist. Every drag edits imageMatrix, refreshes
 * imageRect from it, clamps and redraws. getCroppedBitmap maps cropRect back through the inverse
 * matrix.
 */
package com.galnolin.xinli.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import app.zoom.ZoomScaleListener
import kotlin.math.roundToInt

/**
 * 裁剪控件：裁剪框按比例居中，图片可拖动、双指缩放，始终铺满裁剪框
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var bitmap: Bitmap? = null
        private set
    val imageMatrix = Matrix()
    var scale = 1f
    var baseScale = 1f
        private set
    /**
     * Read fresh each time, so it follows baseScale after each reset; a baseScale of 0.45 allows
     * up to 2.25.
     */
    val maxScale: Float
        get() = baseScale * 5f

    /** 裁剪框宽高比，null 为原图比例 */
    var aspectRatio: Float? = null
        set(value) {
            field = value
            resetImage()
        }

    private val cropRect = RectF()
    private val imageRect = RectF()
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this, 0))
    private val imagePaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    fun setImageBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        resetImage()
    }

    private fun resetImage() {
        val bm = bitmap ?: return
        if (width == 0 || height == 0) return
        // A null aspectRatio takes the bitmap's own ratio, so 3000×2000 gives 1.5.
        val ratio = aspectRatio ?: (bm.width.toFloat() / bm.height)
        // Fits by width at 90% of the view, or by height if the height would overflow; a 1000×2000
        // view with ratio 1 gives cropRect (50, 550, 950, 1450).
        var frameWidth = width * 0.9f
        var frameHeight = frameWidth / ratio
        if (frameHeight > height * 0.9f) {
            frameHeight = height * 0.9f
            frameWidth = frameHeight * ratio
        }
        cropRect.set(
            (width - frameWidth) / 2f, (height - frameHeight) / 2f,
            (width + frameWidth) / 2f, (height + frameHeight) / 2f
        )
        // The larger ratio makes the bitmap cover the frame both ways: 3000×2000 into 900×900
        // gives max(0.3, 0.45) = 0.45, so the image is 1350×900.
        baseScale = maxOf(frameWidth / bm.width, frameHeight / bm.height)
        scale = baseScale
        imageMatrix.setScale(scale, scale)
        // Centers the image on the frame; in that example the offset is (-175, 550).
        imageMatrix.postTranslate(cropRect.centerX() - bm.width * scale / 2f, cropRect.centerY() - bm.height * scale / 2f)
        updateImageRect()
        invalidate()
    }

    fun updateImageRect() {
        val bm = bitmap ?: return
        imageRect.set(0f, 0f, bm.width.toFloat(), bm.height.toFloat())
        // Maps the bitmap bounds into view coordinates; it must follow every matrix change because
        // clampImage reads imageRect.
        imageMatrix.mapRect(imageRect)
    }

    /** 平移图片，使其不露出裁剪框 */
    fun clampImage() {
        val dx = when {
            // When both edges lie inside, the left or top edge wins; a left edge at 60 against 50
            // shifts by -10.
            imageRect.left > cropRect.left -> cropRect.left - imageRect.left
            imageRect.right < cropRect.right -> cropRect.right - imageRect.right
            else -> 0f
        }
        val dy = when {
            imageRect.top > cropRect.top -> cropRect.top - imageRect.top
            imageRect.bottom < cropRect.bottom -> cropRect.bottom - imageRect.bottom
            else -> 0f
        }
        imageMatrix.postTranslate(dx, dy)
        updateImageRect()
    }

    /** 裁剪框内的原图像素 */
    fun getCroppedBitmap(): Bitmap? {
        val bm = bitmap ?: return null
        if (cropRect.isEmpty) return null
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        val source = RectF(cropRect)
        // In the example, cropRect maps back to (500, 0, 2500, 2000) in bitmap pixels, a 2000×2000
        // square.
        inverse.mapRect(source)
        // Clamping keeps the region inside the bitmap and at least one pixel wide and high, as
        // createBitmap requires.
        val left = source.left.roundToInt().coerceIn(0, bm.width - 1)
        val top = source.top.roundToInt().coerceIn(0, bm.height - 1)
        val right = source.right.roundToInt().coerceIn(left + 1, bm.width)
        val bottom = source.bottom.roundToInt().coerceIn(top + 1, bm.height)
        return Bitmap.createBitmap(bm, left, top, right - left, bottom - top)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The scale detector sees every event; a one-finger drag moves the image only when no
        // pinch is running.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && !scaleDetector.isInProgress) {
                imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
                updateImageRect()
                clampImage()
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Hands tracking to the finger that stays, so the next move does not jump by the
                // gap between the fingers.
                val other = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(other)
                lastY = event.getY(other)
                return true
            }
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bm = bitmap ?: return
        canvas.drawBitmap(bm, imageMatrix, imagePaint)
        // The mask bands above and below span the full width; the side strips are only frame-tall,
        // so nothing is shaded twice.
        canvas.drawRect(0f, 0f, width.toFloat(), cropRect.top, maskPaint)
        canvas.drawRect(0f, cropRect.bottom, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, maskPaint)
        canvas.drawRect(cropRect.right, cropRect.top, width.toFloat(), cropRect.bottom, maskPaint)
        canvas.drawRect(cropRect, framePaint)
    }
}
