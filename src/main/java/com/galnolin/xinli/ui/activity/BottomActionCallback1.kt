package com.galnolin.xinli.ui.activity

class BottomActionCallback1(
    private val activity: PinDouDetailActivity
) : (Boolean) -> Unit {

    override fun invoke(rewarded: Boolean) {
        if (rewarded) activity.saveAsTemplate()
    }
}
