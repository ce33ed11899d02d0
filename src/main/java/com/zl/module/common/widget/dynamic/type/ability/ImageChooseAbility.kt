/*
 * Contract for types that supply a FormImageChooseDelegate through getImageChooseDelegate.
 */
package com.zl.module.common.widget.dynamic.type.ability

import com.zl.module.common.widget.dynamic.type.delegate.FormImageChooseDelegate

interface ImageChooseAbility:IAbility {
    fun getImageChooseDelegate(): FormImageChooseDelegate
}
