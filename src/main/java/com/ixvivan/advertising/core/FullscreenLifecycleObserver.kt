/*
 * Ties a FullscreenAdScheduler to one activity's lifecycle. Each resume asks the scheduler to try
 * dispatching. Destroy detaches the observer and drops that activity's waiting requests.
 */
package com.ixvivan.advertising.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FullscreenLifecycleObserver(
    private val scheduler: FullscreenAdScheduler,
    private val activity: FragmentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                scheduler.tryDispatch()
            }

            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                scheduler.observedActivities.remove(activity)
                // The matches are collected before removal so each listener can still be told,
                // with code -1, that its activity was destroyed.
                val removed = scheduler.waitingQueue.filter { it.activity == activity }
                scheduler.waitingQueue.removeAll { it.activity == activity }
                for (request in removed) {
                    request.listener.onAdError(-1, "activity destroyed")
                }
            }

            else -> Unit
        }
    }
}
