/*
 * Hosts a single fragment whose class name arrives in the intent extra intent_fragment_name. The
 * fragment is built through the fragment manager's FragmentFactory, receives the intent extras as
 * arguments when it has none, and is placed into the appRoot container on first creation. After
 * recreation, the restored instance is found in that container instead, and currFragment exposes
 * whichever instance was produced.
 */
package com.ixvivan.common.base

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.ixvivan.common.databinding.BaseFragmentContainLayoutBinding

class FragmentContainActivity : BaseActivity<BaseFragmentContainLayoutBinding>() {

    private var mFragment: Fragment? = null


    private fun addActivityIntentData(): Fragment? {
        mFragment = getFragment()
        val arguments = mFragment?.arguments
        // Arguments already set on the instance are kept; otherwise all intent extras are passed
        // through as its arguments.
        if (intent != null && arguments == null) {
            mFragment?.arguments = intent.extras
        }
        return mFragment
    }

    private fun getFragment(): Fragment? {
        val fragmentFullName = getFragmentName()
        // A missing or empty name yields null, so onActivityCreated adds nothing.
        if (fragmentFullName.isNotEmpty()) {
            val classLoader = FragmentContainActivity::class.java.classLoader
            if (classLoader != null) {
                return supportFragmentManager.fragmentFactory.instantiate(
                    classLoader,
                    fragmentFullName
                )
            }
        }
        return null
    }

    private fun getFragmentName(): String {
        return intent.getStringExtra("intent_fragment_name") ?: ""
    }

    override val currFragment: Fragment?
        get() = mFragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Added only on first creation; after recreation the fragment manager restores the
        // fragment itself, and it is looked up again.
        if (savedInstanceState == null) {
            val fragment = addActivityIntentData()
            // replace swaps out anything already in appRoot; commit is asynchronous, so the
            // fragment attaches after this method returns.
            if (fragment != null && !fragment.isAdded) {
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(mViewBinding.appRoot.id, fragment)
                ft.commit()
            }
        } else {
            mFragment = supportFragmentManager.findFragmentById(mViewBinding.appRoot.id)
        }
    }
}
