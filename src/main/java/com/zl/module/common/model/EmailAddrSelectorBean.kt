package com.zl.module.common.model

/**
 *  描述:       邮箱地址本选择器实体类
 */
data class EmailAddrSelectorBean(var id:String = "",var text:String = "",var isSelected:Boolean = false)
