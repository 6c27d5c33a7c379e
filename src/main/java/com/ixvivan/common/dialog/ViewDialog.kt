/*
 * Centred dialog that shows whatever view is in customView; a null customView gives a dialog with
 * no content.
 */
package com.ixvivan.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class ViewDialog : BaseDialog() {

 var customView: View? = null

 override fun createContentView(inflater: LayoutInflater, container: FrameLayout): View? = customView
}
