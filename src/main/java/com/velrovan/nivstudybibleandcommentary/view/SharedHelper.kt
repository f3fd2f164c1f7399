/*
 * Reads and writes typed values in the private "settings" preferences file, fetching it again from
 * the given context on every call. The getters fall back to false, 0 or 0L for missing keys.
 * Writes use apply, so later reads see them at once while the disk write happens in the
 * background.
 */
package com.velrovan.nivstudybibleandcommentary.view

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in one SharedPreferences file. A missing String reads as "".
 */
class SharedHelper {
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)
    fun getString(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""
    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)
    /**
     * A list is stored as one newline-separated string, and empty segments are dropped: "a\n\nb"
     * reads as [a, b], and a missing key reads as an empty list.
     */
    fun getList(context: Context, key: String): List<String> =
        prefs(context).getString(key, null)?.split("\n")?.filter { it.isNotEmpty() } ?: listOf()

    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()
    fun putString(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()
    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()
    fun putLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()
}
