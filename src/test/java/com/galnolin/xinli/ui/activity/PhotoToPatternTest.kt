/*
 * Follows one photo from the home picture button to a saved work shown in the square. The test
 * draws a 60×40 PNG in three colour areas. It then denies the permission, grants it and cancels
 * the pick, and finally picks the photo through the picker's result listener. The crop, settings
 * and detail pages are each built by hand from the intent the previous page started. Helpers drain
 * started intents from the shadows, skip the permission prompt's intent, and answer that prompt
 * with a hand-made permission result.
 */
package com.galnolin.xinli.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import app.ads.sdk.AppUtils
import com.galnolin.xinli.AppDriver
import com.galnolin.xinli.R
import com.galnolin.xinli.ui.MainActivity
import com.ixvivan.common.dialog.ViewDialog
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Tab1's picture button → permission → picker → crop → settings → pattern → save → square, on a 60×40 image made here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoToPatternTest {
    /**
     * Each test gets its own driver, and tearDown stops it.
     */
    private val driver = AppDriver().start()
    /**
     * The application is used for the photo's file location and for granting permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = driver.stop()

    private fun startMain(): MainActivity {
        val main = driver.agree(driver.launch())
        // The picker ignores taps within 600 ms of its last one (and of the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main
    }

    /** The pages [from] opened since the last call, leaving out the framework's permission prompt. */
    private fun opened(from: Activity) = generateSequence { shadowOf(from).nextStartedActivity }.filter { it.component != null }.toList()

    /**
     * Builds and sets up the page from the one intent naming T, so its extras arrive; single()
     * throws if there is no such intent or more than one.
     */
    private inline fun <reified T : Activity> open(intents: List<Intent>): T =
        Robolectric.buildActivity(T::class.java, intents.single { it.component?.className == T::class.java.name }).setup().get()

    /**
     * The rationale is a ViewDialog fragment that stays added while the permission prompt is open.
     */
    private fun rationaleShown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.any { it is ViewDialog && it.isAdded }

    /** Taps the picture button and answers the system's permission prompt that opens over the rationale. */
    private fun tapPictureAndAnswer(main: MainActivity, grant: Boolean) {
        main.findViewById<android.view.View>(R.id.ivPicture).performClick()
        driver.settle(300)
        assertTrue(rationaleShown(main))
        // The first intent started after the click is the permission request, and its names extra
        // lists what was asked for.
        val prompt = shadowOf(main).nextStartedActivity
        val asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.toList())
        // Granting in the shadow as well lets later checks pass, so the tap after the grant goes
        // straight to the picker.
        if (grant) shadowOf(app).grantPermissions(*asked)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Delivers a result shaped like the platform's reply: the names asked for and one result
        // for each name.
        shadowOf(main).receiveResult(
            prompt, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
        )
        driver.settle(300)
        // The rationale is dismissed whichever way the prompt was answered.
        assertTrue(!rationaleShown(main))
    }

    @Test
    fun deniedOrCancelledPickChangesNothingAndAPickedPhotoEndsAsAWorkInTheSquare() {
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        // The left 30 columns are red; the right half is blue in the top 20 rows and yellow below
        // them, giving three colours.
        for (x in 0 until 60) for (y in 0 until 40) bitmap.setPixel(x, y, if (x < 30) Color.RED else if (y < 20) Color.BLUE else Color.YELLOW)
        val photo = File(app.filesDir, "photo.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

        val main = startMain()
        // A denied permission, then a cancelled pick, leave the home tab as it was.
        tapPictureAndAnswer(main, grant = false)
        // A denied permission opens no page.
        assertTrue(opened(main).isEmpty())
        // Advances the looper clock 1 s so the next tap is not ignored as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapPictureAndAnswer(main, grant = true)
        assertEquals(listOf(PictureSelectorSupporterActivity::class.java.name), opened(main).map { it.component!!.className })
        // The cancel is sent through the picker's configured listener, because the picker page
        // itself is never run.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onCancel()
        driver.settle(300)
        assertTrue(opened(main).isEmpty())
        // The view stays on the home tab, index 0.
        assertEquals(0, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The permission is already granted, so this tap opens the picker with no prompt.
        main.findViewById<android.view.View>(R.id.ivPicture).performClick()
        driver.settle(300)
        assertEquals(listOf(PictureSelectorSupporterActivity::class.java.name), opened(main).map { it.component!!.className })
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        driver.settle(300)

        val cut = open<CutPictureActivity>(opened(main))
        // The crop page loads its bitmap asynchronously, so the test waits for it.
        driver.settle { cut.mViewBinding.ivCrop.bitmap != null }
        // 原图 keeps the photo's 3:2 shape.
        cut.mViewBinding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        cut.mViewBinding.tvBtn.performClick()
        driver.settle(300)

        val setting = open<PinDouSettingActivity>(opened(cut))
        val rowSlider = setting.mViewBinding.progressRow
        // A down event at 10% of the slider's width sets the row value that is read next.
        rowSlider.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, rowSlider.width * 0.1f, rowSlider.height / 2f, 0))
        val rows = setting.mViewBinding.tvRowValue.text.toString().toInt()
        // The value must be above 15, and the saved work later reports the same row count.
        assertTrue(rows > 15)
        setting.mViewBinding.tvGenerate.performClick()
        driver.settle(300)

        val detail = open<PinDouDetailActivity>(opened(setting))
        // The pattern grid is generated after the page opens, and columns stays 0 until it is
        // ready.
        driver.settle { detail.mViewBinding.gridView.columns != 0 }
        detail.mViewBinding.tvSave.performClick()
        driver.settle(300)

        // single() also checks that the denied and cancelled attempts saved nothing.
        val work = AppUtils.getSavedWorks().single()
        assertEquals(15 to rows, work.columns to work.rows)
        // 3:2 on 15 columns: 15×10 beads in four colours at most.
        assertEquals(150, work.totalBeads)
        assertEquals(150, work.colorItems.sumOf { it.count })
        // Three or four colour items result from the three drawn colours.
        assertTrue(work.colorItems.size in 3..4)
        // Saving writes a thumbnail file, and the work stores its path.
        assertTrue(File(work.thumbnailPath).exists())

        // The detail page's intent is delivered to the existing main page as a new intent, which
        // switches it to the square tab.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, opened(detail).single())
        driver.settle(500)
        assertEquals(1, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val list = main.findViewById<RecyclerView>(R.id.rvWorks)
        driver.settle { list.childCount > 0 }
        // The newest work comes first, and its subtitle shows columns×rows and the bead count.
        assertEquals("15×$rows · 150颗", list.getChildAt(0).findViewById<TextView>(R.id.tvWorkSubtitle).text.toString())
    }
}
