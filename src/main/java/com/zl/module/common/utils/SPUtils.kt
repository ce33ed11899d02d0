/*
 * Wraps one encrypted preferences file behind typed getters and setters, encrypting keys with
 * AES256-SIV and values with AES256-GCM under an AES256-GCM master key. The store is built lazily
 * on first use. Every typed getter and setter rejects an empty key, and each setter commits
 * synchronously on its own editor. The companion keeps one shared instance, built from a given
 * Context or else from the application.
 */
package com.zl.module.common.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

open class SPUtils(val context: Context) {

    private var sharedPreferences: SharedPreferences? = null

    private fun createSharedPreferences() {
        val masterKey: MasterKey =
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        this.sharedPreferences = EncryptedSharedPreferences.create(
            context, "zl-erp-encrypted", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private fun getSharedPreferences(): SharedPreferences {
        if (this.sharedPreferences == null) {
            createSharedPreferences()
        }
        return this.sharedPreferences!!
    }

    /**
     * Each read of this property opens a fresh Editor, so every setter stages and commits exactly
     * one change.
     */
    private val editor: SharedPreferences.Editor
        get() = getSharedPreferences().edit()

    /**
     * A missing key returns the default given in the call, not null; for example, getString("x")
     * gives an empty string when x was never set.
     */
    fun getString(key: String = ""): String? {
        check(key)
        return getSharedPreferences().getString(key, "")
    }

    fun getBoolean(key: String = ""): Boolean {
        check(key)
        return getSharedPreferences().getBoolean(key, false)
    }

    fun getInt(key: String = ""): Int {
        check(key)
        return getSharedPreferences().getInt(key, 0)
    }

    fun getFloat(key: String = ""): Float {
        check(key)
        return getSharedPreferences().getFloat(key, 0f)
    }

    fun getLong(key: String = ""): Long {
        check(key)
        return getSharedPreferences().getLong(key, 0)
    }

    fun getStringSet(key: String = ""): MutableSet<String>? {
        check(key)
        return getSharedPreferences().getStringSet(key, setOf())
    }

    private fun check(key: String = "") {
        // Every key parameter defaults to an empty string, so calling a typed accessor without a
        // key throws IllegalArgumentException here.
        require(!key.isEmpty()) { "key cannot be null or empty" }
    }

    fun setString(key: String = "", value: String = "") {
        check(key)
        // commit() writes synchronously and its success Boolean is discarded; remove below returns
        // it instead.
        editor.putString(key, value).commit()
    }

    fun setBoolean(key: String = "", value: Boolean = false) {
        check(key)
        editor.putBoolean(key, value).commit()
    }

    fun setInt(key: String = "", value: Int = 0) {
        check(key)
        editor.putInt(key, value).commit()
    }

    fun setLong(key: String = "", value: Long = 0) {
        check(key)
        editor.putLong(key, value).commit()
    }

    fun setFloat(key: String = "", value: Float = 0f) {
        check(key)
        editor.putFloat(key, value).commit()
    }

    fun setStringSet(key: String = "", value: Set<String> = setOf()) {
        check(key)
        editor.putStringSet(key, value).commit()
    }

    fun remove(key: String): Boolean {
        // This skips the empty-key check that the typed accessors apply.
        return getSharedPreferences().edit().remove(key).commit()
    }

    fun getAll(): MutableMap<String, *> {
        return getSharedPreferences().all
    }

    companion object {
        var INSTANCE: SPUtils? = null
        /**
         * The first Context passed here is kept for the life of the instance; later create calls
         * return that instance unchanged.
         */
        fun create(context: Context): SPUtils {
            if (INSTANCE == null) {
                INSTANCE = SPUtils(context)
            }
            return INSTANCE!!
        }

        fun get(): SPUtils {
            if (INSTANCE == null) {
                val app: Application = Util.getApp()
                create(app)
            }
            return INSTANCE!!
        }
    }
}
