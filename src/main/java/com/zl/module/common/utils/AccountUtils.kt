package com.zl.module.common.utils

/**
 * The signed-in account, as the login stored it.
 */
object AccountUtils {
    private val LOGIN_KEYS = listOf(
        "token", "token_type", "access_token", "user_id", "tenant_id", "username", "name", "realname",
        "account", "dept_id", "post_id", "role_id", "avatar", "role_name", "expires_at"
    )

    @JvmStatic
    fun isLogin(): Boolean = SPUtils.get().getBoolean("is_login")

    @JvmStatic
    fun toLogin() {
        ARouterUtils.navigation("/common/login")
    }

    @JvmStatic
    fun logout() {
        LOGIN_KEYS.forEach { SPUtils.get().remove(it) }
        SPUtils.get().setBoolean("is_login", false)
    }

    @JvmStatic
    fun getUserId(): Long = SPUtils.get().getLong("user_id")

    val userId: Long
        @JvmName("userIdValue") get() = getUserId()

    @JvmStatic
    fun getToken(): String = SPUtils.get().getString("token") ?: ""

    val token: String
        @JvmName("tokenValue") get() = getToken()

    val tokenType: String
        get() = SPUtils.get().getString("token_type") ?: ""

    @JvmStatic
    fun getName(): String = SPUtils.get().getString("realname") ?: ""

    /** True once the signed-in session has outlived the expires_in the server gave it. */
    @JvmStatic
    fun isExpired(): Boolean {
        val expiresAt = SPUtils.get().getLong("expires_at")
        return isLogin() && expiresAt > 0 && System.currentTimeMillis() > expiresAt
    }
}
