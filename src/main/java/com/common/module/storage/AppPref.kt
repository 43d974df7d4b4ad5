/*
 * Wraps one private SharedPreferences file named after the package, with typed reads that fall
 * back to a default and writes saved through apply. The single instance lives in the companion:
 * initialize must run before getInstance, whose lateinit field otherwise throws.
 */
package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences, one shared file opened once by [initialize] when the app starts.
 */
class AppPref private constructor(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getValue(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun getValue(key: String, defaultValue: String): String = sharedPreferences.getString(key, defaultValue) ?: defaultValue

    fun getValue(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun setValue(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun setValue(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun setValue(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    companion object {
        private lateinit var instance: AppPref

        fun initialize(context: Context) {
            // Only the application context is passed in, so the holder does not keep an activity
            // alive; calling initialize again replaces the instance.
            instance = AppPref(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): AppPref = instance
    }
}
