/*
 * Provides a footer adapter with zero or one row, whose visibility and look follow a LoadState.
 * setLoadState uses the subclass's isLoadStateVisible to compare the old and new visibility. It
 * sends the matching insert, remove or change notice for position 0, then stores the new state.
 * getItemCount and onBindViewHolder both read that stored state. Every row uses the trailing
 * load-more layout. Its fail and load-more views get click listeners bound to this adapter, so the
 * concrete subclass must be a DefaultLoadMoreAdapter.
 */
package app.paging

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.loadState.LoadStateAdapter.LoadStateListener
import com.galnolin.xinli.R
import loadmore.DefaultLoadMoreAdapter
import loadmore.FooterClickListener
import loadmore.FooterViewHolder

abstract class LoadStateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FullSpanAdapterType {
    /**
     * Holds the attached RecyclerView and is reset to null on detach.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    /**
     * Starts as LoadStateNone; setLoadState replaces it only with a state that is not equal to
     * this one.
     */
    @JvmField
    var loadState: LoadState = LoadStateNone

    @JvmField
    val listeners: ArrayList<LoadStateListener> = ArrayList<LoadStateListener>(0)

    fun setLoadState(loadState: LoadState) {
        // Equal states are skipped, so LoadState equality decides whether a notice is sent; for
        // example, two LoadStateError values with equal errors send nothing.
        if (this.loadState != loadState) {
            val wasVisible = isLoadStateVisible(this.loadState)
            val isVisible: Boolean = isLoadStateVisible(loadState)
            // For example, going from a visible Loading to a hidden state removes row 0, while
            // hidden to hidden sends no notice at all.
            if (wasVisible && !isVisible) {
                notifyItemRemoved(0)
            } else if (isVisible && !wasVisible) {
                notifyItemInserted(0)
            } else if (wasVisible && isVisible) {
                notifyItemChanged(0)
            }

            // The old state must still be stored while the visibility comparison above runs, which
            // is why the assignment comes last.
            this.loadState = loadState
            for (listener in listeners) {
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int {
        // This count must match the notices sent by setLoadState: one row exactly when the stored
        // state is visible.
        return if (isLoadStateVisible(loadState)) 1 else 0
    }

    abstract fun isLoadStateVisible(loadState: LoadState): Boolean

    override fun getItemViewType(position: Int): Int {
       // There is only one view type, so every row shares the trailing load-more layout.
       return R.layout.brvah_trailing_load_more
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val loadState = this.loadState
        // This cast relies on onCreateViewHolder, which always builds a FooterViewHolder.
        val footer = holder as FooterViewHolder
        val endView = footer.endView
        val failView = footer.failView
        val loadingView = footer.loadingView
        val loadMoreView = footer.loadMoreView
        // 根据加载状态只显示对应的尾部视图
        if (loadState is LoadStateNotLoading) {
            if (loadState.endOfPaginationReached) {
                loadMoreView.visibility = View.GONE
                loadingView.visibility = View.GONE
                failView.visibility = View.GONE
                endView.visibility = View.VISIBLE
            } else {
                loadMoreView.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                failView.visibility = View.GONE
                endView.visibility = View.GONE
            }
        } else if (loadState is LoadStateLoading) {
            loadMoreView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
            failView.visibility = View.GONE
            endView.visibility = View.GONE
        } else if (loadState is LoadStateError) {
            loadMoreView.visibility = View.GONE
            loadingView.visibility = View.GONE
            failView.visibility = View.VISIBLE
            endView.visibility = View.GONE
        } else if (loadState is LoadStateNone) {
            loadMoreView.visibility = View.GONE
            loadingView.visibility = View.GONE
            failView.visibility = View.GONE
            endView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast throws unless the concrete subclass is a DefaultLoadMoreAdapter.
        val adapter = this as DefaultLoadMoreAdapter
        val viewHolder = FooterViewHolder(parent)
        viewHolder.failView.setOnClickListener(FooterClickListener(adapter, 0))
        viewHolder.loadMoreView.setOnClickListener(FooterClickListener(adapter, 1))
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
