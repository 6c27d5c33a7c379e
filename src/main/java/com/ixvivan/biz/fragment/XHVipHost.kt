/*
 * Declares what a VIP purchase screen must supply: its view model, layout and list setup, product
 * type, Android context, and callbacks for dismissal, payment results and default choices. The
 * observer and payment callbacks in this package reach the screen only through this interface.
 */
package com.ixvivan.biz.fragment

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixvivan.biz.data.VipGoodsData
import com.ixvivan.biz.data.VipPayChannel
import com.ixvivan.biz.data.VipProductType
import com.ixvivan.biz.viewmodel.XHVipViewModel

interface XHVipHost<out VM : XHVipViewModel> {
    fun getViewModel(): VM
    fun getLayoutRes(): Int
    fun getSpanCount(): Int
    fun getProductType(): VipProductType
    fun requireActivity(): FragmentActivity
    fun requireContext(): Context
    fun getLifecycleOwner(): LifecycleOwner
    fun dismiss()
    fun onPaySuccess()
    fun findGoodsData(goodsList: List<VipGoodsData>): VipGoodsData?
    fun selectDefaultChannel(channels: List<VipPayChannel>): VipPayChannel?
    fun showPayError(message: String)
    fun getRecyclerView(): RecyclerView
    fun getPriceView(): TextView?
    fun getAdapter(): RecyclerView.Adapter<*>
    fun getLayoutManager(): RecyclerView.LayoutManager
    fun initView()
}
