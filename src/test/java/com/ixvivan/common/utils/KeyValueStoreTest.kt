/*
 * Checks under Robolectric that a boolean written through KeyValueStore reads back through
 * PrefsStore after MMKV is initialized again.
 */
package com.ixvivan.common.utils

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyValueStoreTest {
    @Test
    fun valueWrittenThroughKeyValueStoreIsReadThroughPrefsStoreAfterRestart() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        KeyValueStore.instance.putBoolean("sp_personality_recommend", false)

        MMKV.initialize(app)
        // Default true is opposite the stored false, so passing needs PrefsStore to find the
        // written value.
        assertFalse(PrefsStore.getInstance().getBoolean("sp_personality_recommend", true))
    }
}
