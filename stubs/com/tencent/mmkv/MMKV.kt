// Stand-in for MMKV (com.tencent:mmkv): the served AAR is Android-only native code, so this keeps the same key-value store in one JSON file under the app's files dir.
package com.tencent.mmkv

import android.content.Context
import org.json.JSONObject
import java.io.File

class MMKV private constructor(private val file: File) {

    private val values = JSONObject(if (file.exists()) file.readText() else "{}")

    @Synchronized
    private fun save(): Boolean {
        file.parentFile?.mkdirs()
        // Each write rewrites the whole JSON file on the calling thread, whereas MMKV writes
        // through a memory-mapped file.
        file.writeText(values.toString())
        return true
    }

    private fun put(key: String?, value: Any?): Boolean {
        values.put(key!!, value)
        return save()
    }

    /**
     * A stored value that JSONObject cannot turn into the asked type throws JSONException here,
     * which MMKV's getters never throw.
     */
    fun getString(key: String?, defValue: String?): String? = if (values.has(key)) values.getString(key) else defValue
    fun getInt(key: String?, defValue: Int): Int = if (values.has(key)) values.getInt(key) else defValue
    fun getLong(key: String?, defValue: Long): Long = if (values.has(key)) values.getLong(key) else defValue
    fun getFloat(key: String?, defValue: Float): Float = if (values.has(key)) values.getDouble(key).toFloat() else defValue
    fun getBoolean(key: String?, defValue: Boolean): Boolean = if (values.has(key)) values.getBoolean(key) else defValue
    fun getDouble(key: String?, defValue: Double): Double = if (values.has(key)) values.getDouble(key) else defValue
    fun decodeString(key: String?, defValue: String?): String? = getString(key, defValue)
    fun encode(key: String, value: String?): Boolean = put(key, value)
    fun encodeInt(value: Int, key: String): Boolean = put(key, value)
    fun encodeLong(value: Long, key: String): Boolean = put(key, value)
    fun encodeFloat(key: String, value: Float): Boolean = put(key, value.toDouble())
    fun encodeDouble(key: String, value: Double): Boolean = put(key, value)
    fun encodeBool(key: String, value: Boolean): Boolean = put(key, value)
    fun encodeBytes(key: String, value: ByteArray): Boolean = put(key, android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP))

    fun putString(key: String?, value: String?): Boolean = put(key, value)
    fun putBoolean(key: String?, value: Boolean): Boolean = put(key, value)
    fun remove(key: String?): Boolean {
        values.remove(key)
        return save()
    }

    companion object {
        private var rootDir: File? = null
        private var default: MMKV? = null

        /** Sets the store's folder; the next defaultMMKV() reads the file again, as after a restart. */
        @JvmStatic
        fun initialize(context: Context): String {
            rootDir = File(context.filesDir, "mmkv")
            default = null
            return rootDir!!.path
        }

        @JvmStatic
        @Synchronized
        fun defaultMMKV(): MMKV = default ?: MMKV(File(checkNotNull(rootDir) { "MMKV.initialize first" }, "mmkv.default.json")).also { default = it }
    }
}
