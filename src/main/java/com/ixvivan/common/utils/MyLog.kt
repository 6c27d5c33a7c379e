package com.ixvivan.common.utils

import android.util.Log

/**
 * The app's log: debug lines only when init(true) switched them on, errors always.
 */
object MyLog {
    private const val TAG = "MyLog"
    /**
     * This stays false until init(true), and debug() drops every line while it is false.
     */
    private var debugEnabled = false

    @JvmStatic
    fun init(debug: Boolean) {
        debugEnabled = debug
    }

    @JvmStatic
    fun debug(message: String) {
        if (debugEnabled) Log.d(TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(message: String?, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    /**
     * The log text is the throwable's own message, which may be null.
     */
    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
