// Stand-in for MMKV (com.tencent:mmkv): the served AAR is Android-only native code, so this keeps the same key-value store in one JSON file under the app's files dir.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import java.io.File

class MMKV private constructor(private val file: File) : SharedPreferences, SharedPreferences.Editor {

    private val values = JSONObject(if (file.exists()) file.readText() else "{}")

    @Synchronized
    private fun save(): MMKV {
        file.parentFile?.mkdirs()
        file.writeText(values.toString())
        return this
    }

    override fun getAll(): Map<String, *> = values.keys().asSequence().associateWith { values.get(it) }
    override fun contains(key: String?): Boolean = values.has(key)
    override fun getString(key: String?, defValue: String?): String? = if (values.has(key)) values.getString(key) else defValue
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        values.optJSONArray(key)?.let { array -> (0 until array.length()).mapTo(mutableSetOf()) { array.getString(it) } } ?: defValues
    override fun getInt(key: String?, defValue: Int): Int = if (values.has(key)) values.getInt(key) else defValue
    override fun getLong(key: String?, defValue: Long): Long = if (values.has(key)) values.getLong(key) else defValue
    override fun getFloat(key: String?, defValue: Float): Float = if (values.has(key)) values.getDouble(key).toFloat() else defValue
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = if (values.has(key)) values.getBoolean(key) else defValue
    fun getDouble(key: String?, defValue: Double): Double = if (values.has(key)) values.getDouble(key) else defValue
    fun decodeString(key: String?, defValue: String?): String? = getString(key, defValue)
    fun encode(key: String, value: String?): Boolean = putString(key, value).commit()
    fun encodeInt(value: Int, key: String): Boolean = putInt(key, value).commit()
    fun encodeLong(value: Long, key: String): Boolean = putLong(key, value).commit()
    fun encodeFloat(key: String, value: Float): Boolean = putFloat(key, value).commit()
    fun encodeDouble(key: String, value: Double): Boolean { values.put(key, value); return save().commit() }
    fun encodeBool(key: String, value: Boolean): Boolean = putBoolean(key, value).commit()
    fun encodeBytes(key: String, value: ByteArray): Boolean = putString(key, android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP)).commit()

    override fun edit(): SharedPreferences.Editor = this
    override fun putString(key: String?, value: String?): MMKV { values.put(key!!, value); return save() }
    override fun putStringSet(key: String?, value: MutableSet<String>?): MMKV { values.put(key!!, value?.let { org.json.JSONArray(it) }); return save() }
    override fun putInt(key: String?, value: Int): MMKV { values.put(key!!, value); return save() }
    override fun putLong(key: String?, value: Long): MMKV { values.put(key!!, value); return save() }
    override fun putFloat(key: String?, value: Float): MMKV { values.put(key!!, value.toDouble()); return save() }
    override fun putBoolean(key: String?, value: Boolean): MMKV { values.put(key!!, value); return save() }
    override fun remove(key: String?): MMKV { values.remove(key); return save() }
    override fun clear(): MMKV { values.keys().asSequence().toList().forEach { values.remove(it) }; return save() }
    override fun commit(): Boolean = true
    override fun apply() {}
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}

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
