package com.zl.module.common.model

//业务类型
data class BusiTypeBean(
    var id: String = "",
    var name: String = ""
)
