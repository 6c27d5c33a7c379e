package app.template

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galnolin.xinli.ui.fragment.Tab1Fragment
import com.ixvivan.biz.util.AdDisplayHelper

/**
 * 从空白画布页返回首页时展示插屏
 */
class BlankCanvasResultCallback(@JvmField var target: Any?) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val ctx = (target as Tab1Fragment).requireContext()
        AdDisplayHelper.showInterstitialAdDefault(ctx, null, null)
    }
}
