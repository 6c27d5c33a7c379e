package com.ixvivan.pictureselector

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.ixvivan.common.dialog.ViewDialog
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileSelectUtilsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val picked = ArrayList<Any?>()

    /** Pages this activity opened, leaving out the framework's permission prompt. */
    private fun openedPages() =
        generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    private fun rationaleShown() =
        activity.supportFragmentManager.fragments.any { it is ViewDialog && it.isAdded }

    @Test
    fun deniedPermissionClosesTheRationaleAndOpensNothing() {
        FileSelectUtils.selectImage(activity) { picked.add(it) }
        ShadowLooper.idleMainLooper()
        assertTrue(rationaleShown())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertTrue(!rationaleShown())
        assertTrue(openedPages().isEmpty())
        assertTrue(picked.isEmpty())
    }

    @Test
    fun grantedPermissionOpensThePickerWhichReportsThePickedPath() {
        // The picker ignores taps within 600 ms of the clock's start, which a device is long past.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        FileSelectUtils.selectImage(activity) { picked.add(it) }
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        assertTrue(!rationaleShown())
        assertEquals(listOf(PictureSelectorSupporterActivity::class.java.name), openedPages())

        val config = SelectorProviders.getInstance().selectorConfig
        assertEquals(1, config.maxSelectNum)
        config.onResultCallListener.onCancel()
        assertTrue(picked.isEmpty())
        config.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia("/sdcard/a.png", "image/png")))
        assertEquals(listOf(listOf("/sdcard/a.png")), picked)
    }
}
