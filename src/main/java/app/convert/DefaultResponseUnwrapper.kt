/*
 * Unwraps the server envelope: the body is parsed as XHResponse of the requested type, code 200
 * returns its data, and any other code throws CommonException with the server's code and message,
 * after logging out on 401.
 */
package app.convert

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.net.XHResponse
import com.ixvivan.common.net.convert.ResponseUnwrapper
import com.ixvivan.common.net.exception.CommonException
import java.lang.reflect.Type

class DefaultResponseUnwrapper(@JvmField val kind: Int) : ResponseUnwrapper {

    override fun unwrap(
        reader: JsonReader?,
        moshi: Moshi,
        type: Type,
    ): Any {
        val adapter = moshi.adapter<XHResponse<*>>(Types.newParameterizedType(XHResponse::class.java, type))
        val response = adapter.fromJson(reader)
        // A null parse, such as a JSON null body, becomes code -1 so callers still get one
        // exception type.
        if (response == null) {
            throw CommonException(-1, "数据解析异常")
        }
        when (response.code) {
            // With code 200 but null data the result is Unit, since this method cannot return
            // null.
            200 -> return if (response.data != null) {
                response.data ?: Unit
            } else {
                Unit
            }

            // token 已过期，清理本地登录数据
            401 -> {
                UserManager.logout()
                throw CommonException(
                    response.code,
                    response.msg
                )
            }

            else -> throw CommonException(
                response.code,
                response.msg
            )
        }
    }
}
