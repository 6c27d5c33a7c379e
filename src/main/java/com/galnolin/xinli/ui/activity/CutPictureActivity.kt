/*
 * Shows a picture in a crop view above a three-column grid of preset aspect ratios. The picture
 * comes from an intent path that is either an asset or a file. The bitmap is decoded on the IO
 * dispatcher inside a lifecycle coroutine. Back on the main thread, the crop view gets the ratio
 * of the item at selectedIndex. The action button first shows an interstitial, and only its
 * callback runs ActionClickListener with code 2.
 */
package com.galnolin.xinli.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galnolin.xinli.databinding.ActivityCutPictureBinding
import com.galnolin.xinli.databinding.ItemCutPictureBinding
import com.ixvivan.biz.util.AdDisplayHelper
import com.ixvivan.common.base.BaseActivity
import helper.decodeSampledBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CutPictureActivity: BaseActivity<ActivityCutPictureBinding>() {

    companion object{
        private const val PATH_KEY = "path"
        private const val IS_ASSET_KEY = "isAsset"
    }

    /** 预设裁剪比例：null 对应原图 */
    @Keep
    data class AspectItem(
        val label: String,
        val ratio: Float?
    )

    /**
     * selectedIndex indexes this list, so index 1 is the 1:1 entry, and the null ratio of the
     * first entry keeps the picture's own aspect.
     */
    private val aspectItems = listOf(
        AspectItem("原图", null),
        AspectItem("1:1", 1f),
        AspectItem("3:4", 3f / 4f),
        AspectItem("4:3", 4f / 3f),
        AspectItem("2:3", 2f / 3f),
        AspectItem("3:2", 3f / 2f)
    )

    /**
     * Starts at 1, giving a square crop, and is read when the bitmap finishes loading.
     */
    var selectedIndex = 1

    /**
     * Built lazily so that mViewBinding exists first; three columns lay the six items out in two
     * rows.
     */
    private val adapter: AspectItemDelegate by lazy {
        AspectItemDelegate(this, mViewBinding.recycler, ItemCutPictureBinding::inflate, GridLayoutManager(this, 3))
    }

    /**
     * Assets are decoded at full size from a stream that use closes. Files go through
     * decodeSampledBitmap bounded by 2048 by 2048. Either branch can return null when decoding
     * fails, while a missing asset throws from assets.open instead.
     */
    private fun decodeBitmap(path: String, isAsset: Boolean): Bitmap? {
        return if (isAsset) {
            assets.open(path).use { BitmapFactory.decodeStream(it) }
        } else {
            decodeSampledBitmap(2048, 2048, path)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AdDisplayHelper.showInterstitialAdDefault(this)

        // A missing extra becomes an empty string, which still goes to the decoder.
        val path = intent.getStringExtra(PATH_KEY) ?: ""
        val isAsset = intent.getBooleanExtra(IS_ASSET_KEY, false)

        // 原图 + 预设比例
        adapter.setData(aspectItems)

        // 协程加载位图并绑定到裁剪控件（支持本地绝对路径或 asset 路径）
        lifecycleScope.launch {
            // A null bitmap ends the coroutine early, leaving the crop view empty and its ratio
            // unset.
            val bitmap = withContext(Dispatchers.IO) {
                decodeBitmap(path, isAsset)
            } ?: return@launch
            mViewBinding.ivCrop.setImageBitmap(bitmap)
            mViewBinding.ivCrop.aspectRatio = aspectItems[selectedIndex].ratio
        }

        // The crop runs only from the interstitial's skip or close callback, so it waits on the ad.
        mViewBinding.tvBtn.setOnClickListener {
            AdDisplayHelper.showInterstitialAdDefault(this,onSkip = {
                ActionClickListener(this, 2).onClick(it)
            })
        }
    }
}
