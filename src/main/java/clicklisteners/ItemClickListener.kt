/*
 * Dispatches one click to one of four handlers picked by kind, casting source, data and target to
 * the types that branch expects, so a caller that passes other types gets a ClassCastException at
 * click time. Every branch first runs the same throttle, which stores the last accepted click time
 * on the view under tag key -101, the same key ThrottledClickListener uses. It then edits a
 * fragment's view or selection set, and may dismiss a dialog.
 */
package clicklisteners

import android.app.Dialog
import android.view.View
import com.galnolin.xinli.bean.PinDouWorkBean
import com.galnolin.xinli.bean.TemplateBean
import com.galnolin.xinli.ui.activity.PinDouDetailActivity
import com.galnolin.xinli.ui.fragment.SquareFragment
import com.galnolin.xinli.ui.fragment.SquareWorkDelegate
import com.ixvivan.biz.data.VipComplaintType
import com.ixvivan.biz.databinding.DialogEditNicknameBinding
import com.ixvivan.biz.fragment.UpdateUserInfoFragment
import com.ixvivan.biz.fragment.VipComplaintFragment
import app.ads.sdk.AppUtils

/**
 * 多场景共用的点击监听器，按 [kind] 分派：
 * - 1：昵称编辑对话框保存
 * - 2：VIP 投诉类型选择
 * - 3：广场模板项点击
 * - 其他：广场作品项点击，非编辑模式下跳转详情
 *
 * 各场景均忽略 500ms 内的重复点击。
 */
class ItemClickListener(
    val kind: Int,
    val source: Any?,
    val data: Any?,
    val target: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val now = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                // The first click finds no tag and compares against 0L, so it passes. For example,
                // clicks at t=1000 and t=1300 ms differ by 300, so the second is dropped.
                if (now - last < 500L) return
                // The time is stored before the empty-name check below, so a tap that only shows
                // the toast still blocks further taps for 500 ms.
                v.setTag(-101, now)
                // 裁剪昵称文本，非空时写回 UpdateUserInfoFragment 的 tvNickname 并关闭对话框
                val text = (source as DialogEditNicknameBinding).etNickname.text?.toString()?.trim().orEmpty()
                if (text.isEmpty()) {
                    AppUtils.showToast("请输入昵称")
                    return
                }
                (data as UpdateUserInfoFragment).mViewBinding.tvNickname.setText(text)
                (target as Dialog?)?.dismiss()
            }
            2 -> {
                val now = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                v.setTag(-101, now)
                // 记录选中的 VipComplaintType 并刷新 tvType，关闭对话框
                val fragment = source as VipComplaintFragment
                val selected = data as VipComplaintType
                // with brings the VipComplaintFragment companion into scope, so setSelectedType
                // resolves from it for this fragment.
                with(VipComplaintFragment) { fragment.setSelectedType(selected) }
                fragment.mViewBinding.tvType.setText(selected.label)
                (target as Dialog?)?.dismiss()
            }
            3 -> {
                val now = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                v.setTag(-101, now)
                val fragment = source as SquareFragment
                val editMode = SquareFragment.isEditModeFor(fragment)
                val bean = data as TemplateBean
                // In edit mode only local templates toggle selection. A non-local template in edit
                // mode falls through both branches, and the click does nothing.
                if (editMode && bean.isLocal) {
                    // 已选中时再次点击则取消选中
                    if (!SquareFragment.getSelectedIdsFor(fragment).add(bean.id)) {
                        SquareFragment.getSelectedIdsFor(fragment).remove(bean.id)
                    }
                    (target as SquareWorkDelegate).notifyDataChanged()
                } else if (!SquareFragment.isEditModeFor(fragment)) {
                    SquareFragment.openTemplateFor(fragment, bean)
                }
            }
            else -> {
                val now = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last < 500L) return
                v.setTag(-101, now)
                val fragment = source as SquareFragment
                val editMode = SquareFragment.isEditModeFor(fragment)
                val bean = data as PinDouWorkBean
                // Here every work toggles in edit mode, unlike templates, which must also be
                // local.
                if (editMode) {
                    // 已选中时再次点击则取消选中
                    if (!SquareFragment.getSelectedIdsFor(fragment).add(bean.id)) {
                        SquareFragment.getSelectedIdsFor(fragment).remove(bean.id)
                    }
                    (target as SquareWorkDelegate).notifyDataChanged()
                } else {
                    // Outside edit mode only the work's id is passed to the detail screen.
                    PinDouDetailActivity.start(fragment.requireContext(), bean.id)
                }
            }
        }
    }
}
