/*
 * Stores and reads single key-value pairs in one private SharedPreferences file named
 * "preference_normal", which is opened the first time the object is used. Each save method creates
 * a new editor, puts one value and applies it. The getters read the file directly and return the
 * given default when a key is missing.
 */
package com.jalravex.fast.frame.fastlib.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.jalravex.fast.frame.fastlib.FastLib

import kotlin.properties.Delegates

/**
 * 简单封装SharedPreferences操作key-val
 */
@SuppressLint("CommitPrefEdits")
object PreferenceUtil {
    /**
     * Delegates.notNull throws if this is read before init assigns it.
     */
    private var sharedPreference: SharedPreferences by Delegates.notNull()
    /**
     * Holds the editor from the most recent save. Reading it before any save has run throws
     * IllegalStateException.
     */
    var edit: SharedPreferences.Editor by Delegates.notNull()

    /**
     * Runs on first access to PreferenceUtil, so FastLib.context must already be set by then.
     */
    init {
        sharedPreference = FastLib.context.getSharedPreferences("preference_normal", Context.MODE_PRIVATE)
    }

    /**
     * Saves are synchronized because they share the edit field. Without this, two threads could
     * swap editors between the put and the apply. apply updates memory at once and writes to disk
     * in the background.
     */
    @Synchronized
    fun saveString(name: String, value: String) {
        edit = sharedPreference.edit()
        edit.putString(name, value)
        edit.apply()
    }

    @Synchronized
    fun saveBoolean(name: String, value: Boolean) {
        edit = sharedPreference.edit()
        edit.putBoolean(name, value)
        edit.apply()
    }

    @Synchronized
    fun saveInt(name: String, value: Int) {
        edit = sharedPreference.edit()
        edit.putInt(name, value)
        edit.apply()
    }

    @Synchronized
    fun saveFloat(name: String, value: Float) {
        edit = sharedPreference.edit()
        edit.putFloat(name, value)
        edit.apply()
    }

    @Synchronized
    fun saveLong(name: String, value: Long) {
        edit = sharedPreference.edit()
        edit.putLong(name, value)
        edit.apply()
    }

    /**
     * Returns defValue when the key is absent. SharedPreferences throws ClassCastException if the
     * key holds a value of another type.
     */
    fun getString(name: String, defValue: String): String? {
        return sharedPreference.getString(name, defValue)
    }

    fun getInt(name: String, defValue: Int): Int {
        return sharedPreference.getInt(name, defValue)
    }

    fun getFloat(name: String, defValue: Float): Float {
        return sharedPreference.getFloat(name, defValue)
    }

    fun getLong(name: String, defValue: Long): Long {
        return sharedPreference.getLong(name, defValue)
    }

    fun getBoolean(name: String, defValue: Boolean): Boolean {
        return sharedPreference.getBoolean(name, defValue)
    }
}
