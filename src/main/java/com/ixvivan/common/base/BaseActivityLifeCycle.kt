/*
 * Tracks the most recently resumed activity and reports process-wide foreground and background
 * changes against it. A ProcessLifecycleOwner observer is registered once per instance and calls
 * onForeground or onBackground. Either callback is skipped while no activity has resumed.
 */
package com.ixvivan.common.base

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

abstract class BaseActivityLifeCycle : EmptyActivityLifecycleCallbacks() {
    var mCurrActivity: Activity? = null
    val handler = Handler(Looper.getMainLooper())

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // onForeground is posted to the main looper rather than called inline; if
                // mCurrActivity is still null when the post runs, it is skipped.
                handler.post {
                    mCurrActivity?.let {
                        onForeground(it)
                    }
                }

            }

            override fun onStop(owner: LifecycleOwner) {
                mCurrActivity?.let {
                    onBackground(it)
                }
            }
        })
    }


    abstract fun onForeground(activity: Activity)

    abstract fun onBackground(activity: Activity)

    @CallSuper
    override fun onActivityResumed(activity: Activity) {
        // Subclasses must call super, or mCurrActivity stops updating and the foreground and
        // background callbacks report a stale activity.
        mCurrActivity = activity
    }
}
