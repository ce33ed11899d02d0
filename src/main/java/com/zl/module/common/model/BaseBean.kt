/*
 * Generic wrapper holding a typed payload plus code, message and success flag, and also usable as
 * a BaseMailModel.
 */
package com.zl.module.common.model

import com.zl.module.mail.model.BaseMailModel

data class BaseBean<T>(
        var code: Int? = 0,
        var data: T? = null,
        var msg: String? = "",
        var success: Boolean? = false
) : BaseMailModel
