package app.share

import android.os.Bundle
import com.hjq.permissions.q_2
import com.galnolin.xinli.ui.MainActivity

/**
 * 打开主页面的工具
 */
object ShareHelper{

    @JvmStatic
    fun openMainActivity(ctx: Any) {
        val requester = q_2(ctx)
        val extras = requester.c as Bundle?
        requester.c(MainActivity::class.java,extras)
    }

}
