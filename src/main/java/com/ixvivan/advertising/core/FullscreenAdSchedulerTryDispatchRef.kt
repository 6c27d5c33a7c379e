package com.ixvivan.advertising.core

/**
 * Invoking this re-runs tryDispatch on the held scheduler.
 */
private class FullscreenAdSchedulerTryDispatchRef(scheduler: FullscreenAdScheduler<*>) : () -> Unit {
    private val scheduler: FullscreenAdScheduler<*> = scheduler

    override fun invoke() {
        scheduler.tryDispatch()
    }
}
