package com.ixvivan.biz.util

import android.view.WindowManager
import java.lang.reflect.Method
import java.util.function.IntConsumer

// Looks the API up reflectively; null where the platform lacks it
internal object RiskInfoCollectorRemoveRecordingCallbackMethod : () -> Method? {
    override fun invoke(): Method? {
        return try {
            // Removal takes only the IntConsumer, unlike adding, which also needs an Executor.
            WindowManager::class.java.getMethod(
                "removeScreenRecordingCallback",
                IntConsumer::class.java
            )
        } catch (e: Exception) {
            null
        }
    }
}
