/*
 * Binds goods rows into whatever data-binding layout is passed in, and turns a tap on a row into a
 * goods selection on the view model. The init block subscribes to goodsWrapperList, so each
 * emission replaces the adapter's list while the lifecycle owner is active.
 */
package com.ixvivan.biz.fragment

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.ixvivan.biz.data.VipGoodsWrapper
import com.ixvivan.biz.viewmodel.XHVipViewModel
import com.ixvivan.common.base.BaseBindingAdapter

internal class VipGoodsAdapter(
    layoutRes: Int,
    private val viewModel: XHVipViewModel,
    lifecycleOwner: LifecycleOwner,
) : BaseBindingAdapter<VipGoodsWrapper, ViewDataBinding>({ inflater, parent, attachToRoot ->
    DataBindingUtil.inflate(inflater, layoutRes, parent, attachToRoot)
}) {

    init {
        viewModel.goodsWrapperList.observe(lifecycleOwner) { submitList(it) }
    }

    override fun ViewDataBinding.onBind(position: Int, item: VipGoodsWrapper?) {
        if (item != null) {
            // 通过反射读取 <包名>.BR.item 的变量编号
            val brClass = javaClass.name.substringBefore(".databinding.")
            // The BR package is taken from the binding class name up to '.databinding.'; if the
            // lookup fails, the result is -1 and the item variable stays unset.
            val varIndex = if (brClass.isNotEmpty()) {
                try {
                    val brCls = Class.forName("$brClass.BR")
                    brCls.getField("item").getInt(null)
                } catch (_: Exception) {
                    -1
                }
            } else -1
            if (varIndex != -1) {
                setVariable(varIndex, item)
            }
            // Applies the bound variable now rather than on the next frame.
            executePendingBindings()
            root.setOnClickListener {
                viewModel.onGoodsSelected(item.goods)
            }
        }
    }
}
