/*
 * Holds a fragment's ViewBinding. The first createViewWithBinding call inflates the binding
 * through ViewBindingUtil from the generic type and stores it, and later calls return the stored
 * root without inflating again. mViewBinding fails with IllegalArgumentException while nothing is
 * stored.
 */
package com.ixvivan.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.ixvivan.common.utils.ViewBindingUtil

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    private var _binding: VB? = null
    override val mViewBinding: VB
        get() {
            val binding = _binding
            require(binding != null) { "_binding is destroyed." }
            return binding
        }

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // The delegate qualifier is needed because the Fragment receiver is also in scope here.
        if (this@FragmentBindingDelegate._binding == null) {
            _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        }
        return _binding!!.root
    }
}
