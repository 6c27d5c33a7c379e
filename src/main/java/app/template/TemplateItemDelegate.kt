package app.template

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ad.AdFullScreenCallback
import com.galnolin.xinli.bean.TemplateBean
import com.galnolin.xinli.databinding.ItemTab1Binding
import com.ixvivan.common.base.RecyclerListDelegate

/**
 * 模板列表条目代理
 *
 * 绑定模板数据
 */
class TemplateItemDelegate(
    view: RecyclerView,
    fullSpanSizeLookupResource: Function3<TemplateBean, Int, View?, Unit>,
    layoutManager: RecyclerView.LayoutManager?
) : RecyclerListDelegate(view, fullSpanSizeLookupResource, layoutManager) {
    override fun onBind(
        v: ViewBinding?,
        pos: Int,
        item: Any?
    ) {
        val binding: ItemTab1Binding = v as ItemTab1Binding
        val data: TemplateBean? = item as TemplateBean?
        if (data != null) {
            if (data.isLocal) {
                AdFullScreenCallback.loadImage(binding.ivTemplate, data.thumbnailPath)
            } else {
                AdFullScreenCallback.loadImage(binding.ivTemplate,
                    "file:///android_asset/" + data.assetPath
                )
            }
            binding.tvName.text = data.name
            // The line shows columns x rows followed by the bead count.
            binding.tvInfo.text = "${data.column}x${data.line} ・ ${data.number}颗"
        }
    }

}
