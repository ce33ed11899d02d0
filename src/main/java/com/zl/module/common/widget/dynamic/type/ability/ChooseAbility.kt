/*
 * Contract for form types that hand out a FormChooseDelegate on request.
 */
package com.zl.module.common.widget.dynamic.type.ability

import com.zl.module.common.widget.dynamic.type.delegate.FormChooseDelegate

interface ChooseAbility:IAbility {
    fun getChooseDelegate(): FormChooseDelegate
}
