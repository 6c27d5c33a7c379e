/*
 * Calls the activity's saveDrawing when invoked with true; false does nothing.
 */
package com.galnolin.xinli.ui.activity

class BlankCanvasSaveCallback(
    private val activity: BlankCanvasDetailActivity
) : (Boolean) -> Unit {

    override fun invoke(rewarded: Boolean) {
        if (rewarded) activity.saveDrawing()
    }
}
