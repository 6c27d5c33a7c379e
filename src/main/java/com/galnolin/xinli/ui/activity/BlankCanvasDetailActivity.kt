package com.galnolin.xinli.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnolin.xinli.bean.PinDouWorkBean
import com.galnolin.xinli.databinding.ActivityBlankCanvasDetailBinding
import com.galnolin.xinli.databinding.ItemColorSwatchBinding
import com.galnolin.xinli.ui.MainActivity
import com.galnolin.xinli.utils.BeadColorItem
import com.galnolin.xinli.view.PinDouGridView
import com.ixvivan.biz.util.AdDisplayHelper
import com.ixvivan.common.base.BaseActivity
import helper.bitmapToBytes
import util.dp
import app.ads.sdk.AppUtils
import app.market.SpacingItemDecoration
import app.market.StoragePathProvider

/**
 * 空白画布页面，支持自定义列数和行数的画布，用户可以选择颜色进行涂抹
 * 用户可以在这个页面保存作品
 */
class BlankCanvasDetailActivity : BaseActivity<ActivityBlankCanvasDetailBinding>() {
    /**
     * Index into swatches of the colour that cell taps paint; it starts at the first swatch and
     * changes only when a swatch is clicked.
     */
    private var selectedIndex: Int = 0
    /**
     * The fixed palette. Its order is the order shown in the colour list, and each colorInt is
     * looked up again in saveDrawing to recover the code for a painted colour.
     */
    private val swatches: List<ColorSwatch> = listOf(
        ColorSwatch("H1", "#FFFFFF".toColorInt()),
        ColorSwatch("H7", "#000000".toColorInt()),
        ColorSwatch("F5", "#D80127".toColorInt()),
        ColorSwatch("A4", "#FFE953".toColorInt()),
        ColorSwatch("B5", "#00BD35".toColorInt()),
        ColorSwatch("C8", "#0188D3".toColorInt()),
        ColorSwatch("D5", "#B843C5".toColorInt()),
        ColorSwatch("E6", "#FF346B".toColorInt()),
        ColorSwatch("G1", "#FFE2CE".toColorInt()),
        ColorSwatch("M4", "#DACEBE".toColorInt())
    )
    /**
     * Both colours are private and are read only through the companion getters below.
     */
    private val highlightColor = "#FEDD52".toColorInt()
    private val backgroundColor = "#FFFFFF".toColorInt()

