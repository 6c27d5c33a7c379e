/*
 * Takes the result of an image pick and opens CutPictureActivity on the first returned path,
 * marked as not an asset.
 */
package com.galnolin.xinli.ui.fragment

import android.os.Bundle
import com.hjq.permissions.ActivityStarter
import com.galnolin.xinli.ui.activity.ContextResultCallback
import com.galnolin.xinli.ui.activity.CutPictureActivity

internal class PickedPathsCallback(
    private val fragment: Tab1Fragment,
) : (Any?) -> Unit {
    /**
     * The result is treated as a list, and only its first element is used. An empty list opens
     * nothing.
     */
    override fun invoke(paths: Any?) {
        (paths as List<*>).firstOrNull()?.let { path ->
            // Opens the cropping screen for the first picked image
            val context = fragment.requireContext()
            val starter = ActivityStarter(context)
            starter.putArgs("path", path, "isAsset", false)
            starter.roleValue = ContextResultCallback(context, 0)
            starter.start(CutPictureActivity::class.java, starter.c as Bundle)
        }
    }
}
