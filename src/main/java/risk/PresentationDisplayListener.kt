/*
 * Every display event, whatever its id, recomputes dualDeviceConnected from
 * hasPresentationDisplay. The flag therefore reflects the displays present after the change, not
 * the one display that changed.
 */
package risk

import android.hardware.display.DisplayManager
import com.ixvivan.biz.util.RiskInfoCollector

/**
 * 监听副屏（演示屏）接入与断开，更新双终端状态
 */
class PresentationDisplayListener(private val displayManager: DisplayManager) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) = update()

    override fun onDisplayRemoved(displayId: Int) = update()

    override fun onDisplayChanged(displayId: Int) = update()

    private fun update() {
        RiskInfoCollector.dualDeviceConnected = RiskInfoCollector.hasPresentationDisplay(displayManager)
    }
}
