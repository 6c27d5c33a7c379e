/*
 * Collects the grid settings for a bead pattern drawn from a cropped image. Columns and rows each
 * range from 15 to 300 and default to 15, and the color limit ranges from 4 to 221 and defaults to
 * 4. Each setting is a slider whose value is mirrored into a text view. start passes the image
 * path in. Generate forwards the path, the drawing name and the three slider values to
 * PinDouDetailActivity, while recrop just closes this screen.
 */
package com.galnolin.xinli.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.galnolin.xinli.databinding.ActivityPinDouSettingBinding
import com.galnolin.xinli.view.CustomProgressView
import com.ixvivan.biz.util.AdDisplayHelper
import com.ixvivan.common.base.BaseActivity
import util.loadImage

class PinDouSettingActivity : BaseActivity<ActivityPinDouSettingBinding>() {

    companion object {
        private const val PATH_KEY = "path"

        fun start(activity: BaseActivity<*>, path: String) {
            activity.startActivityWithCallBack<PinDouSettingActivity>(arrayOf(PATH_KEY to path))
        }
    }

    /**
     * min and max are set before value so that the default lies within the range. The text is
     * written directly because the listener is attached only after the default is set.
     */
    private fun bindSlider(
        progress: CustomProgressView,
        valueView: TextView,
        min: Int,
        max: Int,
        default: Int
    ) {
        progress.min = min
        progress.max = max
        progress.value = default
        valueView.text = default.toString()
        progress.onValueChangeListener = {
            valueView.text = it.toString()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AdDisplayHelper.showInterstitialAdDefault(this)

        // An empty path skips the preview but is still forwarded when generating.
        val path = intent.getStringExtra(PATH_KEY) ?: ""
        if (path.isNotEmpty()){
                mViewBinding.ivCroppedPreview.loadImage(path)
        }


        // 列数
        bindSlider(mViewBinding.progressColumn, mViewBinding.tvColumnValue, min = 15, max = 300, default = 15)

        // 行数
        bindSlider(mViewBinding.progressRow, mViewBinding.tvRowValue, min = 15, max = 300, default = 15)

        // 颜色
        bindSlider(mViewBinding.progressColor, mViewBinding.tvColorValue, min = 4, max = 221, default = 4)

        // 重新裁剪
        mViewBinding.tvRecrop.setOnClickListener {
            finish()
        }

        // 生成拼豆
        mViewBinding.tvGenerate.setOnClickListener {
            // Values are read at click time, so they match the sliders' current positions, and a
            // null name is sent as an empty string.
            startActivityWithCallBack<PinDouDetailActivity>(
                arrayOf(
                    "path" to path,
                    "name" to mViewBinding.etDrawingName.text?.toString().orEmpty(),
                    "columns" to mViewBinding.progressColumn.value,
                    "rows" to mViewBinding.progressRow.value,
                    "maxColors" to mViewBinding.progressColor.value
                )
            )
        }
    }
}
