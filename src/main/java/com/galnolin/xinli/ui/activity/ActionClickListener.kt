/*
 * Routes a tap to one of several screen actions chosen by actionId, casting the held activity to
 * the screen that action belongs to. A tap within 500 ms of the previous one on the same view is
 * dropped, using a time stored in the view's tag. Id 0 shows a rewarded ad with a save callback,
 * but only once the canvas has a bead. Id 1 opens a new blank canvas, id 2 writes the crop as a
 * JPEG and opens settings, and any other id closes the settings screen.
 */
package com.galnolin.xinli.ui.activity

import android.graphics.Bitmap
import android.view.View
import com.ixvivan.biz.util.AdDisplayHelper
import com.ixvivan.common.base.BaseActivity
import app.market.StoragePathProvider
import app.ads.sdk.AppUtils
import java.io.FileOutputStream

class ActionClickListener(
    private val activity: BaseActivity<*>,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // ignore repeated taps within 500 ms
        val currentTimeMillis = System.currentTimeMillis()
        // A view with no stored time reads as 0, so its first tap always passes.
        if (currentTimeMillis - (view.getTag(-101) as? Long ?: 0L) < 500L) return
        view.setTag(-101, currentTimeMillis)
        when (actionId) {
            0 -> { // blank canvas: at least one bead must be placed
                val bind = (activity as BlankCanvasDetailActivity).mViewBinding
                val cells = bind.gridView.cellColors
                val colorCount = mutableMapOf<Int, Int>()
                for (row in cells) {
                    for (color in row) {
                        // A cell value of 0 means an empty cell. A grid whose cells are all 0
                        // leaves the map empty, so the toast shows.
                        if (color != 0) colorCount[color] = (colorCount[color] ?: 0) + 1
                    }
                }
                if (colorCount.isEmpty()) {
                    AppUtils.showToast("请先在画布上拼豆")
                } else {
                    AdDisplayHelper.showRewardedAd(
                        activity, BlankCanvasSaveCallback(activity)
                    )
                }
            }
            1 -> { // open a new blank canvas
                val columns = (activity as BlankCanvasAddActivity).getGridSize()
                val rows = activity.getGridSize()
                BlankCanvasDetailActivity.start(activity, columns, rows)
            }
            2 -> { // save the cropped picture and continue to the settings screen
                val activity = activity as CutPictureActivity
                val binding = activity.mViewBinding
                val croppedBmp = binding.ivCrop.getCroppedBitmap()
                // A null crop does nothing, with no toast.
                if (croppedBmp != null) {
                    val file = StoragePathProvider(activity, 1).getSubDirFile("crop", "crop_" + System.currentTimeMillis() + ".jpg")
                    // use closes the stream even if compress throws; 90 is the JPEG quality out of
                    // 100.
                    FileOutputStream(file).use { croppedBmp.compress(Bitmap.CompressFormat.JPEG,90,it) }
                    AppUtils.showToast("裁剪成功")
                    PinDouSettingActivity.start(activity, file.absolutePath)
                }
            }
            else -> {
                (activity as PinDouSettingActivity).finish()
            }
        }
    }
}
