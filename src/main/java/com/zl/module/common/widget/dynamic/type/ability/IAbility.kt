package com.zl.module.common.widget.dynamic.type.ability

/**
 * 能力接口
 */
interface IAbility {

}
