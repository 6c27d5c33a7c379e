package clicklisteners

import android.view.View
import com.galnolin.xinli.ui.activity.BlankCanvasAddActivity
import media.ResultItem
import mime.MimeTypeUtils

/**
 * 点击监听器，按 [kind] 分派两种场景：
 * - 0：列表项点击，满足预览条件时回调 [ItemHolder.clickListener]，否则转发到 actionView
 * - 1：画布素材选择，500ms 内的重复点击被忽略
 *
 * @property position 点击项的位置
 * @property subject 画布场景为 Activity，列表项场景为 ResultItem
 * @property payload 画布场景为素材 Map，列表项场景为 ItemHolder 实例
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

    /**
     * 列表项点击场景的构造函数
     *
     * @param holder ItemHolder 实例
     * @param item 绑定的 ResultItem 数据
     * @param position 项在列表中的位置
     */
    constructor(holder: ItemHolder, item: ResultItem, position: Int) : this(0, position, item, holder)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = payload as ItemHolder
                val listener = holder.clickListener
                // Without a clickListener the click does nothing, not even the actionView forward.
                if (listener != null) {
                    val item = subject as ResultItem
                    val policy = holder.policy
                    // 图片、视频、音频各自满足预览条件时交给点击回调
                    val previewable =
                        (MimeTypeUtils.isImageType(item.type) && policy.imageEnabled) ||
                            (MimeTypeUtils.isVideoType(item.type) && (policy.videoBlocked || policy.mode == 1)) ||
                            (MimeTypeUtils.isAudioType(item.type) && (policy.audioBlocked || policy.mode == 1))
                    // Non-previewable items are forwarded even when disabled; the disabled check
                    // applies only to previewable items.
                    if (!previewable) {
                        // 不满足预览条件时转发到 actionView
                        holder.actionView.performClick()
                        return
                    }
                    if (!item.disabled) {
                        listener.onItemClick(position)
                    }
                }
            }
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
