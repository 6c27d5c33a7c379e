/*
 * Bundles a FragmentActivity with the full-screen callback that accompanies it.
 */
package app.embedded.scheduler

import androidx.fragment.app.FragmentActivity
import app.ads.callback.AdFullScreenCallback

class ActivityRequest(
    @JvmField val activity: FragmentActivity,
    @JvmField val listener: AdFullScreenCallback
)
