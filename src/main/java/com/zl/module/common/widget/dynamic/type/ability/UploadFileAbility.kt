/*
 * Contract for types that supply a FormUploadFileDelegate through getUploadFileDelegate.
 */
package com.zl.module.common.widget.dynamic.type.ability

import com.zl.module.common.widget.dynamic.type.delegate.FormUploadFileDelegate

interface UploadFileAbility:IAbility {
    fun getUploadFileDelegate(): FormUploadFileDelegate
}
