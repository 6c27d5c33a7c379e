/*
 * Writes the chosen channel name into the shared reference, then has
 * DebugDialogBinder.updateChannelState redraw the channel view, which falls back to the initial
 * name when the reference is empty.
 */
package com.ixvivan.biz.dialog

import com.ixvivan.biz.databinding.DialogXhDebugBinding
import kotlin.jvm.internal.Ref

internal class ChannelNameListener(
    private val channelRef: Ref.ObjectRef<String>,
    private val binding: DialogXhDebugBinding,
    private val initialChannelName: String
) : (String) -> Unit {
    override fun invoke(name: String) {
        channelRef.element = name
        DebugDialogBinder.updateChannelState(channelRef, binding, initialChannelName)
    }
}
