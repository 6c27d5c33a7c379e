/*
 * Runs ListPagerDelegate with page size 2 and load more on. A refresh asks for page 1, a full page
 * of two leaves the footer clickable, clicking it asks for page 2, and a page shorter than 2 shows
 * the load-end view.
 */
package com.ixvivan.common.base

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnolin.xinli.R
import com.ixvivan.biz.databinding.ItemVipComplaintTypeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListPagerDelegateTest {
    @Test
    fun loadMoreFooterAsksForTheNextPageAndAppendsIt() {
        val activity = Robolectric.buildActivity(FragmentContainActivity::class.java).setup().get()
        val recyclerView = RecyclerView(activity).also { activity.setContentView(it) }
        // Minimal adapter reusing the complaint-type item layout, with each string bound to
        // tvLabel.
        val adapter = object : BaseBindingAdapter<String, ItemVipComplaintTypeBinding>(ItemVipComplaintTypeBinding::inflate) {
            override fun ItemVipComplaintTypeBinding.onBind(position: Int, item: String?) {
                tvLabel.text = item
            }
        }
        val pages = mutableListOf<Int>()
        val pager = ListPagerDelegate(recyclerView, adapter, { pages += it }, pageSize = 2, enableLoadMore = true)

        pager.refreshList()
        pager.setData(mutableListOf("a", "b"))
        // Idling lets the RecyclerView lay out its footer before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        recyclerView.findViewById<View>(R.id.load_more_load_complete_view).performClick()
        // One item is fewer than the page size of 2, so paging ends here.
        pager.setData(listOf("c"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1, 2), pages)
        assertEquals(listOf("a", "b", "c"), adapter.items)
        assertEquals(View.VISIBLE, recyclerView.findViewById<View>(R.id.load_more_load_end_view).visibility)
    }
}
