/*
 * Contract for form types that hand out a FormDatetimeDelegate on request.
 */
package com.zl.module.common.widget.dynamic.type.ability

import com.zl.module.common.widget.dynamic.type.delegate.FormDatetimeDelegate

interface DateTimeAbility:IAbility {
    fun getDatetimeDelegate(): FormDatetimeDelegate
}
