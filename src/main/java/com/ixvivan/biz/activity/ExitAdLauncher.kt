/*
 * A no-argument function object that opens the exit-ad page for its activity.
 */
package com.ixvivan.biz.activity

/**
 * 退出广告回调：直接启动退出广告页面
 */
internal class ExitAdLauncher(
    private val activity: XHMainActivity<*>
) : () -> Unit {
    override fun invoke() {
        XHExitAdActivity.launch(activity)
    }
}
