/*
 * Binds TemplateBean rows into ItemTab1Binding views for a RecyclerView, using a
 * LinearLayoutManager when none is given. Local templates show the image at thumbnailPath, and the
 * others show an image from the APK's assets folder. The name and a size line are filled in as
 * well.
 */
package app.template

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnolin.xinli.bean.TemplateBean
import com.galnolin.xinli.databinding.ItemTab1Binding
import com.ixvivan.common.base.RecyclerListDelegate
import util.loadImage

/**
 * 模板列表条目代理
 *
 * 绑定模板数据
 */
class TemplateItemDelegate(
    view: RecyclerView,
    fullSpanSizeLookupResource: (LayoutInflater, ViewGroup?, Boolean) -> ItemTab1Binding,
    layoutManager: RecyclerView.LayoutManager?
) : RecyclerListDelegate<TemplateBean, ItemTab1Binding>(view, fullSpanSizeLookupResource, layoutManager ?: LinearLayoutManager(view.context)) {
    override fun onBind(
        v: ItemTab1Binding,
        pos: Int,
        item: TemplateBean?
    ) {
        val binding: ItemTab1Binding = v
        val data: TemplateBean? = item
        // A null item binds nothing, so the row's views are left as they were.
        if (data != null) {
            if (data.isLocal) {
                binding.ivTemplate.loadImage(data.thumbnailPath)
            } else {
                binding.ivTemplate.loadImage(
                    "file:///android_asset/" + data.assetPath
                )
            }
            binding.tvName.text = data.name
            binding.tvInfo.text = "${data.column}x${data.line} ・ ${data.number}颗"
        }
    }

}
