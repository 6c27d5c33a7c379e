/*
 * Writes the chosen audit state into the shared reference, then asks
 * DebugDialogBinder.updateAuditState to restyle the audit view from that reference.
 */
package com.ixvivan.biz.dialog

import com.ixvivan.biz.databinding.DialogXhDebugBinding
import kotlin.jvm.internal.Ref

internal class AuditNameListener(
    private val auditRef: Ref.ObjectRef<String>,
    private val binding: DialogXhDebugBinding
) : (String) -> Unit {
    override fun invoke(state: String) {
        auditRef.element = state
        DebugDialogBinder.updateAuditState(binding, auditRef)
    }
}
