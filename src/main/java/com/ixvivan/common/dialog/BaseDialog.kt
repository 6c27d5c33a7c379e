/*
 * Base for centred DialogFragments whose subclasses supply the content through createContentView.
 * Callers set nullable fields before showing, and a null field leaves the platform default in
 * place. onCreateView records the content's layout size. onViewCreated wires a mode-1
 * BackKeyListener, the onViewReady hook, and the cancel and animation settings. onStart sizes and
 * positions the window and may raise the keyboard. The static show helpers go through showSafely,
 * which runs the show block only while the fragment is neither added nor past state saving, and
 * logs any exception the block throws.
 */
package com.ixvivan.common.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.GravityInt
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.shape.MaterialShapeUtils
import com.ixvivan.common.utils.MyLog
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

/**
 * 居中弹窗基类，封装通用的布局、属性（尺寸、动画、触摸等）。
 */
abstract class BaseDialog : DialogFragment() {

 /** 显示弹窗时使用的标签 */
 var dialogTag: String? = null

 /** 是否可取消 */
 var cancelable: Boolean? = null

 var canceledOnTouchOutside: Boolean? = null

 /**
  * Called from onViewCreated after elevation is applied but before the cancel flags and window
  * animations.
  */
 var onViewReady: ((view: View, dialog: Dialog?) -> Unit)? = null

 /**
  * Invoked by BackKeyListener when the back key is released; the event then still reaches the
  * dialog.
  */
 var onBackPressed: (() -> Unit)? = null

 /**
  * Runs after super.onDestroy has finished.
  */
 var onDestroyCallback: (() -> Unit)? = null

 /** 弹窗宽度，match_parent 或 wrap_content */
 @SizeFrom
 var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
 /** 弹窗高度，match_parent 或 wrap_content */
 @SizeFrom
 var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
 /** 设置弹窗透明度 0透明 1 不透明*/
 var alpha: Float? = null

 /** 背景暗度 */
 var dimAmount: Float? = null

 /** 弹窗停靠位置 */
 @GravityInt
 var gravity: Int? = null

 /** 按宽度百分比设置弹窗宽度*/
 var widthPercent: Float? = null
  set(value) {
   field = value
   // Any assignment, even null, sets widthMode; onStart still falls back to width when
   // widthPercent is null.
   widthMode = WIDTH_PERCENT
  }

 var elevation: Float? = null

 /** 弹窗进入/退出动画资源 */
 @StyleRes
 var windowAnimations: Int? = null

 /** 是否在显示时自动弹出软键盘 */
 var needsSoftInput: Boolean = false

 var focusView: EditText? = null

 private val mainHandler = Handler(Looper.getMainLooper())

 @Retention(AnnotationRetention.RUNTIME)
 annotation class SizeFrom


 /**
  * Set only by the widthPercent setter; while it is null, width alone decides the window width.
  */
 private var widthMode: Int? = null
 /**
  * Delay handed to QMUIKeyboardHelper.showKeyboard.
  */
 var focusDelay: Int = 200

 /** 子类提供内容视图 */
 open fun createContentView(inflater: LayoutInflater, container: FrameLayout): View? = null


 @Suppress("UNUSED_PARAMETER")
 final override fun getTheme(): Int = super.getTheme()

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
  width = contentView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
  height = contentView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
  return contentView
 }

 final override fun onDestroy() {
  super.onDestroy()
  onDestroyCallback?.invoke()
 }

 final override fun onStart() {
  super.onStart()
  dialog?.window?.apply {
   setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
   val attr = attributes
   // The window height follows height, which onCreateView took from the content's layout params.
   attr.height = height.takeIf { it != ViewGroup.LayoutParams.WRAP_CONTENT }
    ?: ViewGroup.LayoutParams.WRAP_CONTENT
   // For example, widthPercent 0.8 on a screen 1080 pixels wide gives 864 pixels; without a
   // context the product is 0.
   val calculatedWidth = if (widthMode == WIDTH_PERCENT && widthPercent != null) {
    (this@BaseDialog.context?.resources?.displayMetrics?.widthPixels ?: 0) * widthPercent!!
   } else {
    null
   }
   // Precedence is the computed percent width, then width, then WRAP_CONTENT.
   attr.width = calculatedWidth?.toInt()
    ?: width.takeIf { it != ViewGroup.LayoutParams.WRAP_CONTENT }
    ?: ViewGroup.LayoutParams.WRAP_CONTENT
   gravity?.let { attr.gravity = it }
   alpha?.let { attr.alpha = it }
   dimAmount?.let { attr.dimAmount = it }
   attributes = attr
  }
  // ADJUST_RESIZE shrinks the window around the keyboard and ALWAYS_VISIBLE asks for it on show;
  // the target gets only the delayed showKeyboard, without a requestFocus call.
  if (needsSoftInput) {
   dialog?.window?.setSoftInputMode(
    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
     WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
   )
   val target = focusView ?: findEditText(view)
   target?.let {
    QMUIKeyboardHelper.showKeyboard(it, focusDelay)
   }
  }
 }

 @Suppress("UNUSED_PARAMETER")
 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  // Mode 1 makes BackKeyListener cast this owner as a BaseDialog and call onBackPressed.
  dialog?.setOnKeyListener(BackKeyListener(this, 1))
  elevation?.let { MaterialShapeUtils.setElevation(view, it) }
  onViewReady?.invoke(view, dialog)
  cancelable?.let { dialog?.setCancelable(it) }
  canceledOnTouchOutside?.let { dialog?.setCanceledOnTouchOutside(it) }
  windowAnimations?.let {
   dialog?.window?.setWindowAnimations(it)
  }
 }

 /** 安全显示弹窗，避免重复添加导致崩溃 */
 fun showSafely(block: () -> Unit) {
  // Skips an already added dialog, which prevents a double show, and a fragment whose state is
  // saved, where a show transaction would throw.
  if (!isAdded && !isStateSaved) {
   runCatching(block).onFailure {
    MyLog.error("BaseDialog  show dialog failed:$it")
   }
  }
 }

 fun setTouchOutsideCancelable(canceled: Boolean) {
  canceledOnTouchOutside = canceled
 }

 fun setCancelableFlag(cancelable: Boolean) {
  this.cancelable = cancelable
 }

 fun setGravity(@GravityInt value: Int) {
  gravity = value
 }

 fun setWidthPercent(percent: Float) {
  widthPercent = percent
 }

 companion object {

  private const val WIDTH_PERCENT = 1

  /**
   * Depth-first search in child index order that returns the first EditText, or null when none
   * exists.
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

  /** 在 Fragment 中显示弹窗 */
  @JvmStatic
  fun show(context: Fragment, dialog: BaseDialog) {
   dialog.showSafely {
    // The host check runs inside the block, so a host that is no longer added simply shows
    // nothing.
    if (context.isAdded) {
     // showNow commits synchronously, so isAdded is true when it returns and any later showSafely
     // call is skipped.
     dialog.showNow(context.childFragmentManager, dialog.dialogTag)
    }
   }
  }

  /** 在 Activity 中显示弹窗 */
  @JvmStatic
  fun show(context: FragmentActivity, dialog: BaseDialog) {
   dialog.showSafely {
    if (!context.isFinishing && !context.isDestroyed) {
     dialog.showNow(context.supportFragmentManager, dialog.dialogTag)
    }
   }
  }
 }
}
