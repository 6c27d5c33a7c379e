package adapter.holder

import androidx.recyclerview.widget.ConcatAdapter
import com.ixvivan.common.base.ListPagerDelegate
import loadmore.DefaultLoadMoreAdapter

class ConcatPagerAdapter(
    val baseAdapter: BaseAdapter<*, *>,
    val footerAdapter: DefaultLoadMoreAdapter?,
    config: ConcatAdapter.Config
) {
    /**
     * The last entry of detachedAdapters, or baseAdapter when it is empty, carries the load-more
     * listener.
     */
    val detachedAdapters = ArrayList<BaseAdapter<*, *>>(0)
    var attachListener: AttachStateListener? = null
    val attachedAdapters = ArrayList<BaseAdapter<*, *>>(0)
    val concatAdapter = ConcatAdapter(config)

    /**
     * The footer follows the base adapter in the concat order, and only then is load-more wired
     * up.
     */
    init {
        concatAdapter.addAdapter(baseAdapter)
        footerAdapter?.let {
            concatAdapter.addAdapter(it)
            val listener = AttachStateListener(this@ConcatPagerAdapter)
            baseAdapter.addOnViewAttachStateChangeListener(listener)
            attachListener = listener
        }
    }

    fun detachAdapter(adapter: ListPagerDelegate.SingleItemAdapter) {
        // The base adapter is never removed, so the list always keeps its primary content.
        if (adapter == baseAdapter) return
        concatAdapter.removeAdapter(adapter)
        attachedAdapters.remove(adapter)
        detachedAdapters.remove(adapter)
        val listener = attachListener ?: return
        // The listener moves off the removed adapter and back onto the newest remaining detached
        // adapter, or onto the base adapter if none remain; it is taken off that adapter first, so
        // it is never registered twice.
        adapter.removeOnViewAttachStateChangeListener(listener)
        if (detachedAdapters.isEmpty()) {
            baseAdapter.removeOnViewAttachStateChangeListener(listener)
            baseAdapter.addOnViewAttachStateChangeListener(listener)
        } else {
            detachedAdapters.last().removeOnViewAttachStateChangeListener(listener)
            detachedAdapters
                .last()
                .addOnViewAttachStateChangeListener(listener)
        }
    }
}
