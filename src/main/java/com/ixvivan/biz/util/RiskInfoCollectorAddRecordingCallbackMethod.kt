/*
 * Resolves the add method by its exact parameter types, Executor and IntConsumer. Any exception
 * during the lookup, not only a missing method, becomes null.
 */
package com.ixvivan.biz.util

import android.view.WindowManager
import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.function.IntConsumer

// Looks the API up reflectively; null where the platform lacks it
internal object RiskInfoCollectorAddRecordingCallbackMethod : () -> Method? {
    override fun invoke(): Method? {
        return try {
            WindowManager::class.java.getMethod(
                "addScreenRecordingCallback",
                Executor::class.java,
                IntConsumer::class.java
            )
        } catch (e: Exception) {
            null
        }
    }
}
