/*
 * On click, copies the values in the Ref holders into XHDebugConfig's override fields. It then
 * writes the splash values by position, shows a toast chosen by whether any override remains, and
 * dismisses the dialog. The holders are read at click time, so edits made after construction are
 * what get saved.
 */
package app.click

import android.app.Dialog
import android.view.View
import app.ads.sdk.AppUtils
import com.ixvivan.biz.data.XHDebugConfig
import kotlin.jvm.internal.Ref

class SaveOverridesClickListener(
    private val auditVal: Ref.ObjectRef<String>,
    private val allVal: Ref.ObjectRef<String>,
    private val interVal: Ref.ObjectRef<String>,
    private val bannerVal: Ref.ObjectRef<String>,
    private val rewardVal: Ref.ObjectRef<String>,
    private val nativeVal: Ref.ObjectRef<String>,
    private val channelVal: Ref.ObjectRef<String>,
    private val splashVals: Array<String>,
    private val dialog: Dialog?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        XHDebugConfig.auditOverride = auditVal.element
        XHDebugConfig.allAdOverride = allVal.element
        XHDebugConfig.interAdOverride = interVal.element
        XHDebugConfig.bannerAdOverride = bannerVal.element
        XHDebugConfig.rewardAdOverride = rewardVal.element
        XHDebugConfig.nativeAdOverride = nativeVal.element
        XHDebugConfig.channelOverride = channelVal.element
        // Each splash value is stored under its array index.
        splashVals.forEachIndexed { index, value ->
            XHDebugConfig.setSplashOverride(index, value)
        }
        // Checked after all writes, so the toast matches the saved state.
        val hasOverride = XHDebugConfig.hasAnyOverride()
        AppUtils.showToast(if (hasOverride) "已保存" else "已重置为跟随服务端")
        dialog?.dismiss()
    }
}
