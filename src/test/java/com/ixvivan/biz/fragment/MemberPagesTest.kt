/*
 * Works the mine tab's pages through AppDriver. open launches the app, accepts the agreement,
 * shows the mine tab, runs one of its click handlers and returns the page fragment in the activity
 * that handler starts. The tests then act on that fragment's views and check toasts, the server's
 * stored orders and complaints, and the fragment's adapter. The last test gets XHVipViewModel from
 * Koin directly and checks goods and channel loading and the order of pay's checks.
 */
package com.ixvivan.biz.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galnolin.xinli.AppDriver
import com.galnolin.xinli.R
import com.galnolin.xinli.ui.fragment.TabMineFragment
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.data.VipPayChannel
import com.ixvivan.biz.data.VipProductType
import com.ixvivan.biz.databinding.DialogVipComplaintTypeBinding
import com.ixvivan.biz.viewmodel.XHVipViewModel
import com.ixvivan.common.dialog.BindingBottomSheetDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The mine tab's order list, complaint and feedback pages and the VIP view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberPagesTest {
    private val driver = AppDriver().start()
    /**
     * Resolved on first use inside a test, after the driver has started.
     */
    private val api by lazy { KoinJavaComponent.get<XHApi>(XHApi::class.java) }

    @After
    fun tearDown() = driver.stop()

    /** Agrees once on the first start and shows the mine tab. */
    private fun mine(): TabMineFragment {
        // Waits until the server holds a user before switching tabs; child 2 of the tab bar is the
        // third tab.
        val main = driver.agree(driver.launch())
        driver.settle { driver.server.users.isNotEmpty() }
        main.findViewById<ViewGroup>(R.id.layoutTabs).getChildAt(2).performClick()
        driver.settle(300)
        return main.supportFragmentManager.fragments.filterIsInstance<TabMineFragment>().single()
    }

    /** Runs a mine-tab handler and returns the page it opened. */
    private inline fun <reified F : Fragment> open(handler: TabMineFragment.(View) -> Unit): F {
        val mine = mine()
        mine.handler(mine.requireView())
        driver.settle(300)
        val activity = driver.next(mine.requireActivity()) as FragmentActivity
        driver.settle(300)
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * Collects the text of every TextView below view, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Null when no toast has shown or it has no view. A view that is not a TextView throws on the
     * cast.
     */
    private fun toast() = (ShadowToast.getLatestToast()?.view as TextView?)?.text?.toString()

    @Test
    fun orderListShowsTheEmptyStateThenPagesTheUsersOrders() {
        val page = open<OrderListFragment> { onClickOrderList(it) }
        driver.settle(500)
        // With no orders yet, the list shows the default empty text.
        assertTrue(texts(page.recyclerView).contains(page.getString(R.string.base_empty_default)))

        // With 21 orders the first page holds 20, newest first, so the last order created is on
        // it. Scrolling to position 20 loads the oldest order as item 21.
        runBlocking { repeat(21) { api.createVipOrder(mapOf("payWay" to "WECHAT", "productId" to 1)) } }
        page.refreshList()
        assertTrue(driver.settle { page.mAdapter.items.size == 20 })
        assertTrue(texts(page.recyclerView).contains("订单号：" + driver.server.orders.last()["orderNo"]))
        page.recyclerView.scrollToPosition(20)
        assertTrue(driver.settle { page.mAdapter.items.size == 21 })
        assertEquals(driver.server.orders.first()["orderNo"], page.mAdapter.items.last().orderNo)
    }

    @Test
    fun complaintChecksEachFieldInTurnThenSubmits() {
        val page = open<VipComplaintFragment> { onClickComplaint(it) }
        val orderNo = runBlocking { api.createVipOrder(mapOf("payWay" to "ALIPAY", "productId" to 2)).orderNo!! }
        val form = page.mViewBinding
        // Opens the type sheet, checks its 7 choices and clicks the sixth, index 5, which shows
        // 退款申请 and is sent as REFUND_REQUEST.
        val pickType = {
            form.tvType.performClick()
            driver.settle(300)
            val sheet = page.childFragmentManager.fragments.filterIsInstance<BindingBottomSheetDialog<*>>().single()
            val types = (sheet.binding as DialogVipComplaintTypeBinding).rvType
            assertEquals(7, types.adapter!!.itemCount)
            types.getChildAt(5).performClick()
            driver.settle(300)
            assertEquals("退款申请", form.tvType.text.toString())
        }
        // fill[i] fills the field that check i complains about, so each round moves the message on
        // to the next missing field: type, order number, content, phone.
        val fill = listOf(pickType, { form.etOrderNo.setText(orderNo) }, { form.etContent.setText("权益未到账") }, { form.etPhone.setText("13800000000") })
        // Each commit before the form is complete must show the current first missing field's
        // message and send nothing to the server.
        for ((step, message) in listOf("请选择投诉类型", "请输入您的订单号", "请输入您的投诉内容", "请输入您的联系方式").withIndex()) {
            form.tvCommit.performClick()
            driver.settle(600)
            assertEquals(message, toast())
            assertTrue(driver.server.complaints.isEmpty())
            fill[step]()
        }
        form.tvCommit.performClick()
        assertTrue(driver.settle { driver.server.complaints.isNotEmpty() })
        // Apart from userId, the stored complaint holds exactly the four values entered.
        assertEquals(mapOf("orderNo" to orderNo, "type" to "REFUND_REQUEST", "content" to "权益未到账", "contact" to "13800000000"),
            driver.server.complaints.single() - "userId")
        driver.settle(300)
        assertEquals("提交成功", toast())
        assertTrue(page.requireActivity().isFinishing)
    }

    @Test
    fun feedbackAsksForTextThenSaysSubmittedAndCloses() {
        val page = open<FeedBackFragment> { onClickFeedback(it) }
        // An empty submit is refused with a toast; with text filled in, the page says 已提交 and
        // closes.
        page.mViewBinding.tvCommit.performClick()
        driver.settle(200)
        assertEquals("请输入您的建议或意见", toast())
        page.mViewBinding.etContent.setText("希望增加更多颜色")
        page.mViewBinding.tvCommit.performClick()
        assertTrue(driver.settle { page.requireActivity().isFinishing })
        assertEquals("已提交", toast())
    }

    @Test
    fun vipViewModelFetchesGoodsAndChannelsAndPaysUnpaid() {
        val vm = KoinJavaComponent.get<XHVipViewModel>(XHVipViewModel::class.java)
        vm.fetchGoodsList(VipProductType.MEMBERSHIP)
        vm.fetchPayChannel()
        assertTrue(driver.settle { vm.goodsList.value != null && vm.payChannels.value != null })
        vm.goodsWrapperList.observeForever { }
        assertEquals("年度会员", vm.selectedGoods.value!!.name)
        // Two goods, and the second, 年度会员, is selected by default.
        assertEquals(listOf(false, true), vm.goodsWrapperList.value!!.map { it.isSelected })
        assertEquals(listOf(VipPayChannel.WECHAT, VipPayChannel.ALIPAY), vm.payChannels.value)

        // Success callbacks add their text to the same list, so the expected list shows which
        // outcome each pay call reached.
        val failures = mutableListOf<String>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // pay checks the channel first, then the agreement. Only the third call, with both set,
        // reaches the server, and it fails afterwards on the channel registration message.
        vm.pay(activity, { failures += "支付成功" }, { failures += it })
        vm.selectPayChannel(VipPayChannel.WECHAT)
        vm.pay(activity, { failures += "支付成功" }, { failures += it })
        vm.agreementChecked.value = true
        vm.pay(activity, { failures += "支付成功" }, { failures += it })
        assertTrue(driver.settle { failures.size == 3 })
        assertEquals(listOf("请先选择支付方式", "请先阅读并勾选协议", "微信支付通道未注册"), failures)
        // One unpaid order for product 2, made by the third call.
        assertEquals(listOf("0" to 2L), driver.server.orders.map { it["status"] to it["productId"] })
        assertEquals("0", runBlocking { api.queryMembership() }.status)
    }
}
