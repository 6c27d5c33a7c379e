package com.ixvivan.biz.fragment

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import clicklisteners.ItemClickListener
import com.ixvivan.biz.data.VipComplaintType
import com.ixvivan.biz.databinding.ItemVipComplaintTypeBinding
import com.ixvivan.common.base.BaseBindingAdapter

/**
 * Each row records the complaint type on the fragment, shows it in tvType and closes the dialog it
 * is shown in.
 */
internal class VipComplaintTypeAdapter(
    private val fragment: VipComplaintFragment,
    private val dialog: Dialog?,
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> ItemVipComplaintTypeBinding,
) : BaseBindingAdapter<VipComplaintType, ItemVipComplaintTypeBinding>(inflate) {
    override fun ItemVipComplaintTypeBinding.onBind(position: Int, item: VipComplaintType?) {
        // Null items bind nothing and keep no click listener from this bind.
        if (item != null) {
            tvLabel.text = item.label
            root.setOnClickListener(ItemClickListener(2, fragment, item, dialog))
        }
    }
}
