/*
 * Binds each OrderData item into an order-list row built by the supplied binding factory. Nullable
 * text fields fall back to empty strings, and a null item leaves a recycled row showing its
 * previous content. The row click goes to an OrderItemClickListener that gets the item and the
 * binding.
 */
package app.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.databinding.ItemOrderListBinding
import com.ixvivan.common.base.BaseBindingAdapter
import listener.OrderItemClickListener

class OrderListAdapter(handler: (LayoutInflater, ViewGroup?, Boolean) -> ItemOrderListBinding) : BaseBindingAdapter<OrderData, ItemOrderListBinding>(handler) {
    override fun ItemOrderListBinding.onBind(position: Int, item: OrderData?) {
        val binding = this
        val data = item
        if (data != null) {
            binding.tvProductName.text = data.productName ?: ""
            binding.tvOrderNo.text = "订单号：${data.orderNo ?: ""}"
            binding.tvTime.text = data.createTime ?: ""
            binding.tvMoney.text = "${data.money}"
            binding.tvStatus.text = data.statusDesc ?: ""
            // A status of "0" gets the orange colour; any other value, including null, gets grey.
            binding.tvStatus.setTextColor(Color.parseColor(if (data.status == "0") "#FF9500" else "#999999"))
            binding.tvRefund.text = data.refundStatusDesc ?: ""
            // The refund label is hidden only for refund status "0"; null or any other value shows
            // it.
            binding.tvRefund.visibility = if (data.refundStatus == "0") View.GONE else View.VISIBLE
            val rootView = binding.root
            rootView.setOnClickListener(OrderItemClickListener(data, binding, 4, false))
        }
    }
}
