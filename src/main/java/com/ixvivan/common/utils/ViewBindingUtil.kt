/*
 * Both public inflate helpers pass a reflective call to withGenericBindingClass. That method walks
 * the owner's class chain, finds the first type argument that is a ViewBinding class, and hands
 * that class to the call. The call invokes the class's inflate method, and the result is cast
 * unchecked to VB. The caller's VB must therefore match the argument that is found, or the cast
 * fails where the value is used.
 */
package com.ixvivan.common.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 按页面类声明的泛型 ViewBinding 反射调用其 inflate 方法
 */
object ViewBindingUtil {

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater): VB =
        withGenericBindingClass(owner) {
            // invoke with a null receiver works only because the looked-up inflate is static; an
            // instance method would throw here.
            it.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
        }

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
        withGenericBindingClass(owner) {
            // javaPrimitiveType picks the primitive boolean parameter; the boxed Boolean class
            // would not match and getMethod would throw NoSuchMethodException.
            it.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, attachToParent)
        }

    @Suppress("UNCHECKED_CAST")
    private fun <VB : ViewBinding> withGenericBindingClass(owner: Any, block: (Class<*>) -> Any?): VB {
        // 从页面类向上查找，取第一个是 ViewBinding 的泛型实参
        var clazz: Class<*>? = owner.javaClass
        while (clazz != null) {
            // The superclass comes first, then each interface, so a binding declared as a generic
            // argument of an implemented interface is also found.
            val types = listOf(clazz.genericSuperclass) + clazz.genericInterfaces
            for (type in types) {
                if (type is ParameterizedType) {
                    for (arg in type.actualTypeArguments) {
                        // Only Class arguments are tested, so a type variable or wildcard in that
                        // position is skipped rather than resolved.
                        if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                            return block(arg) as VB
                        }
                    }
                }
            }
            // Climbing to the superclass lets a page whose parent class declares the binding still
            // resolve; the loop ends after Object, whose superclass is null.
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("There is no generic of ViewBinding in ${owner.javaClass.name}")
    }
}
