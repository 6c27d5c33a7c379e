package com.galnolin.xinli

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.galnolin.xinli.ui.MainActivity
import java.io.File
import java.time.Duration
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app as a host would: the backend stand-in, the launcher activity from the manifest, the main looper, screenshots. */
class AppDriver {
    val server = BackendStandIn()

    fun start() = apply {
        // PictureSelector's double-click guard is static and outlives a test's clock, which restarts
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // The base URL property is set to the server's address before any activity is launched.
        System.setProperty("xh.base.url", server.start())
    }

    fun stop() {
        // Koin's context is global, so it is stopped for the next test's application to start it
        // again.
        stopKoin()
        server.stop()
    }

    /** Runs the main looper (and its clock) until [done] holds or [ms] pass. */
    fun settle(ms: Long = 10_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // idleFor advances the looper's clock by 20ms. The sleep gives real background threads
            // wall time, which is what ms counts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        // False means done never held within ms.
        return false
    }

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** The activity [from] started last, created and resumed; null when it started none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { open(it) }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Answers the privacy dialog on [splash] with agree; the main screen it opens. */
    fun agree(splash: Activity): MainActivity {
        settle { dialog(splash) != null }
        // After the wait the dialog is showing. If it never showed, the !! throws here.
        dialog(splash)!!.dialog!!.findViewById<View>(R.id.btnSubmit).performClick()
        settle { splash.isFinishing }
        // The cast fails if the splash started anything other than MainActivity.
        return next(splash) as MainActivity
    }

    fun dialog(activity: Activity): DialogFragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /** Saves the activity's window, with a showing dialog drawn over it, as target/screens/[name].png. */
    fun shot(activity: Activity, name: String) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing before the window is laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog(activity)?.dialog?.window?.decorView?.let { draw(canvas, it, root) }
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun draw(canvas: Canvas, view: View, root: View) {
        // Dims the window first, as a dialog scrim would, then draws the dialog over it.
        canvas.drawColor(Color.argb(150, 0, 0, 0))
        canvas.save()
        // Centres the dialog. For example, a root 1080 wide and a dialog 900 wide give a 90px left
        // offset.
        canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
        view.draw(canvas)
        canvas.restore()
    }
}
