package com.ixvivan.biz.fragment

import app.ads.sdk.AppUtils
import app.ui.UrlClickableSpan
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixvivan.biz.data.VipGoodsData
import com.ixvivan.biz.data.VipPayChannel
import com.ixvivan.biz.data.VipProductType
import com.ixvivan.biz.viewmodel.XHVipViewModel
import com.ixvivan.common.base.BaseVmFragment

/**
 * 通用 VIP 购买页面 Fragment 基类。
 *
 * 开发者只需继承此类，实现抽象方法即可快速接入 VIP 购买流程。
 *
 * @param VB ViewBinding 泛型
 * @param VM ViewModel 泛型，需继承 `XHVipViewModel`
 *
 * ### 使用步骤
 * 1. 继承此类，实现所有 abstract 方法
 * 2. 加载 Fragment 即可自动完成商品列表加载与渲染
 *
 */
abstract class BaseVipFragment<VB : ViewBinding, VM : XHVipViewModel> : BaseVmFragment<VB, VM>(),
    XHVipHost<VM> {
    /**
     * 默认行为：调用 [XHVipViewModel.fetchPayChannel] 拉取支付渠道。
     * 可重写此方法执行自定义逻辑。
     */
    override fun dismiss() {
        // Runs from setupViews right after initView, so the pay-channel fetch starts on every view
        // creation; an override that skips this leaves payChannels empty and no default channel
        // gets selected.
        getViewModel().fetchPayChannel()
    }

    /**
     * 默认读取当前主题的 colorPrimary 颜色，读取不到时为黑色。
     *
     * @return 颜色值
     */
    override fun getSpanCount(): Int {
        // Despite the name, this returns a resolved color int, not a column count; the typed array
        // must be recycled before returning, which is why the color is read into a local first.
        val typedArray = requireContext().obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
        val colorPrimary = typedArray.getColor(0, Color.BLACK)
        typedArray.recycle()
        return colorPrimary
    }

    /**
     * 接口拉取完支付渠道后，筛选出初始选中的默认支付渠道。
     *
     * 默认选取列表第一个渠道。可重写此方法实现自定义策略：
     * - 优先选中微信或支付宝
     * - 根据用户历史偏好选择
     *
     * @param list 可用支付渠道列表
     * @return 默认渠道对象，列表为空时返回 null
     */
    override fun selectDefaultChannel(list: List<VipPayChannel>): VipPayChannel? {
        return list.firstOrNull()
    }

    /**
     * 返回当前页面对应的商品类型，用于拉取商品列表。
     *
     * @return 商品分类。默认 [VipProductType.MEMBERSHIP]
     */
    override fun getProductType(): VipProductType = VipProductType.MEMBERSHIP

    // ── 可选重写 ───────────────────────────────────────────────


    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Fixed three columns; the goods layout from getLayoutRes is expected to fit one third of
        // the list width.
        return GridLayoutManager(requireContext(), 3)
    }

    /**
     * Null skips all protocol-link processing in setupViews; return the price TextView to get
     * clickable protocol keywords.
     */
    override fun getPriceView(): TextView? {
        return null
    }


    /**
     * 接口拉取商品列表后，筛选出初始选中的默认商品。
     *
     * 默认行为：选取列表中首个 `isDefaultSelected == true` 的商品，
     * 若没有商品被标记则取第一个。可重写此方法实现自定义筛选逻辑
     * （如选中价格最高的、根据 VIP 等级自动匹配等）。
     *
     * @param list 商品列表
     * @return 默认选中的商品对象，列表为空时返回 null
     */
     override fun findGoodsData(list: List<VipGoodsData>): VipGoodsData? {

        // Explicit == true is needed because isDefaultSelected may be nullable; an empty list
        // yields null and nothing is selected.
        return  list.firstOrNull { it.isDefaultSelected == true } ?: list.firstOrNull()

    }


    /**
     * Called once from setupViews after the observers are registered, so the first goods result is
     * always seen by the observer.
     */
    override fun initView() {
        getViewModel().fetchGoodsList(getProductType())
    }


    /**
     * 支付失败回调。
     *
     * 可重写以展示 Toast、埋点上报等。
     *
     * @param msg 支付失败原因描述
     */
    override fun showPayError(msg: String) {
        AppUtils.showToast(msg)
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        // Uses the view lifecycle, not the fragment's, so observers registered in setupViews are
        // removed when the view is destroyed and not duplicated on recreation.
        return this.getViewLifecycleOwner()
    }

    /**
     * 创建商品列表的 RecyclerView.Adapter。
     *
     * 默认使用内置的 [VipGoodsAdapter]，注入布局资源（[getLayoutRes]）、
     * ViewModel（[getViewModel]）和生命周期拥有者（[getLifecycleOwner]）。
     *
     * 通常无需重写。仅当商品列表需要完全自定义展示逻辑时才覆盖此方法。
     *
     * @return 配置好的 RecyclerView.Adapter 实例
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        // A new adapter is created on each call; setupViews calls this once per view creation.
        return VipGoodsAdapter(getLayoutRes(), getViewModel(), getLifecycleOwner())
    }

    // ── 内置实现（无需修改） ───────────────────────────────────

    /**
     * 布局绑定完成后由框架回调，执行 VIP 页面的完整初始化流程。
     *
     * 初始化步骤依次为：
     * 1. 将 LifecycleOwner 注入 DataBinding（如有）
     * 2. 调用 [setupViews] 完成 RecyclerView 配置、观察者注册和数据拉取
     *
     * 若需要在此之后追加自定义初始化逻辑，请重写此方法并调用 `super.onFragmentCreated()`。
     *
     * @param view 根布局 View
     * @param savedInstanceState 上次保存的状态，首次创建时为 null
     */
    @CallSuper
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Only DataBinding layouts need a lifecycle owner for LiveData expressions; plain
        // ViewBinding is left untouched.
        val binding = mViewBinding
        if (binding is ViewDataBinding) {
            binding.setLifecycleOwner(viewLifecycleOwner)
        }
        setupViews()
    }

    /**
     * 支付成功回调。
     *
     * 默认行为：提示「支付成功」并关闭当前页面。
     * 可重写以添加自定义逻辑（如刷新 UI、触发埋点上报等）。
     */
    override fun onPaySuccess() {
        // After logging, the page is closed through the toolbar back path.
        AppUtils.showToast("支付成功")
        onToolbarBackPress()
    }

    /**
     * 支付按钮的点击回调。
     *
     * 触发支付流程。
     * 支付成功时调用 [onPaySuccess]，失败时调用 [showPayError]。
     */
    fun onPayClick(view: View) {
        // Both callbacks capture this fragment, so overriding onPaySuccess or showPayError changes
        // the result handling without touching the ViewModel.
        getViewModel().pay(requireActivity(), { onPaySuccess() }, { msg -> showPayError(msg) })
    }

    /**
     * 用户在商品列表中点击某个商品时的选择回调。
     *
     * 将选中的商品写入 ViewModel 的 `selectedGoods` LiveData，
     * 驱动 UI 更新选中态（选中商品高亮、价格显示更新等）。
     *
     * @param goods 被点击的商品对象
     */
    fun selectGoods(goods: VipGoodsData) {
        // Setting value directly requires the main thread; LiveData observers then refresh the
        // selection state.
        getViewModel().selectedGoods.value = goods
    }

    /**
     * 用户在支付方式列表中点击某个渠道时的选择回调。
     *
     * 校验该渠道是否在后端返回的可用列表中，通过校验则写入 `selectedPayChannel`，
     * 驱动 UI 高亮选中对应的支付图标。
     *
     * @param channel 被点击的支付渠道对象
     */
    fun selectPayChannel(channel: VipPayChannel) {
        val list1= getViewModel().payChannels.value
        // Equality uses VipPayChannel's equals; a null or not-yet-loaded channel list rejects
        // every channel.
        if (list1?.contains(channel) == true) {
            // 在列表中，通过

            getViewModel().selectedPayChannel.value = channel


        } else{

            AppUtils.showToast("该支付方式暂不可用")
        }

    }

    /**
     * 页面初始化总入口。
     *
     * 依次完成以下工作：
     * 1. 配置 RecyclerView（LayoutManager + Adapter）
     * 2. 解析价格描述文本中的协议关键词，自动添加点击跳转
     * 3. 注册商品列表观察者——数据到达后通过 [findGoodsData] 自动选中默认商品
     * 4. 注册支付渠道观察者——数据到达后通过 [selectDefaultChannel] 自动选中默认渠道
     * 5. 调用 [initView] 与 [dismiss] 触发首次数据拉取
     *
     * 由 [onFragmentCreated] 在布局绑定完成后自动调用。
     */
    fun setupViews() {
        // The layout manager must be set before the adapter so the first layout pass has one.
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = getLayoutManager()
        recyclerView.adapter = getAdapter()

        getPriceView()?.apply {
            val context = this
            val fullText = context.text.toString()
            val spannableString = SpannableString(fullText)
            var hasSpan = false

            // Only the first occurrence of each protocol keyword becomes a link; later repeats
            // stay plain text.
            for (protocol in VipProtocols.vipProtocols) {
                val start = fullText.indexOf(protocol.first)
                if (start >= 0) {
                    hasSpan = true
                    val end = start + protocol.first.length

                    spannableString.setSpan(
                        UrlClickableSpan(
                            context,
                            protocol.second,
                            protocol.first,
                            this@BaseVipFragment
                        ),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The text is replaced even when no keyword matched, which drops any existing spans on
            // the price view.
            context.text = spannableString

            if (hasSpan) {
                // Without LinkMovementMethod the clickable spans receive no touch events.
                context.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Observers are registered before initView and dismiss start fetching, so the first
        // results trigger the default goods and channel selection.
        getViewModel().goodsList.observe(getLifecycleOwner()) { list ->
            XHVipHostInitVipObserve1(this).invoke(list.orEmpty())
        }
        getViewModel().payChannels.observe(getLifecycleOwner()) { list ->
            XHVipHostInitVipObserve2(this).invoke(list.orEmpty())
        }

        initView()
        // 拉取支付渠道
        dismiss()
    }

    /**
     * 商品列表条目的布局资源。
     */
    abstract override fun getLayoutRes(): Int

    /**
     * 商品列表的 RecyclerView。
     *
     * @return RecyclerView 实例
     */
    abstract override fun getRecyclerView(): RecyclerView

    abstract override fun getViewModel(): VM
}
