package loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnolin.xinli.R

/**
 * Footer View 的 ViewHolder，持有各加载状态视图的引用，方便后续切换显示。
 *
 * @param group 父视图容器，用于 inflate 布局。
 */
class FooterViewHolder(group: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context).inflate(R.layout.brvah_trailing_load_more, group, false)
) {
    /** 加载完成视图。 */
    val loadMoreView: View = itemView.findViewById(R.id.load_more_load_complete_view)

    /** 正在加载视图。 */
    val loadingView: View = itemView.findViewById(R.id.load_more_loading_view)

    /** 加载失败视图。 */
    val failView: View = itemView.findViewById(R.id.load_more_load_fail_view)

    /** 没有更多数据视图。 */
    val endView: View = itemView.findViewById(R.id.load_more_load_end_view)
}
