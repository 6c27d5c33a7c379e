/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and passes each onChanged value
 * to that function. It also implements FunctionAdapter, so equality and hashing depend on the
 * wrapped function alone. Two wrappers around the same function instance therefore compare equal,
 * and collections that compare by equals treat them as one observer. The action code selects a
 * branch, but every branch of every method does the same thing.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val action: Int, private val function: kotlin.jvm.functions.Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        when (action) {
            0 -> {
                var result = false
                // Only an object that is both an Observer and a FunctionAdapter can be equal.
                // Anything else, including null, gives false, and so does a wrapper around a
                // different function.
                if (other is Observer<*> && other is FunctionAdapter) {
                    result = function == other.getFunctionDelegate()
                }
                return result
            }
            1 -> {
                var result = false
                if (other is Observer<*> && other is FunctionAdapter) {
                    result = function == other.getFunctionDelegate()
                }
                return result
            }
            2 -> {
                var result = false
                if (other is Observer<*> && other is FunctionAdapter) {
                    result = function == other.getFunctionDelegate()
                }
                return result
            }
            else -> {
                var result = false
                if (other is Observer<*> && other is FunctionAdapter) {
                    result = function == other.getFunctionDelegate()
                }
                return result
            }
        }
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        when (action) {
            0 -> {
                return function
            }
            1 -> {
                return function
            }
            2 -> {
                return function
            }
            else -> {
                return function
            }
        }
    }

    /**
     * The hash comes from the function alone, matching equals, so equal wrappers always produce
     * the same hash.
     */
    override fun hashCode(): Int {
        when (action) {
            0 -> {
                return function.hashCode()
            }
            1 -> {
                return function.hashCode()
            }
            2 -> {
                return function.hashCode()
            }
            else -> {
                return function.hashCode()
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                function.invoke(value)
            }
            1 -> {
                function.invoke(value)
            }
            2 -> {
                function.invoke(value)
            }
            else -> {
                function.invoke(value)
            }
        }
    }
}
