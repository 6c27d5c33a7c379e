/*
 * Wraps a layout id as a function that inflates it with DataBindingUtil. It can be passed wherever
 * an inflate-style function returning a ViewDataBinding is expected.
 */
package com.ixvivan.biz.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

private class VipGoodsInflater(private val layoutId: Int) :
    (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, attachToParent)
    }
}
