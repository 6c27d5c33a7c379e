/*
 * Base for bottom-sheet dialog fragments whose subclasses supply the content through
 * createContentView. onCreateView records that view's layout width and height, and onCreateDialog
 * attaches a SheetShowListener that reads height and fitToContents when the sheet appears.
 * onViewCreated installs a mode-0 BackKeyListener, the window animation and the cancel flags.
 * onStart then sets the window width, the optional alpha and dim amount, and, when focusOnShow is
 * set, focuses an EditText and raises the keyboard after focusDelay.
 */
package com.ixvivan.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnolin.xinli.R
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

/**
 * 底部弹窗（BottomSheetDialogFragment）基类。
 * 封装"点击外部关闭""软键盘自动弹出"等行为，子类只需提供内容视图。
 */
@SuppressLint("UseRequireInsteadOfGet")
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
 /** 弹窗标签 */
 var dialogTag: String? = null

 /** 是否触摸外部可关闭 */
 var canceledOnTouchOutside: Boolean? = null

 /** 是否可取消（点击外部、返回键） */
 var cancelable: Boolean? = null

 /** 窗口透明度 */
 var alpha: Float? = null

 /** 背景灰度 */
 var dimAmount: Float? = null

 /** 是否在弹窗出现后自动弹出软键盘 */
 var focusOnShow = false

 /** 指定需要获取焦点的 EditText；若为空则递归查找 */
 var focusView: EditText? = null

 /** 弹窗尺寸 */
 @SizeFrom
 var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
 /**
  * SheetShowListener applies this to the sheet only when it is positive.
  */
 var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

 /** 动画资源 */
 @StyleRes
 val animationRes: Int = R.style.SheetDialogAnimation

 /**
  * SheetShowListener passes this to BottomSheetBehavior.isDraggable.
  */
 var fitToContents: Boolean = true
 /**
  * Delay handed to QMUIKeyboardHelper.showKeyboard.
  */
 var focusDelay: Int = 200

 @IntDef(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
 @Retention(AnnotationRetention.RUNTIME)
 annotation class SizeFrom

 final override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
 }

 final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
  // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
  val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
  dialog.setOnShowListener(SheetShowListener(this))
  return dialog
 }

 @Suppress("UNUSED_PARAMETER")
 final override fun onConfigurationChanged(newConfig: Configuration) {
  super.onConfigurationChanged(newConfig)
 }

 final override fun onCreateView(
  inflater: LayoutInflater,
  container: ViewGroup?,
  savedInstanceState: Bundle?
 ): View? {
  val contentView = createContentView(inflater, FrameLayout(requireContext())) ?: return null
  // Any width or height set before this point is replaced by the content view's layout params,
  // with WRAP_CONTENT when it has none.
  width = contentView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
  height = contentView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
  return contentView
 }

 final override fun onDestroy() {
  super.onDestroy()
 }

 final override fun onStart() {
  super.onStart()
  dialog?.window?.apply {
   setSoftInputMode(
    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
     WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
   )
   val attr = attributes
   // A WRAP_CONTENT width is widened to MATCH_PARENT so the sheet spans the screen; any other
   // value passes through unchanged.
   attr.width = if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
    ViewGroup.LayoutParams.MATCH_PARENT
   } else {
    width
   }
   alpha?.let { attr.alpha = it }
   dimAmount?.let { attr.dimAmount = it }
   attributes = attr

   if (focusOnShow) {
    // An explicit focusView wins; otherwise the first EditText in the fragment's view is used, and
    // nothing happens if there is none.
    val edit = focusView ?: findEditText(view)
    edit?.let {
     it.requestFocus()
     QMUIKeyboardHelper.showKeyboard(it, focusDelay)
    }
   }
  }
 }

 /** 子类提供内容视图 */
 open fun createContentView(inflater: LayoutInflater, container: FrameLayout): View? = null

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  // Mode 0 makes BackKeyListener cast this owner as a bottom sheet.
  dialog?.setOnKeyListener(BackKeyListener(this, 0))
  dialog?.window?.setWindowAnimations(animationRes)
  cancelable?.let { isCancelable = it }
  canceledOnTouchOutside?.let { dialog?.setCanceledOnTouchOutside(it) }
 }

 companion object {
  /**
   * Depth-first search in child index order that returns the first EditText, or null for a null
   * view or a tree without one.
   */
  private fun findEditText(view: View?): EditText? {
   return when (view) {
    is EditText -> view
    is ViewGroup -> {
     val count = view.childCount
     (0 until count).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
    }
    else -> null
   }
  }
 }
}
