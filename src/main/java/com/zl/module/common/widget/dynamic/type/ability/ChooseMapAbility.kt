/*
 * Contract for types that supply a FormChooseInputDelegate through getChooseInputDelegate.
 */
package com.zl.module.common.widget.dynamic.type.ability

import com.zl.module.common.widget.dynamic.type.delegate.FormChooseInputDelegate

/**
 * 能力接口
 */
interface ChooseMapAbility:IAbility {
    fun getChooseInputDelegate(): FormChooseInputDelegate
}
