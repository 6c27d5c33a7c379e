/*
 * Bottom sheet that inflates a data-binding layout. bindingId stores the layout resource,
 * createContentView inflates it into binding, and onViewCreated then passes binding and the dialog
 * to the callback set through setOnBIndLayout. The bottomDialog extension builds one, applies the
 * configuration block, and shows it in the fragment's child manager.
 */
package com.ixvivan.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import delegate.IntDelegate

class BindingBottomSheetDialog <T : ViewDataBinding> : BaseBottomSheetDialog() {

 @get:LayoutRes
 private var layoutId: Int by IntDelegate(0)

 lateinit var binding: T
 private var onBound: ((binding: T, dialog: Dialog?) -> Unit)? = null

 var bindingId: Int = 0
	set(@LayoutRes value) {
		field = value
		// Mirrors the value into layoutId, which createContentView reads.
		layoutId = value
	}

 fun setOnBIndLayout(onBindInit: ((binding: T, dialog: Dialog?) -> Unit)?) {
  onBound = onBindInit
 }

 override fun createContentView(inflater: LayoutInflater, container: FrameLayout): View {
  // bindingId must be set before the view is created, and binding is usable only from here on.
  binding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)
		val rootView = binding.root
  return rootView
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  onBound?.invoke(binding, dialog)
 }
}

/**
 * 在 Fragment 中创建并显示底部弹窗
 */
fun <T : ViewDataBinding> Fragment.bottomDialog(block: BindingBottomSheetDialog<T>.() -> Unit): BindingBottomSheetDialog<T> =
    BindingBottomSheetDialog<T>().apply(block).also { it.show(childFragmentManager, it.dialogTag) }
