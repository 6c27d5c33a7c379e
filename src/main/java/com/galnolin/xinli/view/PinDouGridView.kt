/*
 * Shows a grid of colored cells by stretching a bitmap with one pixel per cell across the view,
 * and supports panning, pinch zoom and taps that report a row and column. setGrid stores the
 * colors, builds the bitmap, resets zoom and offsets and fits the grid, and onSizeChanged fits it
 * again once the view has a size. The on-screen cell size is baseScale times zoom, and onDraw, the
 * tap math and centerGrid all read that size together with offsetX and offsetY. Grid lines and
 * color codes are drawn only over visible cells, and only once those cells are large enough. Pinch
 * events go to a ZoomScaleListener built with this view.
 */
package com.galnolin.xinli.view

import app.zoom.ZoomScaleListener
import util.CommonUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.floor

class PinDouGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        val BACKGROUND_COLOR = Color.parseColor("#F5F5F0")
    }

    var columns: Int = 0
        private set
    var rows: Int = 0
        private set
    /**
     * Screen pixels per cell at zoom 1, set by fitToView. It stays 0 until both the grid and the
     * view have a nonzero size, and while it is 0 onDraw and taps do nothing.
     */
    private var baseScale: Float = 0f
    /**
     * Screen position of the grid's top-left corner. It is public, so other code can set it, and
     * the next centerGrid call clamps it again.
     */
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f
    private var dragging: Boolean = false
    /**
     * Where the gesture started. ACTION_UP compares the end point against this to tell a tap from
     * a drag.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Set when a second finger lands and cleared only on the next ACTION_DOWN, so a gesture that
     * included a pinch never ends as a tap.
     */
    private var multiTouch: Boolean = false
    var cellColors: Array<IntArray> = emptyArray()
        private set
    var gridBitmap: Bitmap? = null
        private set

    /**
     * With filtering off, stretching the tiny bitmap keeps each cell a sharp block; with filtering
     * on, neighboring colors would blend at cell edges.
     */
    private val bitmapPaint = Paint().apply {
        isFilterBitmap = false
        isDither = false
    }

    private val gridLinePaint = Paint().apply {
        color = Color.parseColor("#E0E0E0")
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }

    private val darkTextPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#333333")
        textAlign = Paint.Align.CENTER
    }

    private val lightTextPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    private val bitmapRect = RectF()

    /**
     * Multiplies baseScale. setGrid resets it to 1, which is the fitted size.
     */
    var zoom: Float = 1f
    val minZoom: Float = 6f

    var showGridLines: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    var colorCodeMap: Map<Int, String> = emptyMap()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A touch counts as a tap if it ends within 8 px of where it started. For example, a move of 5
     * px right and 5 px down gives 25 + 25 = 50, which is below 64.
     */
    private val tapSlop: Float = 8f
    private val gridLineMinCellSize = 6f
    private val textMinCellSize = 26f

    var onCellClickListener: ((row: Int, column: Int) -> Unit)? = null

    private val scaleDetector = ScaleGestureDetector(
        context, ZoomScaleListener(this, 1)
    )

    // Rebuilds the one-pixel-per-cell bitmap; empty cells (0) get the background color.
    fun setGrid(gridColumns: Int, gridRows: Int, cellColors: Array<IntArray>) {
        columns = gridColumns
        rows = gridRows
        this.cellColors = cellColors

        // The old bitmap is recycled before it is replaced, so a gridBitmap reference read earlier
        // must not be drawn afterward.
        gridBitmap?.recycle()
        gridBitmap = if (gridColumns > 0 && gridRows > 0) {
            val pixels = IntArray(gridColumns * gridRows)
            for (row in 0 until gridRows) {
                // getOrNull treats short or missing rows as empty cells, so cellColors does not
                // need to match the given column and row counts.
                val rowColors = cellColors.getOrNull(row)
                val startIndex = row * gridColumns
                for (col in 0 until gridColumns) {
                    val color = rowColors?.getOrNull(col) ?: Color.TRANSPARENT
                    pixels[startIndex + col] = if (color == Color.TRANSPARENT) BACKGROUND_COLOR else color
                }
            }
            Bitmap.createBitmap(gridColumns, gridRows, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, gridColumns, 0, 0, gridColumns, gridRows)
            }
        } else {
            null
        }

        // Zoom and offsets are reset before fitToView, so a new grid always starts fitted and
        // centered.
        zoom = 1f
        offsetX = 0f
        offsetY = 0f
        fitToView()
        invalidate()
    }

    private fun fitToView() {
        // Before layout, width and height are 0, so this returns early and onSizeChanged repeats
        // the fit once the size is known.
        if (columns == 0 || rows == 0 || width == 0 || height == 0) return
        val scaleX = width.toFloat() / columns.toFloat()
        val scaleY = height.toFloat() / rows.toFloat()
        // Taking the smaller ratio makes the whole grid fit. A 400x800 view with a 50x50 grid
        // gives min(8, 16) = 8 px per cell.
        baseScale = Math.min(scaleX, scaleY)
        centerGrid()
    }

    // Centers the grid when it fits, otherwise keeps the offset within the view bounds.
    fun centerGrid() {
        val scaledWidth = columns * baseScale * zoom
        val scaledHeight = rows * baseScale * zoom

        offsetX = if (scaledWidth <= width.toFloat()) {
            (width.toFloat() - scaledWidth) / 2f
        } else {
            // When the grid is wider than the view, offsetX is held between width - scaledWidth
            // and 0 so no gap shows at either edge. With width 400 and scaledWidth 1000, the
            // allowed range is -600 to 0.
            CommonUtils.clamp(offsetX, width.toFloat() - scaledWidth, 0f)
        }

        offsetY = if (scaledHeight <= height.toFloat()) {
            (height.toFloat() - scaledHeight) / 2f
        } else {
            CommonUtils.clamp(offsetY, height.toFloat() - scaledHeight, 0f)
        }
    }

    private fun getVisibleRange(cellSize: Float): IntArray {
        // Returns minCol, maxCol, minRow and maxRow, clamped to the grid. Example: offsetX -25,
        // cellSize 10 and width 100 give minCol 2 and maxCol min(columns, 12 + 1). The text loop
        // uses the max values as exclusive bounds, while the line loop uses them as inclusive
        // boundary indices.
        val minCol = Math.max(0, (-offsetX / cellSize).toInt())
        val maxCol = Math.min(columns, ((width - offsetX) / cellSize).toInt() + 1)
        val minRow = Math.max(0, (-offsetY / cellSize).toInt())
        val maxRow = Math.min(rows, ((height - offsetY) / cellSize).toInt() + 1)
        return intArrayOf(minCol, maxCol, minRow, maxRow)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val bitmap = gridBitmap ?: return
        val currentColumns = columns
        val currentRows = rows
        // A missing bitmap, an empty grid or a zero baseScale means nothing can be placed, so
        // nothing is drawn.
        if (currentColumns == 0 || currentRows == 0 || baseScale <= 0f) return

        val cellSize = baseScale * zoom
        bitmapRect.set(
            offsetX,
            offsetY,
            offsetX + currentColumns * cellSize,
            offsetY + currentRows * cellSize
        )
        canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint)

        if (showGridLines && cellSize >= gridLineMinCellSize) {
            val ranges = getVisibleRange(cellSize)
            val minCol = ranges[0]
            val maxCol = ranges[1]
            val minRow = ranges[2]
            val maxRow = ranges[3]
            if (minCol < maxCol && minRow < maxRow) {
                val startX = offsetX + minCol * cellSize
                val endX = offsetX + maxCol * cellSize
                val startY = offsetY + minRow * cellSize
                val endY = offsetY + maxRow * cellSize

                // Each line takes four floats, and n cells have n + 1 boundaries per axis, which
                // is why both counts add one.
                val lineCount = (maxCol - minCol + 1 + maxRow - minRow + 1) * 4
                val lineBuffer = FloatArray(lineCount)
                var index = 0

                // The inclusive range draws both outer edges of the visible block; maxCol as a
                // boundary index is at most columns, the grid's right edge.
                for (col in minCol..maxCol) {
                    val x = offsetX + col * cellSize
                    lineBuffer[index++] = x
                    lineBuffer[index++] = startY
                    lineBuffer[index++] = x
                    lineBuffer[index++] = endY
                }
                for (row in minRow..maxRow) {
                    val y = offsetY + row * cellSize
                    lineBuffer[index++] = startX
                    lineBuffer[index++] = y
                    lineBuffer[index++] = endX
                    lineBuffer[index++] = y
                }
                canvas.drawLines(lineBuffer, 0, index, gridLinePaint)
            }
        }

        // Codes appear only while grid lines are on, and a map key must equal the cell's color int
        // exactly.
        if (showGridLines && colorCodeMap.isNotEmpty() && cellSize >= textMinCellSize) {
            val ranges = getVisibleRange(cellSize)
            val minCol = ranges[0]
            val maxCol = ranges[1]
            val minRow = ranges[2]
            val maxRow = ranges[3]
            if (minCol < maxCol && minRow < maxRow) {
                // The font scales with the cell; a 40 px cell gets 15.2 px text.
                val fontSize = cellSize * 0.38f
                darkTextPaint.textSize = fontSize
                lightTextPaint.textSize = fontSize

                for (row in minRow until maxRow) {
                    val rowColors = cellColors.getOrNull(row)
                    for (col in minCol until maxCol) {
                        val color = rowColors?.getOrNull(col) ?: continue
                        if (color == Color.TRANSPARENT) continue
                        val code = colorCodeMap[color] ?: continue
                        // Light text on dark cells, dark text on light cells.
                        val luminance = (0.299 * Color.red(color)) + (0.587 * Color.green(color)) + (0.114 * Color.blue(color))
                        val textPaint = if (luminance < 128.0) lightTextPaint else darkTextPaint
                        val centerX = offsetX + (col + 0.5f) * cellSize
                        val centerY = offsetY + (row + 0.5f) * cellSize
                        // Ascent is negative and descent is positive, so subtracting their
                        // half-sum moves the baseline until the text is centered vertically on
                        // centerY.
                        val textY = centerY - (textPaint.ascent() + textPaint.descent()) / 2f
                        canvas.drawText(code, centerX, textY, textPaint)
                    }
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitToView()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event is fed to the scale detector first so it can track pinches; returning true
        // below keeps the rest of the gesture coming to this view.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
                downX = event.x
                downY = event.y
                multiTouch = false
                dragging = true
                // Keeps a parent container from taking over the touch stream while the grid is
                // being dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Panning pauses during a pinch, but the last position is still updated below.
                if (dragging && !scaleDetector.isInProgress) {
                    offsetX += event.x - lastTouchX
                    offsetY += event.y - lastTouchY
                    // Clamping after each move keeps a grid that is smaller than the view
                    // centered, and stops a larger grid from being dragged past its edges.
                    centerGrid()
                    invalidate()
                }
                lastTouchX = event.x
                lastTouchY = event.y
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The finger that stays becomes pointer 0, so panning goes on from its position
                // instead of jumping by the distance between the fingers.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastTouchX = event.getX(remaining)
                lastTouchY = event.getY(remaining)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                multiTouch = true
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                // A short single-finger touch counts as a tap on a cell.
                if (!multiTouch && deltaX * deltaX + deltaY * deltaY < tapSlop * tapSlop) {
                    val tappedX = event.x
                    val tappedY = event.y
                    val currentColumns = columns
                    val currentRows = rows
                    if (currentColumns != 0 && currentRows != 0 && baseScale > 0f) {
                        val cellSize = baseScale * zoom
                        // floor is used instead of toInt so that taps left of or above the grid
                        // give negative indices and are rejected. For example, -0.5 floors to -1,
                        // whereas toInt would give 0 and report cell 0.
                        val column = floor((tappedX - offsetX) / cellSize).toInt()
                        val row = floor((tappedY - offsetY) / cellSize).toInt()
                        if (column in 0 until currentColumns && row in 0 until currentRows) {
                            onCellClickListener?.invoke(row, column)
                        }
                    }
                }
            }

            // A cancelled gesture ends the drag and hands events back to the parent, without any
            // tap check.
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }
}
