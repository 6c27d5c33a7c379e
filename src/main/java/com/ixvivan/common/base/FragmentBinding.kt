/*
 * Contract for fragment view creation: createViewWithBinding inflates and returns the root view,
 * and mViewBinding exposes the typed binding.
 */
package com.ixvivan.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface FragmentBinding<VB : ViewBinding> {

    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View

    val mViewBinding: VB
}
