/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the lambda, so two wrappers
 * around the same lambda are equal; equals also requires the other object to be an Observer and a
 * FunctionAdapter.
 */
package com.galnolin.xinli.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val handler: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        var same = false
        if (other is Observer<*> && other is FunctionAdapter) {
            same = handler == other.getFunctionDelegate()
        }
        return same
    }

    override fun getFunctionDelegate(): Function<*> = handler

    override fun hashCode(): Int = handler.hashCode()

    override fun onChanged(value: Any?) {
        handler.invoke(value)
    }
}
