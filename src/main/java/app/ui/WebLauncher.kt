/*
 * Opens WebFragment through ActivityStarter, passing the URL and title as arguments under the keys
 * intent_url and intent_title.
 */
package app.ui

import android.content.Context
import com.hjq.permissions.ActivityStarter
import com.ixvivan.biz.fragment.WebFragment

/** 应用内统一打开的 WebFragment 入口 */
object WebLauncher {

    @JvmStatic
    fun open(context: Context, url: String, title: String) {
        val transAct = ActivityStarter(context)
        transAct.putArgs("intent_url", url, "intent_title", title)
        transAct.startFragment(WebFragment::class.java)
    }
}
