/*
 * Adapter base that builds one ViewBinding per holder through the inflate function from the
 * constructor. It then calls the subclass's onBind extension with each position and its possibly
 * null item.
 */
package com.ixvivan.common.base

import adapter.holder.BaseAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<T : Any, VB : ViewBinding>(
    private val inflate: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
) : BaseAdapter<T, BaseBindingAdapter.BindingHolder<VB>>() {
    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun VB.onBind(position: Int, item: T?)

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int, item: T?) {
        holder.binding.onBind(position, item)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated against parent so it gets layout params, but it is not attached,
        // because RecyclerView adds item views itself.
        return BindingHolder(inflate(inflater, parent, false))
    }
}
