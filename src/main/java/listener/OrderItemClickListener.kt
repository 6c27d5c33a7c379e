/*
 * onClick stores the time of the last accepted click in the view's tag -101 and ignores any click
 * within 500 ms of it. It then copies the order number to the clipboard, using an empty string
 * when the number is null, and shows a toast.
 */
package listener

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import app.ads.sdk.AppUtils
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.databinding.ItemOrderListBinding

/**
 * 交易明细条目点击：复制订单号（500ms 内的重复点击忽略）
 */
class OrderItemClickListener(
    private val data: OrderData,
    private val binding: ItemOrderListBinding,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // A missing or non-Long tag counts as 0, so the first click on a view always passes the
        // 500 ms check.
        val last = view.getTag(-101) as? Long ?: 0L
        if (now - last < 500L) return
        // The time is stored before the clipboard step, so a click that finds no clipboard service
        // still opens a new 500 ms window.
        view.setTag(-101, now)
        val clipboard = ContextCompat.getSystemService(binding.root.context, ClipboardManager::class.java) ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("orderNo", data.orderNo.orEmpty()))
        AppUtils.showToast("订单号已复制")
    }
}
