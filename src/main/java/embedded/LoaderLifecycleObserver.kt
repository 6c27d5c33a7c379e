/*
 * onStateChanged acts only on ON_DESTROY. It first unregisters itself, then drops the activity
 * from layoutRefs and calls removeDestroyed. It then walks layoutAds, and for each entry whose
 * key's context is this activity it removes the entry and passes the entry's ad to kind.release.
 */
package embedded

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.embedded.scheduler.AdLoaderHolder

/**
 * 页面销毁时移除该页面的等待请求，并释放它容器里正在展示的广告。
 */
class LoaderLifecycleObserver(
    private val scheduler: AdLoaderHolder,
    private val activity: FragmentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return
        // Removing itself first means a second destroy event for the same owner cannot reach this
        // observer.
        source.lifecycle.removeObserver(this)
        scheduler.layoutRefs.remove(activity)
        scheduler.removeDestroyed()
        // Entries are dropped through iterator.remove, so the map can shrink during the walk.
        val iterator = scheduler.layoutAds.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // The check is identity, so only keys whose context is this exact activity object
            // match; a key holding a wrapping context is left in place.
            if (entry.key.context === activity) {
                iterator.remove()
                scheduler.kind.release(entry.value.ad)
            }
        }
    }
}
