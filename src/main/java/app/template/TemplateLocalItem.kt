package app.template

import com.galnolin.xinli.bean.TemplateBean

/**
 * 模板条目
 *
 * 包装一条模板数据
 */
class TemplateLocalItem(
    val template: TemplateBean
) : SquareItem()
