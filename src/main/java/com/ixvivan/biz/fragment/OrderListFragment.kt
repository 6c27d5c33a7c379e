/*
 * Paged transaction list: loadData fetches one page from the ViewModel and passes its records to
 * setData with a more-pages flag, and a failure is handled differently on the first page than on
 * later ones.
 */
package com.ixvivan.biz.fragment

import android.content.Context
import com.hjq.permissions.ActivityStarter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.OrderListAdapter
import adapter.holder.BaseAdapter
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.databinding.FragmentOrderListBinding
import com.ixvivan.biz.databinding.ItemOrderListBinding
import com.ixvivan.biz.viewmodel.OrderRecordViewModel
import com.ixvivan.common.base.BaseListVmFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 交易明细
 */
class OrderListFragment : BaseListVmFragment<FragmentOrderListBinding, OrderRecordViewModel, OrderData>() {

    override val mViewModel: OrderRecordViewModel by viewModel()

    override val enableLoadMore: Boolean = true

    companion object {
        /** 打开页面 */
        fun go(context: Context) {
            ActivityStarter(context).startFragment(OrderListFragment::class.java)
        }
    }

    override fun createAdapter(): BaseAdapter<OrderData, *> {
        return OrderListAdapter(ItemOrderListBinding::inflate)
    }

    override val recyclerView: RecyclerView
        get() = mViewBinding.rvOrder

    override fun loadData(page: Int) {
        mViewModel.fetchRecords(page, pageSize)
            .onSuccess { result ->
                setData((result.records ?: emptyList()), (result.records?.size ?: 0) >= pageSize)
            }
            .onError {
                // A failure on a later page goes to loadMoreError, and a failure on the first page
                // shows an empty list.
                if (page > firstPage) loadMoreError() else setData(emptyList())
            }
    }

    override fun onListCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.baseTitle.setTitle("交易明细")
    }

}
