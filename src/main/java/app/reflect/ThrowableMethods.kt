/*
 * Looks up Throwable's public addSuppressed method once, when the object is first used, and
 * exposes it as a static field.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableMethods {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var found: Method? = null
        for (i in methods) {
            if (i.name == "addSuppressed") {
                // Only the overload taking exactly one Throwable is accepted, and the field stays
                // null if none matches.
                if (i.getParameterTypes().size != 1 || i.getParameterTypes().get(0) != Throwable::class.java) {
                    continue
                }
                found = i
                break
            }
        }
        addSuppressedMethod = found
        // 查找 getSuppressed，结果未被使用
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}
