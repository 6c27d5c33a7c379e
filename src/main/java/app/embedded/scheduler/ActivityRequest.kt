package app.embedded.scheduler

import androidx.fragment.app.FragmentActivity
import app.ads.callback.AdFullScreenCallback

/**
 * listener may be null when the caller wants no full-screen events.
 */
internal class ActivityRequest(
    @JvmField val activity: FragmentActivity,
    @JvmField val listener: AdFullScreenCallback?
)
