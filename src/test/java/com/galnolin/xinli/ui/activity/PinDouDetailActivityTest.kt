/*
 * Starts PinDouDetailActivity under Robolectric with native graphics on PNGs drawn by each test,
 * then checks the pattern it builds: the grid's cellColors and its summary and colour-list texts.
 * generate draws and saves the image, passes its path and the grid settings as extras, and polls
 * the main looper until the grid has columns, because the pattern is not there when setup()
 * returns. The helpers treat a cell value of 0 as an empty cell. stopKoin runs after each test so
 * the next test starts with no Koin context.
 */
package com.galnolin.xinli.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.galnolin.xinli.databinding.ActivityPinDouDetailBinding
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Pattern rules of the detail screen, on images made here: aspect fit, nearest colour, colour cap, counts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinDouDetailActivityTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Fills every pixel from colorAt(x, y) and saves a lossless PNG named after its size, so
     * images of different sizes get different files. Returns the binding once the grid has
     * columns, or after the polling ends without them.
     */
    private fun generate(width: Int, height: Int, columns: Int, rows: Int, maxColors: Int, colorAt: (Int, Int) -> Int): ActivityPinDouDetailBinding {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) bitmap.setPixel(x, y, colorAt(x, y))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "source_${width}x$height.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PinDouDetailActivity::class.java)
            .putExtra("path", file.path).putExtra("columns", columns).putExtra("rows", rows).putExtra("maxColors", maxColors)
        val binding = Robolectric.buildActivity(PinDouDetailActivity::class.java, intent).setup().get().mViewBinding
        // Up to 500 rounds of a 10 ms sleep followed by running queued main-looper work, so about
        // five seconds at most. Rounds after the grid fills skip both steps.
        repeat(500) {
            if (binding.gridView.columns == 0) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return binding
    }

    /**
     * Indices of rows in which every cell is 0.
     */
    private fun emptyRows(binding: ActivityPinDouDetailBinding) =
        binding.gridView.cellColors.indices.filter { row -> binding.gridView.cellColors[row].all { it == 0 } }

    /**
     * Indices of columns in which every row holds 0 at that position.
     */
    private fun emptyColumns(binding: ActivityPinDouDetailBinding) =
        (0 until binding.gridView.columns).filter { col -> binding.gridView.cellColors.all { it[col] == 0 } }

    @Test
    fun imageIsFittedInsideTheGridKeepingItsAspectAndCentred() {
        // 30×20 on 15×15: 15×10 beads, two empty rows above and three below.
        val wide = generate(30, 20, 15, 15, 4) { _, _ -> Color.BLACK }
        // Worked: scale is min(15/30, 15/20) = 0.5, giving 15×10. The 5 spare rows split 2 above
        // and 3 below, so rows 0–1 and 12–14 are empty and 15×10 = 150 beads remain.
        assertEquals(listOf(0, 1, 12, 13, 14), emptyRows(wide))
        assertEquals("1色·150颗", wide.tvColorCountSummary.text.toString())

        // 20×40 on 16×16: 8×16 beads, four empty columns each side.
        val tall = generate(20, 40, 16, 16, 4) { _, _ -> Color.BLACK }
        // Scale is min(16/20, 16/40) = 0.4, giving 8×16. The 8 spare columns split 4 and 4, and
        // 8×16 = 128 beads.
        assertEquals(listOf(0, 1, 2, 3, 12, 13, 14, 15), emptyColumns(tall))
        assertEquals("15×15", wide.tvGridSize.text.toString())
        assertEquals("1色·128颗", tall.tvColorCountSummary.text.toString())
    }

    @Test
    fun eachCellTakesTheNearestPaletteColourAndOnlyTheMostUsedColoursAreKept() {
        // 20×10 on 20×10: 12 columns near-white, 6 black, 2 light grey (B08, 224).
        val colorAt = { x: Int, _: Int ->
            when {
                x < 12 -> Color.rgb(250, 250, 250)
                x < 18 -> Color.BLACK
                else -> Color.rgb(224, 224, 224)
            }
        }
        val all = generate(20, 10, 20, 10, 4, colorAt)
        // (250, 250, 250) is stored as pure white, its nearest palette colour.
        assertEquals(Color.WHITE, all.gridView.cellColors[0][0])
        // Worked counts: 12×10 = 120 white, 6×10 = 60 black and 2×10 = 20 grey. The expected list
        // runs in code order, not count order.
        assertEquals(listOf("B01" to "60颗", "B08" to "20颗", "B09" to "120颗"), colourList(all))

        // Capped at two colours, the grey goes to the nearer kept colour, white.
        val capped = generate(20, 10, 20, 10, 2, colorAt)
        // Column 19 was grey and is now white.
        assertEquals(Color.WHITE, capped.gridView.cellColors[0][19])
        // The grey's 20 beads join white's 120 to make 140, and the total stays 200.
        assertEquals(listOf("B01" to "60颗", "B09" to "140颗"), colourList(capped))
        assertEquals("2色·200颗", capped.tvColorCountSummary.text.toString())
    }

    /**
     * Binds each child of llColorList as a colour row and pairs its code text with its count text,
     * in child order.
     */
    private fun colourList(binding: ActivityPinDouDetailBinding) = (0 until binding.llColorList.childCount).map {
        val row = com.galnolin.xinli.databinding.ItemPinDouColorBinding.bind(binding.llColorList.getChildAt(it))
        row.tvColorCode.text.toString() to row.tvColorCount.text.toString()
    }
}
