package clicklisteners

import android.view.View
import com.galnolin.xinli.ui.activity.BlankCanvasAddActivity

/**
 * 点击监听器，按 [kind] 分派：
 * - 1：画布素材选择，500ms 内的重复点击被忽略
 *
 * @property position 点击项的位置
 * @property subject 画布场景为 Activity
 * @property payload 画布场景为素材 Map
 */
class ThrottledClickListener private constructor(
    val kind: Int,
    val position: Int,
    val subject: Any,
    val payload: Any,
) : View.OnClickListener {

    /**
     * 画布素材选择场景的构造函数
     *
     * @param activity 调用方 Activity
     * @param data 素材 Map
     * @param position 点击的素材项索引
     */
    constructor(activity: BlankCanvasAddActivity, data: Map<*, *>, position: Int) : this(1, position, activity, data)

    override fun onClick(v: View) {
        when (kind) {
            else -> {
                val now = System.currentTimeMillis()
                // The last accepted time lives on the view under key -101, so the throttle is per
                // view. A missing tag counts as 0, so the first click passes. Only accepted clicks
                // update it. Example: last 1000, now 1400 means the click is ignored.
                val last = v.getTag(-101) as? Long ?: 0L
                if (now - last >= 500L) {
                    v.setTag(-101, now)
                    BlankCanvasAddActivity.updateSizeSelection(
                        subject as BlankCanvasAddActivity,
                        payload as Map<*, *>,
                        position,
                    )
                }
            }
        }
    }
}
