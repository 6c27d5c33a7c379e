/*
 * Manages template images: a fixed default list, bundled asset images copied once into a
 * "template" folder, and a user list kept as JSON in a key-value store under
 * "pin_dou_local_templates". Saves read the stored list strictly, drop any entry with the same id,
 * put the new one first and write the whole list back. Deletes split the list by id, delete the
 * matching thumbnails and write back the rest. Moshi is fetched from Koin on each call, so Koin
 * must be started before these methods run.
 */
package com.galnolin.xinli.data

import android.content.Context
import app.market.StoragePathProvider
import com.galnolin.xinli.bean.TemplateBean
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.ixvivan.common.utils.KeyValueStore
import java.io.File
import java.io.FileOutputStream
import org.koin.java.KoinJavaComponent

object TemplateRepository {

    // 默认模板列表
    val defaultTemplates = listOf(
        TemplateBean("爱心", "ic_template_1.jpg", 50, 50, 2500),
        TemplateBean("对", "ic_template_2.jpg", 50, 50, 2500),
        TemplateBean("对话框", "ic_template_3.jpg", 50, 50, 2500),
        TemplateBean("汉堡", "ic_template_4.jpg", 50, 50, 2500),
        TemplateBean("橘子", "ic_template_5.jpg", 50, 50, 2500),
        TemplateBean("卡通", "ic_template_6.jpg", 50, 50, 2500),
        TemplateBean("可爱小猫", "ic_template_7.jpg", 50, 50, 2500),
        TemplateBean("认真", "ic_template_8.jpg", 50, 50, 2500),
        TemplateBean("上班", "ic_template_9.png", 50, 50, 2500)
    )

    /**
     * 拷贝Assets资源到本地，返回本地文件
     */
    fun copyAssetTemplate(context: Context, assetPath: String): File {
        val storagePathProvider = StoragePathProvider(context, 1)
        val targetFile = storagePathProvider.getSubDirFile("template", assetPath)
        
        // The asset is copied only when the target is missing, so an existing file is returned
        // unchanged even if the asset has since changed.
        if (!targetFile.exists()) {
            context.assets.open(assetPath).use { input ->
                FileOutputStream(targetFile).use { output ->
                    input.copyTo(output)
                }
            }
        }
        return targetFile
    }

    /**
     * 获取本地保存的模板列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun getLocalTemplates(strict: Boolean = false): List<TemplateBean> {
        // A missing key gives the "" default; the elvis only guards a null return.
        val json = KeyValueStore.instance().getString("pin_dou_local_templates", "") ?: return emptyList()
        if (json.isEmpty()) return emptyList()
        
        val trimmedJson = json.trim()
        // Whitespace-only text is treated the same as no stored list.
        if (trimmedJson.isEmpty()) return emptyList()
        return try {
            var cleanJson = trimmedJson
            val moshi = KoinJavaComponent.get<Moshi>(Moshi::class.java)
            // 字符串被引号包裹时，去掉外层引号并还原转义的引号
            if (cleanJson.startsWith("\"") && cleanJson.endsWith("\"")) {
                // For example, the stored text "[{\"a\":1}]", with its outer quotes, becomes
                // [{"a":1}] before parsing.
                cleanJson = cleanJson.substring(1, cleanJson.length - 1).replace("\\\"", "\"")
            }
            // A JSON null literal parses to null and becomes an empty list.
            moshi.adapter<List<TemplateBean>>().fromJson(cleanJson) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            // Strict callers get the exception rather than an empty list, so they do not overwrite
            // text that failed to parse.
            if (strict) throw e
            emptyList()
        }
    }

    /**
     * 保存一个模板到本地列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun saveLocalTemplate(template: TemplateBean) {
        // Rewrites the whole stored list on each save; a stored list that fails to parse throws
        // here and is left as it is.
        val list = getLocalTemplates(strict = true).toMutableList()
        // Re-saving an existing id moves it to the front with the new field values.
        list.removeAll { it.id == template.id } // 去重
        list.add(0, template) // 插入到最前面
        
        val moshi = KoinJavaComponent.get<Moshi>(Moshi::class.java)
        val adapter = moshi.adapter<MutableList<TemplateBean>>()
        val jsonStr = adapter.toJson(list)
        
        KeyValueStore.instance().putString("pin_dou_local_templates", jsonStr)
    }

    /**
     * 删除一个本地模板及其缩略图
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun deleteTemplate(id: String) {
        // Entries with a matching id go to deleted and all others to kept; an unknown id writes
        // the list back unchanged.
        val (deleted, kept) = getLocalTemplates().partition { it.id == id }
        // The result of delete() is ignored, so the entry is removed from the list even if its
        // thumbnail file stays on disk.
        deleted.forEach { File(it.thumbnailPath).delete() }
        val moshi = KoinJavaComponent.get<Moshi>(Moshi::class.java)
        KeyValueStore.instance().putString("pin_dou_local_templates", moshi.adapter<List<TemplateBean>>().toJson(kept))
    }
}
