/*
 * Calls the activity's saveWork when invoked with true; false does nothing.
 */
package com.galnolin.xinli.ui.activity

class SaveWorkCallback(
    private val activity: PinDouDetailActivity
) : (Boolean) -> Unit {

    override fun invoke(rewarded: Boolean) {
        if (rewarded) activity.saveWork()
    }
}
