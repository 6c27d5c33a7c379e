/*
 * Represents a failed page load as a LoadState that is never at the end of pagination, compared by
 * value on that flag and on the stored error.
 */
package app.paging

class LoadStateError(error: RuntimeException) : LoadState(false) {
    @JvmField
    val error: Throwable = error

    override fun toString(): String = "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"

    override fun hashCode(): Int = endOfPaginationReached.hashCode() + error.hashCode()

    override fun equals(other: Any?): Boolean = other is LoadStateError && endOfPaginationReached == other.endOfPaginationReached && error == other.error
}
