/*
 * Holds the preference file names and a compile-time switch that selects the encrypted file.
 */
package com.zl.module.common.constant

/**
 * 应用配置
 */
object AppConfig {

    const val SP_NAME = "zl-erp"

    // 是否启用加密的sp
    const val encryptedSP = true
    const val SP_NAME_ENCRYPTED = "zl-erp-encrypted"
}
