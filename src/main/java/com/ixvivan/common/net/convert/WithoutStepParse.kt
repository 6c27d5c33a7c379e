package com.ixvivan.common.net.convert

/**
 * 标记的接口直接按声明类型解析，不经过 [ResponseUnwrapper]。
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WithoutStepParse
