package market

/**
 * 已打开页面的栈，BaseActivity 创建时入栈、finish 时出栈
 */
object PageManager {
    val stack = ArrayList<Any>()
}
