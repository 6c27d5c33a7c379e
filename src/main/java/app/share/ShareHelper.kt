/*
 * Starts MainActivity through an ActivityStarter built on the given object, passing the starter's
 * c value as the extras Bundle.
 */
package app.share

import android.os.Bundle
import com.hjq.permissions.ActivityStarter
import com.galnolin.xinli.ui.MainActivity

/**
 * 打开主页面的工具
 */
object ShareHelper{

    @JvmStatic
    fun openMainActivity(ctx: Any) {
        val requester = ActivityStarter(ctx)
        val extras = requester.c as Bundle?
        requester.start(MainActivity::class.java,extras)
    }

}
