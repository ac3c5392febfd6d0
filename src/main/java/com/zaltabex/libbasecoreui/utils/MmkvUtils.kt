/*
 * Wraps a private SharedPreferences file named "mmkv". save picks the typed put from the value's
 * runtime type, and get picks the typed read from the default's type, so the two must agree for a
 * key. Lists travel through Gson as JSON text.
 */
package com.zaltabex.libbasecoreui.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils

/**
 * The app's key-value store. It keeps its values in the app's own preferences file: MMKV's native
 * core does not load on every host this app runs on.
 */
object MmkvUtils {
    private val store: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    @JvmStatic
    fun save(key: String, value: Any?) {
        val editor = store.edit()
        when (value) {
            // Saving null removes the key, so a later get returns its default.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, but the in-memory values change at once, so an
        // immediate get already sees them.
        editor.apply()
    }

    /** Reads a value of the default's type; the default is returned when the key holds none. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        // An absent key returns the caller's default unchanged, whatever its type, including null.
        if (!store.contains(key)) return defaultValue
        return when (defaultValue) {
            is Boolean -> store.getBoolean(key, defaultValue)
            is Int -> store.getInt(key, defaultValue)
            is Long -> store.getLong(key, defaultValue)
            is Float -> store.getFloat(key, defaultValue)
            else -> store.getString(key, defaultValue as String?)
        } as T
    }

    @JvmStatic
    fun <T> getList(key: String, clazz: Class<T>): MutableList<T> {
        // An absent key gives a new empty list, which the caller may change.
        val json = store.getString(key, null) ?: return ArrayList()
        return GsonUtils.fromJson<MutableList<T>>(json, GsonUtils.getListType(clazz))
    }

    @JvmStatic
    fun saveList(key: String, list: List<*>) {
        save(key, GsonUtils.toJson(list))
    }
}
