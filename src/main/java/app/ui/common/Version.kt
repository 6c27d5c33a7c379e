/*
 * Represents a version whose first part is fixed at 1 and packs it into one Int, so ordering,
 * equality, hashing and toString all work on versionCode.
 */
package app.ui.common

/**
 * 版本号模型，格式为 1.major.minor，可按版本号比较大小
 */
class Version(val major: Int, val minor: Int) : Comparable<Version> {

    /**
     * The 1 sits in bits 16 and up, major in bits 8–15 and minor in bits 0–7. For example, CURRENT
     * (9, 24) gives 65536 + 2304 + 24 = 67864, and toString unpacks that back to "1.9.24".
     */
    val versionCode = 0x010000 + (major shl 0x8) + minor

    init {
        // Keeping major and minor within 0..255 stops one field carrying into the next, so the
        // packing stays unique and preserves order.
        if (!(1 in 0..0xFF) || !(major in 0..0xFF) || !(minor in 0..0xFF)) {
            throw IllegalArgumentException("Version components are out of range: 1.$major.$minor")
        }
    }

    override fun compareTo(other: Version): Int {
        // The subtraction cannot overflow, because every code lies between 65536 and 131071.
        return versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Version -> false
        versionCode != other.versionCode -> false
        else -> true
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String {
        return "1.${(versionCode shr 8) and 0xFF}.${versionCode and 0xFF}"
    }

    companion object {
        // 当前版本号
        @JvmField
        val CURRENT = Version(9,24)
    }
}
