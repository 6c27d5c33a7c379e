/*
 * Sets the risk collector's recording flag; any state other than 1 clears it.
 */
package app.risk

import com.ixvivan.biz.util.RiskInfoCollector
import java.util.function.IntConsumer

/**
 * 录屏状态回调：状态 1 为正在被录屏
 */
class ScreenRecordingCallback : IntConsumer {
    override fun accept(state: Int) {
        RiskInfoCollector.screenRecording = state == 1
    }
}
