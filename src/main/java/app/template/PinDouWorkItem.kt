package app.template

import com.galnolin.xinli.bean.PinDouWorkBean

/**
 * 作品条目
 *
 * 包装一条拼豆作品数据
 */
class PinDouWorkItem(
    val work: PinDouWorkBean
) : SquareItem()
