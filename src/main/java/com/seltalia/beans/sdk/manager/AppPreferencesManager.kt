/*
 * Wraps one private SharedPreferences file, app_preferences, behind typed put and get calls. init
 * builds the single instance from a context and must run before getInstance; a second init
 * replaces the instance.
 */
package com.seltalia.beans.sdk.manager

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, on its SharedPreferences. The app's start calls init.
 */
class AppPreferencesManager private constructor(private val preferences: SharedPreferences) {

    /**
     * Each put opens its own editor and applies asynchronously; the in-memory value changes at
     * once, so a following get already sees it.
     */
    fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    companion object {
        // Calling getInstance before init throws UninitializedPropertyAccessException.
        private lateinit var instance: AppPreferencesManager

        fun init(context: Context) {
            instance = AppPreferencesManager(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE))
        }

        fun getInstance(): AppPreferencesManager = instance
    }
}
