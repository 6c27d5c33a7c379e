/*
 * Binds a RecyclerView to a ConcatAdapter that holds header adapters, then the item adapter, then
 * footer adapters, each header or footer being one View wrapped in SingleViewAdapter. Subclasses
 * fill rows through onBind, which the inner BaseBindingAdapter forwards to, and may supply an
 * empty-state layout. Each setData call submits the list and attaches a newly inflated empty view.
 * headerCount tracks the headers so that new ones go just before the items.
 */
package com.ixvivan.common.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galnolin.xinli.R

/**
 * RecyclerView 列表委托。
 */
abstract class RecyclerListDelegate<T : Any, VB : ViewBinding>(
    /** 目标 RecyclerView。 */
    private val recyclerView: RecyclerView,
    /** ViewBinding inflate 函数引用，支持 XxxBinding::inflate */
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    /** 默认 LinearLayoutManager(垂直),可换 GridLayoutManager / StaggeredGridLayoutManager */
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
) {

    /**
     * Holds the row data; items and the positions used by the click listener and notifyItem refer
     * to this adapter alone, not to header-shifted positions in the RecyclerView.
     */
    val adapter: BaseBindingAdapter<T, VB> = object : BaseBindingAdapter<T, VB>(inflate) {
        override fun VB.onBind(position: Int, item: T?) {
            this@RecyclerListDelegate.onBind(this, position, item)
        }
    }

    // ==================== Header / Footer / 局刷 ====================

    private val concatAdapter: ConcatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(true)
            .build(),
        adapter,
    )

    /**
     * 单个 View 包成 RecyclerView.Adapter的适配器。
     * ConcatAdapter 接收 Adapter,所以单 View 也要包一层。
     */
    class SingleViewAdapter(
        private val view: View,
    ) : RecyclerView.Adapter<SingleViewAdapter.VH>() {
        class VH(view: View) : RecyclerView.ViewHolder(view)
        // A View can have only one parent, so it is detached from any earlier parent before it is
        // wrapped in a new holder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            (view.parent as? ViewGroup)?.removeView(view)
            return VH(view)
        }
        override fun getItemCount(): Int = 1
        override fun onBindViewHolder(holder: VH, position: Int) {}
    }

    private val headerAdapters = LinkedHashMap<View, SingleViewAdapter>()   // view -> adapter
    private val footerAdapters = LinkedHashMap<View, SingleViewAdapter>()
    private var headerCount = 0  // 决定 addHeaderView 插入到 concatAdapter 的哪个 index

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = concatAdapter
    }

    fun setOnItemClickListener(onClick: (T, Int) -> Unit) {
        adapter.setOnItemClickListener { _, _, pos ->
            adapter.items.getOrNull(pos)?.let { onClick(it, pos) }
        }
    }

    fun setData(list: List<T>) {
        adapter.submitList(list)

        getEmptyViewRes().takeIf { it != 0 }?.let {
            val inflate =
                LayoutInflater.from(recyclerView.context).inflate(it, recyclerView, false)
            onEmptyViewCreated(inflate)
            adapter.stateView = inflate
            adapter.isStateViewEnable = true
        }
    }

    fun addHeaderView(view: View) {
        val a = SingleViewAdapter(view)
        headerAdapters[view] = a
        // Inserting at headerCount keeps headers in the order they were added, ahead of the items:
        // with two headers at indices 0 and 1, a third goes to index 2 and pushes the item adapter
        // to 3.
        concatAdapter.addAdapter(headerCount, a)
        headerCount++
    }

    fun removeHeaderView(view: View) {
        // Unknown views return early, so headerCount only drops for a header that was actually
        // added.
        val a = headerAdapters.remove(view) ?: return
        concatAdapter.removeAdapter(a)
        headerCount--
    }

    fun addFooterView(view: View) {
        val a = SingleViewAdapter(view)
        footerAdapters[view] = a
        // Footers are appended at the end, so they follow the item adapter and any earlier
        // footers.
        concatAdapter.addAdapter(a)
    }

    fun removeFooterView(view: View) {
        val a = footerAdapters.remove(view) ?: return
        concatAdapter.removeAdapter(a)
    }

    // ==================== 局部刷新 ====================

    /** 全量刷新 */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /** 刷新指定条目（按 adapter 内部索引） */
    fun notifyItem(position: Int) {
        adapter.notifyItemChanged(position)
    }

    // ==================== 子类覆写 ====================

    /** 填充每个 item，子类必须覆写 */
    abstract fun onBind(binding: VB, position: Int, item: T?)

    /** 空态 layout，返回 0 则不设置空态 view */
    @LayoutRes
    open fun getEmptyViewRes(): Int = R.layout.base_layout_empty_default

    /** 空态 view 创建后回调（可在这里设置标题/icon 等） */
    open fun onEmptyViewCreated(view: View) {}
}
