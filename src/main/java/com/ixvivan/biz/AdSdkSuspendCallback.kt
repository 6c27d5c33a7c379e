/*
 * Resumes the waiting coroutine with the init result. The resume is skipped once the continuation
 * is cancelled or already resumed.
 */
package com.ixvivan.biz

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AdSdkSuspendCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (continuation.isActive) {
            continuation.resume(success)
        }
    }
}
