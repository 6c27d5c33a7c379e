/*
 * Builds the debug override dialog by configuring a BindingDialog and, once its layout is bound,
 * wiring the channel, audit and ad toggles plus generated splash rows to shared string holders.
 * Each Ref.ObjectRef and the splashTimes array is shared with click listeners, so a later
 * selection writes straight into that holder and the matching view is restyled from it. The reset
 * and confirm buttons get the same holders, plus the real channel name or the dialog, so they act
 * on the values as last edited. The companion functions are the restyling entry points that the
 * listener classes call back into.
 */
package com.ixvivan.biz.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galnolin.xinli.R
import com.ixvivan.biz.ChannelHelper
import com.ixvivan.biz.data.XHDebugConfig
import com.ixvivan.biz.databinding.DialogXhDebugBinding
import com.ixvivan.common.dialog.BindingDialog
import app.click.SaveOverridesClickListener
import extensions.setCornerRadius
import util.DensityUtils
import kotlin.jvm.internal.Ref

/**
 * Every field except onConfirm and activity is a reference or an array that listeners mutate in
 * place, so the caller sees the edits after the dialog closes.
 */
internal class DebugDialogBinder(
    private val onConfirm: (() -> Unit)?,
    private val activity: FragmentActivity,
    private val channelRef: Ref.ObjectRef<String>,
    private val auditRef: Ref.ObjectRef<String>,
    private val allAdRef: Ref.ObjectRef<String>,
    private val interRef: Ref.ObjectRef<String>,
    private val bannerRef: Ref.ObjectRef<String>,
    private val rewardRef: Ref.ObjectRef<String>,
    private val nativeRef: Ref.ObjectRef<String>,
    private val splashTimes: Array<String>
) : (BindingDialog<DialogXhDebugBinding>) -> Unit {

    override fun invoke(d: BindingDialog<DialogXhDebugBinding>) {
        d.apply {
            layoutRes = R.layout.dialog_xh_debug
            gravity = Gravity.CENTER
            elevation = 16f
            // onConfirm is tied to dialog destruction rather than to the confirm button, and is
            // skipped when null.
            onDestroyCallback = { onConfirm?.invoke() }
            // This work needs the inflated binding, so it runs in onBound. channelName is read
            // once and reused as the fallback label and as the reset target. Each view is styled
            // from its current holder value before its click listener is attached, so the dialog
            // opens showing existing overrides.
            onBound = { binding, dlg ->
                val channelName = ChannelHelper.getChannel(this@DebugDialogBinder.activity)
                val debug = binding

                updateChannelState(channelRef, debug, channelName)

                debug.tvChannelState.setOnClickListener(DebugOptionClickListener(
                    0,
                    debug,
                    channelRef,
                    channelName
                ))

                updateAuditState(debug, auditRef)
                debug.tvAuditState.setOnClickListener(AuditStateClickListener(
                    binding = debug,
                    auditRef = auditRef
                ))

                bindToggle(debug.tvAllAdState, get = { allAdRef.element }, set = { allAdRef.element = it })
                bindToggle(debug.tvInterState, get = { interRef.element }, set = { interRef.element = it })
                bindToggle(debug.tvBannerState, get = { bannerRef.element }, set = { bannerRef.element = it })
                bindToggle(debug.tvRewardState, get = { rewardRef.element }, set = { rewardRef.element = it })
                bindToggle(debug.tvNativeState, get = { nativeRef.element }, set = { nativeRef.element = it })

                debug.llSplashContainer.removeAllViews()
                val splashCount = XHDebugConfig.MAX_SPLASH_SLOTS

                for (i in 0 until splashCount) {
                    // Dividers go only between rows, never before the first, so 3 slots give 3
                    // rows and 2 dividers.
                    if (i > 0) {
                        // 添加分割线
                        val divider = android.view.View(activity)
                        val dividerParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1
                        )
                        dividerParams.setMargins(DensityUtils.dp(16), 0, DensityUtils.dp(16), 0)
                        divider.layoutParams = dividerParams
                        divider.setBackgroundColor(0xFFF0F0F0.toInt())
                        debug.llSplashContainer.addView(divider)
                    }

                    // Each slot is a horizontal row with a fixed height of 48dp.
                    val row = LinearLayout(activity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dp(48)
                        )
                        setPadding(DensityUtils.dp(16), 0, DensityUtils.dp(16), 0)
                    }

                    val name = TextView(activity).apply {
                        // Labels count from 1 while i stays the 0-based splashTimes index, so slot
                        // i = 0 is labelled with 1.
                        text = "开屏 ${i + 1}"
                        textSize = 14f
                        setTextColor(0xFF333333.toInt())
                        // Zero width with weight 1 lets the label fill whatever space the 80dp
                        // badge leaves.
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    }

                    val badge = TextView(activity).apply {
                        gravity = Gravity.CENTER
                        textSize = 13f
                        setTextColor(0xFFFFFFFF.toInt())
                        layoutParams = LinearLayout.LayoutParams(
                            DensityUtils.dp(80),
                            DensityUtils.dp(30)
                        )
                        // splashTimes must hold at least MAX_SPLASH_SLOTS entries, or this index
                        // throws.
                        DebugDialogHelper.applyOptionStyle(this, splashTimes[i], DebugDialogHelper.adOptions)
                        // The listener is given this badge, its index and the shared array, so a
                        // selection updates exactly this slot.
                        setOnClickListener(
                            SplashBadgeClickListener(index = i, badge = this, splashValues = splashTimes)
                        )
                    }

                    // The name is added before the badge, so the badge sits on the right.
                    row.addView(name)
                    row.addView(badge)
                    debug.llSplashContainer.addView(row)
                }

                debug.tvReset.setOnClickListener(ClearOverridesClickListener(
                    auditRef = auditRef,
                    allAdRef = allAdRef,
                    interRef = interRef,
                    bannerRef = bannerRef,
                    rewardRef = rewardRef,
                    nativeRef = nativeRef,
                    channelRef = channelRef,
                    splashValues = splashTimes,
                    binding = debug,
                    realChannel = channelName
                ))
                debug.tvConfirm.setOnClickListener(SaveOverridesClickListener(
                    auditRef,
                    allAdRef,
                    interRef,
                    bannerRef,
                    rewardRef,
                    nativeRef,
                    channelRef,
                    splashTimes,
                    dlg
                ))
            }
        }
    }

    /**
     * These helpers need no binder instance, so AuditNameListener and ChannelNameListener can call
     * them with only a binding and a reference.
     */
    companion object {
        fun updateAuditState(binding: DialogXhDebugBinding, auditRef: Ref.ObjectRef<String>) {
            DebugDialogHelper.applyOptionStyle(binding.tvAuditState, auditRef.element, DebugDialogHelper.auditOptions)
        }

        /**
         * Styles the view from get() straight away, then passes the same get and set to the click
         * listener, so later choices flow through the caller's holder.
         */
        fun bindToggle(view: TextView, get: () -> String, set: (String) -> Unit) {
            DebugDialogHelper.applyOptionStyle(view, get(), DebugDialogHelper.adOptions)
            view.setOnClickListener(DebugOptionClickListener(
                1,
                view,
                get,
                set
            ))
        }

        fun updateChannelState(
            channelRef: Ref.ObjectRef<String>,
            binding: DialogXhDebugBinding,
            initialChannelName: String
        ) {
            // An empty reference means no override, so the real channel name is shown on a grey
            // rounded background instead of being styled through channelOptions.
            if (channelRef.element.isEmpty()) {
                // 没有覆盖值，显示原始渠道名称
                binding.tvChannelState.setCornerRadius(6f)
                // The label comes from initialChannelName rather than the reference, so emptying
                // the reference brings back the name read from ChannelHelper.
                binding.tvChannelState.text = initialChannelName
                binding.tvChannelState.setBackgroundColor(0xFF9E9E9E.toInt()) // 灰色
            } else {
                // 有覆盖值，显示渠道名称和颜色
                DebugDialogHelper.applyOptionStyle(binding.tvChannelState, channelRef.element, DebugDialogHelper.channelOptions)
            }
        }
    }
}
