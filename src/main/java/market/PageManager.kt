package market

/**
 * 已打开页面的栈，BaseActivity 创建时入栈、finish 或销毁时出栈
 */
object PageManager {
    /**
     * Entries are typed as Any. Callers cast them, for example to PageEntry.
     */
    val stack = ArrayList<Any>()
}
