/*
 * Groups shared constants into nested objects: preference keys, download states, customer edit
 * modes and a cache key.
 */
package com.zl.module.common.constant

object Constant {

    /**
     * Empty object with no members.
     */
    object Path

    /**
     * These are key names within a preference file; renaming one leaves values saved under the old
     * key unreachable.
     */
    object SP {
        //域名跟总接口地址
        const val DOMAIN = "domain"
        const val ACCOUNT = "account"
        const val USERNAME = "username"
        const val REALNAME = "realname"
        const val NAME = "name"
        const val TENANT_ID = "tenant_id"
        const val AVATAR = "avatar"
        const val USER_ID = "user_id"
        const val DEPT_ID = "dept_id"
        const val POST_ID = "post_id"
        const val ROLE_NAME = "role_name"
        const val ROLE_ID = "role_id"
        const val TOKEN = "token"
        const val TOKEN_TYPE = "token_type"
        const val BAIDU_ACCESS_TOKEN = "baidu_access_token"
        const val IS_LOGIN = "is_login"
        const val VERSION_CODES = "version_codes"
        const val ACCESS_TOKEN = "access_token"
    }

    object DownloadStatus {
        /**
         * Status codes run from 0 to 5; STATUS_FAIL and STATUS_ERROR are separate values even
         * though both carry the same label.
         */
        const val STATUS_PREPARE = 0    // 发起下载
        const val STATUS_DOWNLOADING = 1  // 下载中
        const val STATUS_PAUSE = 2    // 暂停
        const val STATUS_SUCCESS = 3  // 下载成功
        const val STATUS_FAIL = 4         // 下载失败
        const val STATUS_ERROR = 5         // 下载失败
    }

    object CustomerEdit {
        /**
         * Codes 1 to 4, with the two clew modes following the customer modes.
         */
        const val ADD = 1       // 新增客户
        const val EDIT = 2      // 编辑客户
        const val CLEW_ADD = 3      // 新增线索
        const val CLEW_TRANSFORM = 4      // 线索转客户
    }

    object CacheKey {
        /**
         * Key name used for the saved draft.
         */
        const val KEY_DRAFT = "mail_draft"   // 保存草稿
    }
}
