package com.galnolin.xinli.ui.activity

class BottomActionCallback3(
    private val activity: PinDouDetailActivity
) : (Boolean) -> Unit {

    override fun invoke(rewarded: Boolean) {
        if (rewarded) activity.saveWork()
    }
}
