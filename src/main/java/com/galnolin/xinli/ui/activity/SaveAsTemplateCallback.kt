/*
 * Calls the activity's saveAsTemplate when invoked with true; false does nothing.
 */
package com.galnolin.xinli.ui.activity

class SaveAsTemplateCallback(
    private val activity: PinDouDetailActivity
) : (Boolean) -> Unit {

    override fun invoke(rewarded: Boolean) {
        if (rewarded) activity.saveAsTemplate()
    }
}
