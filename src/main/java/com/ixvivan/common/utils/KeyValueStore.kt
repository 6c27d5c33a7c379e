package com.ixvivan.common.utils

import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store over MMKV; callers reach it as get(), getInstance(), instance()
 * or instance, and PrefsStore names the same store.
 */
object KeyValueStore {
    @JvmStatic
    fun get(): MMKV = MMKV.defaultMMKV()

    @JvmStatic
    fun getInstance(): MMKV = get()

    @JvmStatic
    fun instance(): MMKV = get()

    /**
     * Without this JvmName, the getter would compile to getInstance() and clash with the function
     * above.
     */
    @get:JvmName("instanceValue")
    val instance: MMKV get() = get()
}

typealias PrefsStore = KeyValueStore
