/*
 * A single global slot for the ad callback, null until something assigns it.
 */
package registry

import com.ixvivan.advertising.AdGlobalCallBack

object AdRegistry {
    @JvmField
    var adCallback: AdGlobalCallBack? = null
}
