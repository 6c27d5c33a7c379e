/*
 * Opens the audit option popup under the audit state label, marking the value held in auditRef as
 * current. The same ref and binding go to AuditNameListener, which receives the choice.
 */
package com.ixvivan.biz.dialog

import android.view.View
import com.ixvivan.biz.databinding.DialogXhDebugBinding
import kotlin.jvm.internal.Ref

/** 审核状态点击监听器：用于处理点击事件。 */
class AuditStateClickListener(
  private val binding: DialogXhDebugBinding,
  private val auditRef: Ref.ObjectRef<String>,
) : View.OnClickListener {
  override fun onClick(view: View?) =
    DebugDialogHelper.showOptionPopup(
      anchor = binding.tvAuditState,
      options = DebugDialogHelper.auditOptions,
      currentValue = auditRef.element,
      onSelected = AuditNameListener(auditRef, binding),
    )
}
