/*
 * Shows a bead-pattern grid with per-color bead counts, and saves it as a work or a local
 * template. onActivityCreated picks one of three sources from the intent, in this priority: a
 * saved work, a local template, or an image path. The image path is quantized to PaletteBuilder
 * colors on a background dispatcher. Every source ends in renderGridResult, which fills the views
 * and stores gridResult. saveWork and saveAsTemplate read that state, so both refuse to run until
 * a grid has been rendered. onTabChanged switches between a plain grid and a grid-lines view with
 * the color list.
 */
package com.galnolin.xinli.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galnolin.xinli.bean.PinDouWorkBean
import com.galnolin.xinli.bean.TemplateBean
import com.galnolin.xinli.data.TemplateRepository
import com.galnolin.xinli.databinding.ActivityPinDouDetailBinding
import com.galnolin.xinli.databinding.ItemPinDouColorBinding
import com.galnolin.xinli.ui.MainActivity
import com.galnolin.xinli.utils.BeadColorItem
import com.galnolin.xinli.utils.PaletteBuilder
import com.galnolin.xinli.utils.PinDouGridResult
import com.ixvivan.biz.util.AdDisplayHelper
import com.ixvivan.common.base.BaseActivity
import helper.bitmapToBytes
import helper.decodeSampledBitmap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.market.StoragePathProvider
import app.ads.sdk.AppUtils
import com.hjq.permissions.ActivityStarter

/**
 * Screen that builds or loads one bead grid and offers saving it; the bottom actions and the
 * editable name depend on which intent extras started it.
 */
