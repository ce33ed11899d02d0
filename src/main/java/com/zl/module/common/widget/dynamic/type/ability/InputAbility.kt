/*
 * Contract for form types that hand out a FormInputDelegate on request.
 */
package com.zl.module.common.widget.dynamic.type.ability

import com.zl.module.common.widget.dynamic.type.delegate.FormInputDelegate

interface InputAbility : IAbility {
    fun getInputDelegate(): FormInputDelegate
}
