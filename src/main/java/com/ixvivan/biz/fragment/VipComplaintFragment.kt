/*
 * Shows the member complaint form and submits it. Tapping the type field opens a bottom sheet
 * listing the complaint types, and the chosen type is stored through setSelectedType. Tapping
 * submit checks the form and passes it to the view model. The companion functions let code outside
 * the class run the private picker and submit methods.
 */
package com.ixvivan.biz.fragment

import com.hjq.permissions.ActivityStarter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnolin.xinli.R
import com.ixvivan.biz.data.VipComplaintType
import com.ixvivan.biz.databinding.DialogVipComplaintTypeBinding
import com.ixvivan.biz.databinding.FragmentVipComplaintBinding
import com.ixvivan.biz.databinding.ItemVipComplaintTypeBinding
import com.ixvivan.biz.viewmodel.VipComplaintViewModel
import com.ixvivan.common.base.BaseVmFragment
import com.ixvivan.common.dialog.bottomDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.sdk.AppUtils
import app.ui.VipComplaintClickListener

/**
 * 会员投诉页面
 */
class VipComplaintFragment : BaseVmFragment<FragmentVipComplaintBinding, VipComplaintViewModel>() {
    /**
     * The view model is resolved lazily through Koin on first access.
     */
    override val mViewModel by viewModel<VipComplaintViewModel>()

    /**
     * Stays null until a type is picked, and commit refuses to submit while it is null.
     */
    private var selectedType: VipComplaintType? = null

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.let {
            it.baseTitle.setTitle("会员投诉")

            // 触摸内容区域时收起软键盘
            it.contentPanel.setOnTouchListener { _, _ ->
                val activity = requireActivity()
                // The safe cast means that if the service is unavailable, the keyboard is simply
                // not hidden.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(
                    activity.window.decorView.windowToken,
                    0
                )
                // Returning false leaves the touch unconsumed, so the panel's child views still
                // receive it.
                false
            }
            it.tvType.setOnClickListener(VipComplaintClickListener(this, 0))
            it.tvCommit.setOnClickListener(VipComplaintClickListener(this, 1))
        }
    }

    private fun commit() {
        mViewBinding.apply {
            // A local copy of the mutable property lets Kotlin smart-cast it to non-null after the
            // check below.
            val selectedType = selectedType
            // Input is trimmed, so a field holding only whitespace counts as empty.
            val orderNo = etOrderNo.text.toString().trim()
            val content = etContent.text.toString().trim()
            val phone = etPhone.text.toString().trim()

            // Checks run in form order and return at the first failure, so only one toast appears
            // per attempt.
            if (selectedType == null) {
                AppUtils.showToast("请选择投诉类型")
                return
            }
            if (orderNo.isEmpty()) {
                AppUtils.showToast("请输入您的订单号")
                return
            }
            if (content.isEmpty()) {
                AppUtils.showToast("请输入您的投诉内容")
                return
            }
            if (phone.isEmpty()) {
                AppUtils.showToast("请输入您的联系方式")
                return
            }

            // On success the page shows a toast and closes itself. On failure the message from the
            // view model is shown as-is.
            mViewModel.submitComplaint(selectedType, orderNo, content, phone, {
                AppUtils.showToast("提交成功")
                onToolbarBackPress()
            }) { msg ->
                AppUtils.showToast(msg)
            }
        }
    }

    private fun showTypePicker() {
        bottomDialog<DialogVipComplaintTypeBinding> {
            bindingId = R.layout.dialog_vip_complaint_type
            setOnBIndLayout { binding, dialog ->
                binding.rvType.layoutManager = LinearLayoutManager(requireContext())
                // The adapter receives the fragment and the dialog along with the static list of
                // types.
                binding.rvType.adapter = VipComplaintTypeAdapter(
                    this@VipComplaintFragment,
                    dialog,
                    ItemVipComplaintTypeBinding::inflate
                ).apply {
                    submitList(VipComplaintTypeEntries.vipComplaintTypes)
                }
            }
        }
    }

    companion object {
        /** 打开页面 */
        fun go(context: Context) {
            ActivityStarter(context).startFragment(VipComplaintFragment::class.java)
        }
        fun onTypeClick(fragment: VipComplaintFragment) = fragment.showTypePicker()
        fun onCommitClick(fragment: VipComplaintFragment) = fragment.commit()
        /**
         * This extension is declared inside the companion so that code in the same module can set
         * the private field.
         */
        internal fun VipComplaintFragment.setSelectedType(item: VipComplaintType?) {
            selectedType = item
        }
    }
}
