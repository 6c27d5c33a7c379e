/*
 * Tests the square, the home template strip, the detail page and the blank canvas on data seeded
 * before launch: two works sharing one 2×1 red and blue grid, and one local template. main() seeds
 * this data, stores the agreement so splash passes straight through, and returns the MainActivity
 * that splash starts. The other helpers switch tabs, find fragments, tap rows once their view
 * holders exist and read titles. pass() sleeps on the real clock between taps on the same view,
 * and toast() reads the latest toast to check save results.
 */
package com.galnolin.xinli.ui

import android.app.Activity
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.sdk.AppUtils
import com.galnolin.xinli.AppDriver
import com.galnolin.xinli.R
import com.galnolin.xinli.bean.PinDouWorkBean
import com.galnolin.xinli.bean.TemplateBean
import com.galnolin.xinli.data.TemplateRepository
import com.galnolin.xinli.ui.activity.BlankCanvasAddActivity
import com.galnolin.xinli.ui.activity.BlankCanvasDetailActivity
import com.galnolin.xinli.ui.activity.PinDouDetailActivity
import com.galnolin.xinli.ui.fragment.SquareFragment
import com.galnolin.xinli.ui.fragment.Tab1Fragment
import com.galnolin.xinli.utils.BeadColorItem
import com.ixvivan.common.utils.KeyValueStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Square, templates, work/template detail and blank canvas, from the start, on two works and one custom template made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorksAndTemplatesTest {
    /**
     * Each test gets a fresh driver from its own instance, and tearDown stops it.
     */
    private val driver = AppDriver().start()

    @After
    fun tearDown() = driver.stop()

    /**
     * One row of two cells, red then blue, shared by both works and the template.
     */
    private val cells = arrayOf(intArrayOf(Color.RED, Color.BLUE))
    /**
     * Each colour has one bead, and the detail test reads the codes back in this order: F5, then
     * C8.
     */
    private val colors = listOf(BeadColorItem("F5", Color.RED, 1), BeadColorItem("C8", Color.BLUE, 1))

    private fun main(): MainActivity {
        // w1 is saved before w2, yet the square lists dog before Cat Face, so later saves come
        // first.
        AppUtils.saveWork(PinDouWorkBean("w1", "Cat Face", 2, 1, cells, colors, 2))
        AppUtils.saveWork(PinDouWorkBean("w2", "dog", 2, 1, cells, colors, 2))
        TemplateRepository.saveLocalTemplate(TemplateBean("My Star", "", 2, 1, 2, 2, "t1", true, "", cells, colors))
        // With the agreement already stored, splash shows no dialog and finishes by itself.
        KeyValueStore.get().putBoolean("sp_is_agreement", true)
        val splash = driver.launch()
        driver.settle { splash.isFinishing }
        // The cast throws ClassCastException if splash started anything other than the main page.
        return driver.next(splash) as MainActivity
    }

    private fun tab(main: MainActivity, index: Int) {
        main.findViewById<ViewGroup>(R.id.layoutTabs).getChildAt(index).performClick()
        driver.settle(300)
    }

    /**
     * single() throws unless exactly one square fragment exists, so this is only called after the
     * square page has been created.
     */
    private fun square(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<SquareFragment>().single()

    /**
     * The home fragment is on the first tab, which is shown on start, so no tab switch is needed
     * first.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<Tab1Fragment>().single()

    /** The click listeners ignore a second tap on a view within 500 ms of the wall clock. */
    private fun pass() = Thread.sleep(600)

    private fun opened(from: Activity): Activity {
        // Waits until from has started a page; the !! below fails if it never does.
        driver.settle { shadowOf(from).peekNextStartedActivity() != null }
        return driver.next(from)!!
    }

    private fun RecyclerView.tap(position: Int) {
        // View holders exist only after layout, so tapping waits for the row, then settles so the
        // click's work can run.
        driver.settle { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        driver.settle(300)
    }

    /**
     * Only attached children are read, so this returns the rows laid out on screen rather than
     * every adapter item.
     */
    private fun RecyclerView.titles(): List<String> {
        driver.settle(300)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvWorkTitle).text.toString() }
    }

    /**
     * In edit mode with items selected, a second tap on the toggle asks for confirmation; pass()
     * first keeps that tap from being dropped as a repeat.
     */
    private fun confirmDelete(square: SquareFragment) {
        pass()
        square.mViewBinding.tvEditToggle.performClick()
        // Re-evaluated on each call, it picks the last child dialog that is showing and skips any
        // that were dismissed.
        val dialog = { square.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true } }
        driver.settle { dialog() != null }
        dialog()!!.dialog!!.findViewById<View>(R.id.tvConfirm).performClick()
        driver.settle(300)
    }

    /**
     * Returns null when there is no toast or its view is not a TextView.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    @Test
    fun squareSearchIgnoresCaseAndEditModeDeletesOnlyTheSelected() {
        val main = main()
        tab(main, 1)
        val square = square(main)
        val list = square.mViewBinding.rvWorks
        assertEquals(listOf("dog", "Cat Face"), list.titles())
        // "CAT" matches "Cat Face" but not "dog", so matching ignores case.
        square.mViewBinding.etSearch.setText("CAT")
        assertEquals(listOf("Cat Face"), list.titles())
        // Cleared so the edit steps below see both works again.
        square.mViewBinding.etSearch.setText("")

        square.mViewBinding.tvEditToggle.performClick()
        // The index comes from the displayed order. In edit mode the tap selects the row instead
        // of opening it, as the next line checks.
        list.tap(list.titles().indexOf("Cat Face"))
        assertNull(shadowOf(main).peekNextStartedActivity())
        confirmDelete(square)
        assertEquals(listOf("dog"), AppUtils.getSavedWorks().map { it.name })
        assertEquals(listOf("dog"), list.titles())
        // The toggle label returning to this text shows that edit mode ended after the delete.
        assertEquals("编辑", square.mViewBinding.tvEditToggle.text.toString())

        // On the template tab only the local template can be picked; the nine defaults stay.
        square.mViewBinding.tvTabTemplate.performClick()
        // Ten items: the one local template plus the nine defaults.
        assertEquals(10, list.adapter!!.itemCount)
        // The toggle was last tapped inside confirmDelete less than 500 ms ago, so without this
        // wait the tap would be ignored.
        pass()
        square.mViewBinding.tvEditToggle.performClick()
        // Position 1 is a default and position 0 the local template; the count dropping from 10 to
        // 9 shows that only the local one was removed.
        list.tap(1)
        list.tap(0)
        confirmDelete(square)
        assertTrue(TemplateRepository.getLocalTemplates().isEmpty())
        assertEquals(9, list.adapter!!.itemCount)
        // None of the taps in edit mode opened a page.
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun homeStripOpensTemplatesInTemplateModeAndAllOpensTheSquaresTemplates() {
        val main = main()
        val home = home(main)
        val strip = home.mViewBinding.recycler
        // Ten entries: the local template first, then the nine defaults, so position 0 opens My
        // Star.
        assertEquals(10, strip.adapter!!.itemCount)
        strip.tap(0)
        val local = opened(main) as PinDouDetailActivity
        assertEquals("My Star", local.mViewBinding.etDrawingName.text.toString())
        // Two colour items with one bead each give this summary of 2 colours and 2 beads.
        assertEquals("2色·2颗", local.mViewBinding.tvColorCountSummary.text.toString())

        strip.tap(1)
        val heart = opened(main) as PinDouDetailActivity
        // A default template's grid loads after the page opens, and columns stays 0 until it has
        // loaded.
        assertTrue(driver.settle { heart.mViewBinding.gridView.columns != 0 })
        with(heart.mViewBinding) {
            assertEquals("爱心", etDrawingName.text.toString())
            assertEquals("50×50", tvGridSize.text.toString())
            // Opened from a template, the name cannot be edited and the bottom actions are hidden.
            assertFalse(etDrawingName.isEnabled)
            assertEquals(View.GONE, llBottomActions.visibility)
        }

        home.mViewBinding.tvAll.performClick()
        driver.settle(300)
        // The all button switches to the square tab, which shows templates: ten items and the
        // template search hint.
        assertEquals(1, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(10, square(main).mViewBinding.rvWorks.adapter!!.itemCount)
        assertEquals("搜索模板名称", square(main).mViewBinding.etSearch.hint.toString())
    }

    @Test
    fun aWorkOpensWithItsGridAndColoursAndItsSavedTemplateShowsInBothLists() {
        val main = main()
        tab(main, 1)
        val list = square(main).mViewBinding.rvWorks
        list.tap(list.titles().indexOf("dog"))
        val detail = opened(main) as PinDouDetailActivity
        with(detail.mViewBinding) {
            assertEquals("dog", etDrawingName.text.toString())
            assertEquals("2×1", tvGridSize.text.toString())
            // The second tab shows the work's colour list in its stored order.
            tvTab2.performClick()
            assertEquals(View.VISIBLE, llColor.visibility)
            assertEquals(listOf("F5", "C8"), (0 until llColorList.childCount).map { llColorList.getChildAt(it).findViewById<TextView>(R.id.tvColorCode).text.toString() })
            assertEquals(View.GONE, tvReAdjust.visibility)
            assertEquals("保存为模板", tvSave.text.toString())
            // A stored list that cannot be read is kept, and the save says it failed.
            val stored = KeyValueStore.get().getString("pin_dou_local_templates", "")
            KeyValueStore.get().putString("pin_dou_local_templates", "[{")
            tvSave.performClick()
            assertEquals("模板保存失败", toast())
            assertEquals("[{", KeyValueStore.get().getString("pin_dou_local_templates", ""))
            // The page stays open after the failed save, so the second save below runs on the same
            // page.
            assertFalse(detail.isFinishing)
            KeyValueStore.get().putString("pin_dou_local_templates", stored)
            // tvSave was tapped moments ago, so this waits past the repeat-tap window.
            pass()
            tvSave.performClick()
        }
        assertEquals("已保存为模板", toast())
        assertTrue(detail.isFinishing)
        // The new template is listed before the seeded one.
        assertEquals(listOf("dog", "My Star"), TemplateRepository.getLocalTemplates().map { it.name })

        tab(main, 0)
        // Eleven entries: two local templates plus the nine defaults.
        assertEquals(11, home(main).mViewBinding.recycler.adapter!!.itemCount)
        home(main).mViewBinding.tvAll.performClick()
        driver.settle(300)
        // take(2) is used because titles() reads only laid-out rows, and the local templates come
        // before the defaults.
        assertEquals(listOf("dog", "My Star"), list.titles().take(2))
    }

    @Test
    fun aPaintedCanvasIsSavedToTheSquareAndAnEmptyOneIsRefused() {
        val main = main()
        main.findViewById<View>(R.id.tvBlankCanvas).performClick()
        val sizes = opened(main) as BlankCanvasAddActivity
        with(sizes.mViewBinding) {
            // The 30 size is selected when the page opens, and choosing 16 deselects it.
            assertTrue(llSize30.isSelected)
            llSize16.performClick()
            assertTrue(llSize16.isSelected && !llSize30.isSelected)
            tvSubmit.performClick()
        }
        val canvas = opened(sizes) as BlankCanvasDetailActivity
        val grid = canvas.mViewBinding.gridView
        // The 16 size gives a 16×16 grid.
        assertEquals(16 to 16, grid.columns to grid.rows)
        canvas.mViewBinding.tvSaveWork.performClick()
        assertEquals("请先在画布上拼豆", toast())
        // The refused save leaves only the two seeded works.
        assertEquals(2, AppUtils.getSavedWorks().size)

        // The save check below shows that the palette entry at position 2 is F5.
        canvas.mViewBinding.rvColors.tap(2)
        // The width stays 0 until layout, and the touch must land on a real cell at the centre.
        driver.settle { grid.width > 0 }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down event then an up event at the centre paints one cell.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, grid.width / 2f, grid.height / 2f, 0))
        }
        // Cells holding 0 are empty, so this counts the painted beads: exactly 1.
        assertEquals(1, grid.cellColors.sumOf { row -> row.count { it != 0 } })
        // tvSaveWork was tapped for the refused save, so this waits past the repeat-tap window.
        pass()
        canvas.mViewBinding.tvSaveWork.performClick()
        assertEquals("保存成功", toast())
        // first() is the newest work, and its colour items count only painted beads: F5 once.
        assertEquals(listOf("F5" to 1), AppUtils.getSavedWorks().first().colorItems.map { it.code to it.count })
        assertTrue(canvas.isFinishing)
        // Saving finishes the canvas and starts the main page.
        assertEquals(MainActivity::class.java.name, shadowOf(canvas).nextStartedActivity.component!!.className)

        tab(main, 1)
        val first = square(main).mViewBinding.rvWorks.getChildAt(0)
        assertEquals("我的拼豆", first.findViewById<TextView>(R.id.tvWorkTitle).text.toString())
        // The subtitle combines the grid size with the bead count.
        assertEquals("16×16 · 1颗", first.findViewById<TextView>(R.id.tvWorkSubtitle).text.toString())
    }
}
