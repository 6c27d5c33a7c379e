/*
 * Adjusts a BaseBottomSheetDialog's sheet when it appears. It clears the background and
 * system-window fitting, and opens the sheet fully expanded with no collapsed stop. It then
 * applies the owner's height, and takes draggability from the owner's fitToContents.
 */
package com.ixvivan.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galnolin.xinli.R

class SheetShowListener(owner: BaseBottomSheetDialog) : DialogInterface.OnShowListener {

 private val scope = owner

 override fun onShow(dialog: DialogInterface?) {
  val sheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) ?: return
  sheet.setBackgroundColor(Color.TRANSPARENT)
  sheet.fitsSystemWindows = false
  (sheet.parent as? View)?.fitsSystemWindows = false

  val behavior = BottomSheetBehavior.from(sheet)
  behavior.isDraggable = scope.fitToContents
  behavior.state = BottomSheetBehavior.STATE_EXPANDED
  behavior.skipCollapsed = true

  // Zero or negative heights, including MATCH_PARENT (-1), count as WRAP_CONTENT and keep the
  // sheet's own height; a positive height such as 600 pixels is applied.
  val desiredHeight = if (scope.height <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else scope.height
  if (desiredHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
   sheet.layoutParams = sheet.layoutParams.apply {
    height = desiredHeight
   }
  }
 }
}
