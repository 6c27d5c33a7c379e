/*
 * Handles two controls on the login screen by action code. Code 0 calls
 * WeChatLoginFragment.loginClicked, and any other value flips the Boolean held in the fragment
 * view model's liveData. Both paths debounce first.
 */
package app.ui

import android.view.View
import com.ixvivan.biz.fragment.WeChatLoginFragment

// Clicks within 500 ms of the last accepted one (time kept in tag -101) are ignored.
class WeChatLoginClickListener(private val fragment: WeChatLoginFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    WeChatLoginFragment.loginClicked(fragment)
                }
            }
            else -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    val myFragment = fragment
                    val liveData = myFragment.mViewModel.liveData
                    // A null or unset value counts as false, so the first toggle sets true, and a
                    // non-Boolean value would make this cast throw. Assigning value notifies
                    // observers right away, which works here because clicks arrive on the main
                    // thread.
                    val value = myFragment.mViewModel.liveData.value as Boolean?
                    liveData.value = !(value ?: false)
                }
            }
        }
    }
}
