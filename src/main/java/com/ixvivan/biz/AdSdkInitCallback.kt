/*
 * Sets the application's ad manager as AdRegistry's ad callback on success, then always forwards
 * the result to onResult.
 */
package com.ixvivan.biz

import registry.AdRegistry

internal class AdSdkInitCallback(
    private val owner: BaseApplication,
    private val onResult: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            AdRegistry.adCallback = owner.adManager
        }
        onResult(success)
    }
}
