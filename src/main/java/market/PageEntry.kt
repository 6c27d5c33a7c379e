/*
 * Holds one nullable Activity reference that callers set and read.
 */
package market

import android.app.Activity

/**
 * 页面栈中的一项
 */
class PageEntry {
    var activity: Activity? = null
}
