/*
 * Routes clicks on the profile-editing screen to static handlers of UpdateUserInfoFragment, chosen
 * by the action code given at construction. Codes 0 and 1 both go to the avatar handler. Codes 2
 * and 3 set the gender to male or female and then call the gender handler. Code 4 goes to the
 * nickname handler, and any other value goes to save. Every branch uses the same debounce, keyed
 * on the clicked view, so different views using this class debounce independently.
 */
package app.ui

import android.view.View
import com.ixvivan.biz.fragment.UpdateUserInfoFragment

// Clicks within 500 ms of the last accepted one (time kept in tag -101) are ignored.
class UserInfoClickListener(private val fragment: UpdateUserInfoFragment, private val action: Int) : View.OnClickListener {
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
                    UpdateUserInfoFragment.onAvatarClick(fragment)
                }
            }
            1 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    UpdateUserInfoFragment.onAvatarClick(fragment)
                }
            }
            2 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    val myFragment = fragment
                    // The gender is stored before onGenderClick runs, so the value is already set
                    // when that handler is called. Swapping the two calls would change that order.
                    UpdateUserInfoFragment.setGender(myFragment, "男")
                    UpdateUserInfoFragment.onGenderClick(myFragment)
                }
            }
            3 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    val myFragment = fragment
                    UpdateUserInfoFragment.setGender(myFragment, "女")
                    UpdateUserInfoFragment.onGenderClick(myFragment)
                }
            }
            4 -> {
                val current = System.currentTimeMillis()
                val last = v.getTag(-101) as? Long ?: 0L
                val isFast = current - last < 500L
                if (!isFast) {
                    v.setTag(-101, current)
                }
                if (!isFast) {
                    UpdateUserInfoFragment.onNicknameClick(fragment)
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
                    UpdateUserInfoFragment.onSaveClick(fragment)
                }
            }
        }
    }
}
