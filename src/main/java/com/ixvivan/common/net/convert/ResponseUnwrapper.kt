/*
 * One contract: from a nullable JsonReader, a Moshi instance and the target Type, produce a
 * non-null result.
 */
package com.ixvivan.common.net.convert

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * 统一解析响应外层结构，返回其中的业务数据。
 */
interface ResponseUnwrapper {
    fun unwrap(reader: JsonReader?, moshi: Moshi, type: Type): Any
}