class PinDouDetailActivity : BaseActivity<ActivityPinDouDetailBinding>() {
    /**
     * Last rendered grid; stays null until renderGridResult runs, and the save methods show a
     * failure toast while it is null.
     */
    private var gridResult: PinDouGridResult? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AdDisplayHelper.showInterstitialAdDefault(this)
        val workId = intent.getStringExtra(WORK_ID_KEY) ?: ""
        val templateId = intent.getStringExtra(TEMPLATE_ID_KEY) ?: ""
        val pathStr = intent.getStringExtra(PATH_KEY) ?: ""
        // A missing or empty name extra both fall back to the default title shown in the name
        // field.
        val name = (intent.getStringExtra(NAME_KEY) ?: "").ifEmpty { "我的拼豆" }
        val column = intent.getIntExtra(COLUMNS_KEY, 15)
        val rows = intent.getIntExtra(ROWS_KEY, 15)
        val maxColors = intent.getIntExtra(MAX_COLORS_KEY, 4)
        // A non-empty template id forces template mode even without the flag, which disables
        // renaming and hides the bottom actions.
        val isTemplateMode = intent.getBooleanExtra(IS_TEMPLATE_KEY, false) || templateId.isNotEmpty()
        mViewBinding.etDrawingName.setText(name)
        mViewBinding.etDrawingName.isEnabled = !isTemplateMode
        setupBottomActions(workId, isTemplateMode)
        mViewBinding.tvTab1.setOnClickListener(DetailActionClickListener(this, 2))
        mViewBinding.tvTab2.setOnClickListener(DetailActionClickListener(this, 3))
        mViewBinding.gridView.showGridLines = false
        // A work id wins over a template id, and both win over an image path; each branch returns,
        // so only one source is ever rendered.
        if (workId.isNotEmpty()) {
            val work = AppUtils.getSavedWorks().firstOrNull { it.id == workId }
            if (work == null) {
                AppUtils.showToast("图纸不存在")
                return
            }
            // The stored name replaces whatever name extra was passed.
            mViewBinding.etDrawingName.setText(work.name)
            renderGridResult(
                PinDouGridResult(work.columns, work.rows, work.cellColors, work.colorItems, work.totalBeads)
            )
            return
        }
        if (templateId.isNotEmpty()) {
            val template = TemplateRepository.getLocalTemplates().firstOrNull { it.id == templateId }
            if (template == null) {
                AppUtils.showToast("模板不存在")
                return
            }
            mViewBinding.etDrawingName.setText(template.name)
            renderGridResult(
                PinDouGridResult(template.column, template.line, template.cellColors, template.colorItems, template.number)
            )
            return
        }
        if (pathStr.isEmpty()) {
            AppUtils.showToast("图片路径为空")
            return
        }
        // Only the image branch is asynchronous; the loading dialog stays up until the coroutine
        // below resumes on the main thread.
        showLoading("正在生成图纸...")
        // lifecycleScope cancels this work if the activity is destroyed, so no render happens
        // after that.
        lifecycleScope.launch {
            val result = withContext(Dispatchers.Default) {
                val paletteColors = PaletteBuilder()
                // A failed decode makes the whole block return null, which is reported after the
                // loading dialog closes.
                val source = decodeSampledBitmap(1024, 1024, pathStr) ?: return@withContext null
                val ratio = source.width.toFloat() / source.height
                val targetRatio = column.toFloat() / rows.toFloat()
                val innerWidth: Int
                val innerHeight: Int
                // Fit the image inside the grid while keeping its aspect ratio
                if (ratio > targetRatio) {
                    innerWidth = column
                    // Example: an 800×600 image gives ratio 1.333, which is wider than a 15×15
                    // grid's 1.0. So innerWidth is 15 and innerHeight is round(15 / 1.333) = 11;
                    // maxOf keeps very thin images at least one cell.
                    innerHeight = maxOf(1, (column / ratio).roundToInt())
                } else {
                    innerHeight = rows
                    innerWidth = maxOf(1, (rows * ratio).roundToInt())
                }
                // Centers the image; in the 15×11 example offsetX is 0 and offsetY is (15 − 11) /
                // 2 = 2, leaving rows 0–1 and 13–14 empty.
                val offsetX = (column - innerWidth) / 2
                val offsetY = (rows - innerHeight) / 2
                val scaled = Bitmap.createScaledBitmap(source, innerWidth, innerHeight, true)
                val pixels = IntArray(innerWidth * innerHeight)
                scaled.getPixels(pixels, 0, innerWidth, 0, 0, innerWidth, innerHeight)
                // The pixels are already copied into the array, so the scaled bitmap can be
                // released here.
                scaled.recycle()

                // Palette index per cell, -1 for cells outside the image
                val grid = Array(rows) { IntArray(column) { -1 } }
                // Counts how many cells chose each palette index, before any color limit is
                // applied.
                val countMap = HashMap<Int, Int>()
                for (y in 0 until innerHeight) {
                    val rowOffset = y * innerWidth
                    for (x in 0 until innerWidth) {
                        val color = pixels[rowOffset + x]
                        val r = Color.red(color)
                        val g = Color.green(color)
                        val b = Color.blue(color)
                        var bestIndex = 0
                        // The squared distance is at most 3 × 255² = 195075, so an Int holds it; a
                        // strict less-than keeps the earliest palette entry on ties.
                        var bestDistance = Int.MAX_VALUE
                        // Nearest palette color by squared RGB distance
                        paletteColors.forEachIndexed { index, entry ->
                            val col = entry.color
                            val dr = r - Color.red(col)
                            val dg = g - Color.green(col)
                            val db = b - Color.blue(col)
                            val distance = dr * dr + dg * dg + db * db
                            if (distance < bestDistance) {
                                bestDistance = distance
                                bestIndex = index
                            }
                        }
                        // Image coordinates are shifted by the centering offsets into grid
                        // coordinates.
                        grid[y + offsetY][x + offsetX] = bestIndex
                        countMap[bestIndex] = (countMap[bestIndex] ?: 0) + 1
                    }
                }

                // Distinct palette indices, not distinct source pixels, are compared with
                // maxColors.
                val needLimitedPalette = countMap.size > maxColors
                // Keep only the most frequent colors when there are too many
                val allowedList = if (needLimitedPalette) {
                    // Example: counts {3: 50, 7: 20, 9: 5} with maxColors 2 keep indices 3 and 7,
                    // and cells with index 9 are remapped below.
                    countMap.entries
                        .sortedWith(compareByDescending<MutableMap.MutableEntry<Int, Int>> { it.value })
                        .take(maxColors)
                        .map { it.key }
                } else {
                    countMap.keys.toList()
                }
                val allowedIndices = allowedList.toHashSet()

                // Cells outside the image keep color 0 and are left out of every count.
                val gridColors = Array(rows) { IntArray(column) { 0 } }
                val finalCountMap = HashMap<Int, Int>()
                for (y in 0 until rows) {
                    for (x in 0 until column) {
                        var index = grid[y][x]
                        // A negative index marks a padding cell from the centering step.
                        if (index < 0) continue
                        // A dropped index is matched to the nearest kept index by the palette
                        // entry's own color, not by the original pixel.
                        if (!allowedIndices.contains(index)) {
                            val entry = paletteColors[index]
                            var bestAllowed = allowedList.first()
                            val r = Color.red(entry.color)
                            val g = Color.green(entry.color)
                            val b = Color.blue(entry.color)
                            var bestDistance = Int.MAX_VALUE
                            allowedList.forEach { allowedIndex ->
                                val allowedColor = paletteColors[allowedIndex].color
                                val dr = r - Color.red(allowedColor)
                                val dg = g - Color.green(allowedColor)
                                val db = b - Color.blue(allowedColor)
                                val distance = dr * dr + dg * dg + db * db
                                if (distance < bestDistance) {
                                    bestDistance = distance
                                    bestAllowed = allowedIndex
                                }
                            }
                            index = bestAllowed
                        }
                        // Grid cells store actual color ints, not palette indices;
                        // renderGridResult maps them back to codes through colorCodeMap.
                        gridColors[y][x] = paletteColors[index].color
                        finalCountMap[index] = (finalCountMap[index] ?: 0) + 1
                    }
                }

                // The color list is ordered by palette code, not by count.
                val colorIndices = finalCountMap.entries
                    .sortedBy { paletteColors[it.key].code }
                val colorItems = ArrayList<BeadColorItem>(colorIndices.size)
                colorIndices.forEach { entry ->
                    val index = entry.key
                    val count = entry.value
                    val code = paletteColors[index].code
                    val colorInt = paletteColors[index].color
                    colorItems.add(BeadColorItem(code, colorInt, count))
                }
                // Equals the number of image cells, since each non-padding cell is counted exactly
                // once in finalCountMap.
                val totalBeads = colorItems.sumOf { it.count }
                PinDouGridResult(column, rows, gridColors, colorItems, totalBeads)
            }
            // The dialog closes before the null check, so it also closes when decoding failed.
            dismissLoading()
            if (result == null) {
                AppUtils.showToast("图纸生成失败")
                return@launch
            }
            renderGridResult(result)
        }
    }

    private fun renderGridResult(result: PinDouGridResult) {
        gridResult = result
        // All three sources feed the same grid view, so saved works, templates and fresh images
        // render identically.
        mViewBinding.gridView.setGrid(result.columns, result.rows, result.cellColors)
        // If two items share one color int, the later item's code wins in the map.
        mViewBinding.gridView.colorCodeMap = result.colorItems.associate { it.colorInt to it.code }
        mViewBinding.tvGridSize.text = "${result.columns}×${result.rows}"
        mViewBinding.tvColorCountSummary.text = "${result.colorItems.size}色·${result.totalBeads}颗"
        mViewBinding.tvColorCountCaption.text = "共${result.colorItems.size}色·${result.totalBeads}颗"
        // Clearing first keeps a second render from appending duplicate rows to the color list.
        mViewBinding.llColorList.removeAllViews()
        val inflater = LayoutInflater.from(this)
        result.colorItems.forEach { colorCount ->
            val itemBinding = ItemPinDouColorBinding.inflate(
                inflater,
                mViewBinding.llColorList,
                true
            )
            (itemBinding.vColorSwatch.background.mutate() as? GradientDrawable)?.setColor(colorCount.colorInt)
            // Each inflated row is attached directly to llColorList; its swatch background is
            // mutated first, so tinting one row leaves other views sharing that drawable
            // untouched.
            itemBinding.tvColorCode.text = colorCount.code
            itemBinding.tvColorCount.text = "${colorCount.count}颗"
        }
    }

    /**
     * Stores the current grid as a local template under the edited name, then closes the screen
     * only if the repository call did not throw.
     */
    fun saveAsTemplate() {
        val result = gridResult
        if (result == null) {
            AppUtils.showToast("图纸生成失败")
            return
        }
        val input = mViewBinding.etDrawingName.text?.toString().orEmpty()
        val templateName = if (input.isEmpty()) "我的拼豆" else input
        // The current time in milliseconds serves as the template id and as the thumbnail file
        // name.
        val templateId = System.currentTimeMillis().toString()
        val thumbnailPath = saveThumbnail(templateId, "pin_dou_template_thumbnails")
        // runCatching turns any exception from saveLocalTemplate into a failed save instead of a
        // crash.
        val saved = runCatching {
            TemplateRepository.saveLocalTemplate(
                TemplateBean(
                    name = templateName,
                    column = result.columns,
                    line = result.rows,
                    number = result.totalBeads,
                    maxColors = result.colorItems.size,
                    id = templateId,
                    isLocal = true,
                    thumbnailPath = thumbnailPath,
                    cellColors = result.cellColors,
                    colorItems = result.colorItems
                )
            )
        }.isSuccess
        // A stored template list that cannot be read is kept, and this save is reported failed.
        if (!saved) {
            AppUtils.showToast("模板保存失败")
            return
        }
        AppUtils.showToast("已保存为模板")
        finish()
    }

    /** Writes the grid bitmap as PNG; returns its path, or "" when nothing was written. */
    private fun saveThumbnail(id: String, folder: String): String {
        // An empty path is returned when the grid view has no bitmap yet or when writing the file
        // throws.
        val gridBitmap = mViewBinding.gridView.gridBitmap ?: return ""
        // Each id gets its own PNG inside the given subfolder, so works and templates use separate
        // folders.
        val file = StoragePathProvider(this, 0).getSubDirFile(folder, "$id.png")
        return runCatching {
            file.writeBytes(bitmapToBytes(gridBitmap, Bitmap.CompressFormat.PNG))
            file.absolutePath
        }.getOrDefault("")
    }

    /**
     * Stores the grid as a new work, then returns to the main screen; unlike saveAsTemplate, it
     * has no failure branch after AppUtils.saveWork.
     */
    fun saveWork() {
        val result = gridResult
        if (result == null) {
            AppUtils.showToast("图纸生成失败")
            return
        }
        val input = mViewBinding.etDrawingName.text?.toString().orEmpty()
        val workName = if (input.isEmpty()) "我的拼豆" else input
        // The id and the final timestamp argument come from two separate clock reads and can
        // differ slightly.
        val workId = System.currentTimeMillis().toString()
        val thumbnailPath = saveThumbnail(workId, "pin_dou_thumbnails")
        val work = PinDouWorkBean(
            workId,
            workName,
            result.columns,
            result.rows,
            result.cellColors,
            result.colorItems,
            result.totalBeads,
            thumbnailPath,
            System.currentTimeMillis()
        )
        AppUtils.saveWork(work)
        AppUtils.showToast("保存成功")
        // The main activity is opened before this one finishes, so the user never falls back to an
        // earlier screen in this flow.
        MainActivity.openMainActivity(this)
        finish()
    }

    /**
     * With first true, tab one is highlighted and the grid shows without lines or color list. With
     * first false, the lines and the color list appear.
     */
    fun onTabChanged(first: Boolean) {
        AdDisplayHelper.showInterstitialAdDefault(this)
        val selectedColor = Color.parseColor("#FEDD52")
        // Alpha 00 makes the unselected tab background fully transparent.
        val unselectedColor = Color.parseColor("#00FFFFFF")
        (mViewBinding.tvTab1.background.mutate() as? GradientDrawable)?.setColor(if (first) selectedColor else unselectedColor)
        (mViewBinding.tvTab2.background.mutate() as? GradientDrawable)?.setColor(if (first) unselectedColor else selectedColor)
        mViewBinding.tvTab1.setTypeface(null, if (first) Typeface.BOLD else Typeface.NORMAL)
        mViewBinding.tvTab2.setTypeface(null, if (first) Typeface.NORMAL else Typeface.BOLD)
        // GONE removes the color list from layout rather than just hiding it.
        mViewBinding.llColor.visibility = if (first) View.GONE else View.VISIBLE
        mViewBinding.gridView.showGridLines = !first
    }

    /**
     * Template mode hides every action. An existing work offers only saving as a template. A fresh
     * image gets both re-adjust and save-as-work actions.
     */
    private fun setupBottomActions(workId: String, isTemplateMode: Boolean) {
        if (isTemplateMode) {
            mViewBinding.llBottomActions.visibility = View.GONE
        } else if (workId.isNotEmpty()) {
            mViewBinding.tvReAdjust.visibility = View.GONE
            mViewBinding.tvSave.text = "保存为模板"
            mViewBinding.tvSave.setOnClickListener(DetailActionClickListener(this, 0))
        } else {
            mViewBinding.tvReAdjust.setOnClickListener(DetailActionClickListener(this, 4))
            mViewBinding.tvSave.text = "保存·去广场"
            mViewBinding.tvSave.setOnClickListener(DetailActionClickListener(this, 1))
        }
    }

    /**
     * The keys are private, so callers outside the class can only use start, which passes just a
     * work id.
     */
    companion object {
        private const val WORK_ID_KEY = "workId"
        private const val TEMPLATE_ID_KEY = "templateId"
        private const val PATH_KEY = "path"
        private const val NAME_KEY = "name"
        private const val COLUMNS_KEY = "columns"
        private const val ROWS_KEY = "rows"
        private const val MAX_COLORS_KEY = "maxColors"
        private const val IS_TEMPLATE_KEY = "isTemplate"

        /** 打开作品详情 */
        fun start(context: Context, workId: String) {
            // Only the work id is passed, so the opened screen always takes the saved-work branch.
            val launcher = ActivityStarter(context)
            launcher.putArgs(WORK_ID_KEY, workId)
            // Type 1 makes the return from the work detail show an interstitial.
            launcher.roleValue = ContextResultCallback(context, 1)
            launcher.start(PinDouDetailActivity::class.java, launcher.c as Bundle)
        }
    }
}
