/*
 * Handles pinch-zoom for one of two views chosen by mode. Mode 0 scales a CropImageView's image
 * matrix, and any other mode zooms a PinDouGridView around the gesture focus. Both clamp the
 * resulting scale and then ask the view to redraw.
 */
package app.zoom

import android.view.ScaleGestureDetector
import android.view.View
import com.galnolin.xinli.view.CropImageView
import com.galnolin.xinli.view.PinDouGridView
import util.CommonUtils

class ZoomScaleListener(private val view: View, private val mode: Int) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return when (mode) {
            0 -> {
                val factor = detector.scaleFactor
                val focusX = detector.focusX
                val focusY = detector.focusY
                val crop = view as CropImageView
                crop.bitmap?.let { bitmap ->
                    val oldScale = crop.scale
                    // Scale is kept between baseScale and maxScale. For example, old 2 with factor
                    // 1.5 and max 2.5 gives 2.5, so a real factor of 1.25 is applied to the
                    // matrix.
                    val newScale = CommonUtils.clamp(
                        oldScale * factor,
                        crop.baseScale,
                        crop.maxScale
                    )
                    val realFactor = newScale / oldScale
                    // At a limit the real factor is 1, so the matrix and rect are left untouched.
                    if (realFactor != 1f) {
                        crop.imageMatrix.postScale(realFactor, realFactor, focusX, focusY)
                        crop.scale = newScale
                        crop.updateImageRect()
                        crop.clampImage()
                        crop.invalidate()
                    }
                }
                true
            }
            else -> {
                val grid = view as PinDouGridView
                val old = grid.zoom
                // The zoom is clamped between 1 and grid.minZoom, and the offsets below use the
                // clamped ratio.
                val new = CommonUtils.clamp(
                    old * detector.scaleFactor, 1f, grid.minZoom
                )
                val s = new / old
                // This keeps the point under the focus fixed. For example, focus 100, offset 20
                // and ratio 2 give 100 - 80*2 = -60.
                grid.offsetX = detector.focusX - (detector.focusX - grid.offsetX) * s
                grid.offsetY = detector.focusY - (detector.focusY - grid.offsetY) * s
                grid.zoom = new
                grid.centerGrid()
                grid.invalidate()
                true
            }
        }
    }
}
