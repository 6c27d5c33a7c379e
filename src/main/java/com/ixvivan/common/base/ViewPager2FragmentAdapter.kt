/*
 * Feeds a ViewPager2 with fragments built from a fixed list of Page entries, each naming a
 * fragment class and optional arguments. createFragment builds each page through the manager's
 * FragmentFactory, and findFragment looks up an already added page fragment by the tag
 * FragmentStateAdapter gives it.
 */
package com.ixvivan.common.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2FragmentAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pages: List<Page>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(activity: FragmentActivity, pages: List<Page>) :
            this(activity.supportFragmentManager, activity.lifecycle, pages)

    constructor(fragment: Fragment, pages: List<Page>) :
            this(fragment.childFragmentManager, fragment.lifecycle, pages)

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        // Going through fragmentFactory lets a factory set on this manager build the fragment,
        // using the page class's own loader and name.
        val fragment = fragmentManager.fragmentFactory.instantiate(
            page.fragmentClass.classLoader!!, page.fragmentClass.name
        )
        fragment.arguments = page.bundle
        return fragment
    }

    fun findFragment(position: Int): Fragment? {
        // Out-of-range positions return null before any lookup; a page that was never created or
        // was already destroyed also yields null from the tag search.
        if (position < 0 || position >= pages.size) {
            return null
        }
        // FragmentStateAdapter tags its fragments with "f" followed by the item id
        return fragmentManager.findFragmentByTag("f${getItemId(position)}")
    }

    override fun getItemCount() = pages.size

    data class Page(val fragmentClass: Class<out Fragment>, val bundle: Bundle? = null)
}