    /**
     * Built lazily so that mViewBinding.rvColors exists when the delegate is first touched in
     * onActivityCreated.
     */
    private val colorAdapter by lazy {
        ColorSwatchDelegate(
            this,
            mViewBinding.rvColors,
            ItemColorSwatchBinding::inflate,
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AdDisplayHelper.showInterstitialAdDefault(this)
        // Missing extras fall back to a 30 by 30 canvas. For example, start(activity, 40, 20)
        // gives 20 rows of 40 cells each.
        val columns = intent.getIntExtra(EXTRA_COLUMNS, 30)
        val rows = intent.getIntExtra(EXTRA_ROWS, 30)
        mViewBinding.gridView.setGrid(
            gridColumns = columns,
            gridRows = rows,
            cellColors = Array(rows) { IntArray(columns) { 0 } }
        )
        // Maps each palette colour to its code for the grid view; if two swatches shared a colour,
        // associate would keep the last code.
        mViewBinding.gridView.colorCodeMap = swatches.associate { it.colorInt to it.code }

        mViewBinding.rvColors.addItemDecoration(
            SpacingItemDecoration(9.dp, 0)
        )

        colorAdapter.setData(swatches)
        // Clicking a swatch stores its position and refreshes the list, so the selection state is
        // redrawn.
        colorAdapter.setOnItemClickListener { _, position ->
            selectedIndex = position
            colorAdapter.notifyDataChanged()
        }
        // Cell taps write straight into the grid's own cellColors array, which saveDrawing later
        // reads. A bad row, a bad column or a bad selected index leaves the canvas unchanged.
        mViewBinding.gridView.onCellClickListener = setOnCellClickListener@{ row, column ->
            val selectedColor = swatches.getOrNull(selectedIndex)?.colorInt ?: return@setOnCellClickListener
            val currentRow = mViewBinding.gridView.cellColors.getOrNull(row) ?: return@setOnCellClickListener
            if (column !in currentRow.indices) return@setOnCellClickListener
            currentRow[column] = selectedColor
            // 同步更新预缓冲位图
            mViewBinding.gridView.gridBitmap?.setPixel(
                column, row, if (selectedColor == 0) PinDouGridView.BACKGROUND_COLOR else selectedColor
            )
            // Without invalidate, neither the changed array nor the changed pixel would be shown.
            mViewBinding.gridView.invalidate()
        }

        mViewBinding.tvSaveWork.setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Returns the thumbnail's absolute path, or "" when there is no bitmap or the write throws. A
     * repeated id overwrites the same file.
     */
    private fun saveThumbnail(id: String): String {
        val bitmap = mViewBinding.gridView.gridBitmap ?: return ""
        val file = StoragePathProvider(this, 0).getSubDirFile("pin_dou_thumbnails", "$id.png")
        return runCatching {
            file.writeBytes(bitmapToBytes(bitmap, Bitmap.CompressFormat.PNG))
            file.absolutePath
        }.getOrDefault("")
    }

    fun saveDrawing() {
        val gridView = mViewBinding.gridView
        val columns = gridView.columns
        val rows = gridView.rows
        val cellColors = gridView.cellColors

        // 统计各颜色使用次数
        val countMap = linkedMapOf<Int, Int>()
        for (row in cellColors) {
            for (color in row) {
                if (color != Color.TRANSPARENT) {
                    countMap[color] = (countMap[color] ?: 0) + 1
                }
            }
        }
        // An all-transparent canvas is not saved; the user gets a toast and stays on the page.
        if (countMap.isEmpty()) {
            AppUtils.showToast("请先在画布上拼豆")
            return
        }

        val colors = countMap.entries.sortedByDescending { it.value }.map { (colorInt, count) ->
            val code = swatches.firstOrNull { it.colorInt == colorInt }?.code ?: ""
            BeadColorItem(code = code, colorInt = colorInt, count = count)
        }
        // This equals the number of non-transparent cells.
        val totalBeads = colors.sumOf { it.count }

        val name = mViewBinding.etDrawingName.text?.toString().orEmpty()
            .ifEmpty { "我的拼豆" }
        // The millisecond id also names the thumbnail file. createTime is read separately, so it
        // can differ slightly from the id.
        val workId = System.currentTimeMillis().toString()
        val thumbnailPath = saveThumbnail(workId)

        AppUtils.saveWork(
            PinDouWorkBean(
                id = workId,
                name = name,
                columns = columns,
                rows = rows,
                cellColors = cellColors,
                colorItems = colors,
                totalBeads = totalBeads,
                thumbnailPath = thumbnailPath,
                createTime = System.currentTimeMillis(),
            )
        )

        AppUtils.showToast("保存成功")
        // Opens MainActivity and then closes this page, so back navigation does not return to the
        // saved canvas.
        MainActivity.start(this)
        finish()
    }

    @Keep
    data class ColorSwatch(val code: String, val colorInt: Int)

    companion object {
        private const val EXTRA_COLUMNS = "columns"
        private const val EXTRA_ROWS = "rows"

        /**
         * Passes columns and rows under the same keys that onActivityCreated reads.
         */
        fun start(activity: BaseActivity<*>, columns: Int, rows: Int) {
            activity.startActivityWithCallBack<BlankCanvasDetailActivity>(arrayOf(EXTRA_COLUMNS to columns, EXTRA_ROWS to rows))
        }

        fun getSelectedIndex(activity: BlankCanvasDetailActivity) = activity.selectedIndex

        fun getHighlightColor(activity: BlankCanvasDetailActivity) = activity.highlightColor

        fun getBackgroundColor(activity: BlankCanvasDetailActivity) = activity.backgroundColor
    }
}
