/*
 * Centred dialog that inflates layoutRes with DataBinding and passes the binding and dialog to
 * onBound once the view exists.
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

class BindingDialog<T : ViewDataBinding> : BaseDialog() {

 @LayoutRes
 var layoutRes: Int = 0

 lateinit var binding: T

 var onBound: ((binding: T, dialog: Dialog?) -> Unit)? = null

 override fun createContentView(inflater: LayoutInflater, container: FrameLayout): View? {
  // A zero layoutRes yields no view, so onViewCreated and onBound never run and binding stays
  // unset.
  if (layoutRes == 0) return null
  @Suppress("UNCHECKED_CAST")
  binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
  return binding.root
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  onBound?.invoke(binding, dialog)
 }
}
