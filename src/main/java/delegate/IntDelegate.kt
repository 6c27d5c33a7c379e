/*
 * The value lives in the delegate instance, so every property delegated to the same instance reads
 * and writes one shared Int; thisRef and property are ignored.
 */
package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 保存一个 Int 值的属性委托
 */
class IntDelegate(private var value: Int) : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        this.value = value
    }
}
