/*
 * Footer states for a paged list: None and Loading are singletons with endOfPaginationReached
 * false, and NotLoading carries the flag as its value.
 */
package app.paging

/**
 * 列表尾部的加载状态：None 不显示，Loading 加载中，NotLoading 加载完成（是否已到底），Error 加载失败。
 */
abstract class LoadState(@JvmField val endOfPaginationReached: Boolean) {

    companion object {
        /**
         * Each getter hands back the same singleton object, so identity comparison works for None
         * and Loading.
         */
        val None: LoadState get() = LoadStateNone

        val Loading: LoadState get() = LoadStateLoading

        fun NotLoading(endOfPaginationReached: Boolean): LoadState = LoadStateNotLoading(endOfPaginationReached)

        fun Error(error: RuntimeException): LoadState = LoadStateError(error)
    }
}

object LoadStateNone : LoadState(false) {
    override fun toString(): String = "None"
}

object LoadStateLoading : LoadState(false) {
    override fun toString(): String = "Loading"
}

class LoadStateNotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
    override fun toString(): String = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"

    override fun hashCode(): Int = endOfPaginationReached.hashCode()

    /**
     * Value equality by flag: NotLoading(true) equals another NotLoading(true) and hashes alike,
     * though each factory call allocates a new object.
     */
    override fun equals(other: Any?): Boolean = other is LoadStateNotLoading && endOfPaginationReached == other.endOfPaginationReached
}
