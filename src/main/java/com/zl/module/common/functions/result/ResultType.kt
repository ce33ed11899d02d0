package com.zl.module.common.functions.result

/**
 * 结果页类型
 */
object ResultType {
    /**空*/
    const val TYPE_EMPTY = 1
    /**未登录*/
    const val TYPE_UNLOGIN = 2
    /**未绑定邮箱*/
    const val TYPE_UNBIND_MAIL = 3
    /**账号被封禁*/
    const val TYPE_ACCOUNT_BLOCK = 4
    /**app奔溃*/
    const val TYPE_APP_CRASH = 5
    /**服务器塌方*/
    const val TYPE_SERVE_ERROR = 6
    /**无权限*/
    const val TYPE_NO_PERMISSION = 7
    /**重新输入邮箱*/
    const val TYPE_MAIL_HAS_UNBIND = 8
    /**过期*/
    const val TYPE_EXPIRE = 9
    /**申请成功*/
    const val TYPE_APPLY_SUCCESS = 10
    /**跳转的新页面不存在*/
    const val TYPE_PAGE_NOT_EXISTS = 11
}
