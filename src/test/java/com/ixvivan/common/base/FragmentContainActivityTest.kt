/*
 * Exercises FragmentContainActivity under a plain Application. ActivityStarter's intent opens a
 * given fragment with its arguments inside appRoot. showLoading adds a BindingDialog that shows
 * the message, and dismissLoading removes it. The title layout inflated from the crash log screen
 * shows its title and back button.
 */
package com.ixvivan.common.base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.galnolin.xinli.R
import com.hjq.permissions.ActivityStarter
import com.ixvivan.biz.databinding.ActivityXhCrashLogBinding
import com.ixvivan.common.databinding.BaseLayoutEmptyDefaultBinding
import com.ixvivan.common.databinding.BaseLayoutLoadingBinding
import com.ixvivan.common.dialog.BindingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentContainActivityTest {

    /**
     * Minimal fragment on the empty-state layout, used only as a class to start.
     */
    class SampleFragment : BaseFragment<BaseLayoutEmptyDefaultBinding>() {
        override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {}
    }

    private fun emptyHost() = Robolectric.buildActivity(FragmentContainActivity::class.java).setup().get()

    @Test
    fun q2StarterOpensTheFragmentWithItsExtras() {
        val host = emptyHost()
        ActivityStarter(host).apply { putArgs("intent_title", "作品") }.startFragment(SampleFragment::class.java)
        // Robolectric records the started intent without launching it, so the test builds the
        // activity from that intent itself.
        val intent = shadowOf(host).nextStartedActivity

        val activity = Robolectric.buildActivity(FragmentContainActivity::class.java, intent).setup().get()
        val fragment = activity.currFragment as SampleFragment
        assertEquals("作品", fragment.requireArguments().getString("intent_title"))
        // The fragment's root view is a direct child of appRoot.
        assertSame(activity.findViewById<View>(R.id.appRoot), fragment.requireView().parent)
    }

    @Test
    fun loadingDialogShowsItsMessageAndDismisses() {
        val activity = emptyHost()
        activity.showLoading("加载中")
        // Idling commits the dialog fragment's transaction before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>().single()
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals("加载中", (dialog.binding as BaseLayoutLoadingBinding).stateViewMsg.text.toString())

        activity.dismissLoading()
        shadowOf(Looper.getMainLooper()).idle()
        // After dismissing and idling, the dialog is no longer added.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun titleLayoutReadsItsAttributesByIndex() {
        val binding = ActivityXhCrashLogBinding.inflate(LayoutInflater.from(emptyHost()))
        assertEquals("崩溃日志", binding.title.getTitleView().text.toString())
        assertEquals(View.VISIBLE, binding.title.getBackView().visibility)
    }
}
