/*
 * Stores country records in the local database through LitePal, which maps each @Column property
 * to a table column; id is declared unique and non-null there, and isSelected is left out of
 * storage.
 */
package com.zl.module.common.model

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * Data class equality covers every constructor property, including the unstored isSelected, so two
 * otherwise identical countries compare unequal when only one is selected.
 */
data class CountryBean(
    //国家缩写（如CH）
    @Column
    var area: String?,
    //国家英文缩写
    @Column
    var areaCode: String?,
    //企业id
    @Column
    var corpid: String?,
    //长途代码（如86）
    @Column
    var countryCode: String?,
    //国家英文名称
    @Column
    var countryEname: String?,
    //国家中文名称
    @Column
    var countryName: String?,
    //时差
    @Column
    var hours: Double?,
    @Column(unique = true, nullable = false)
    var id: Int?,
    //是否启用 ：0：未启用 1：已启用
    @Column
    var isenabled: Int?,
    //排序
    @Column
    var sortnum: Int?,
    @Column
    var status: Int?,
    //国家货币符号
    @Column
    var symbol: String?,
    //手机区号（+86）
    @Column
    var telCode: String?,
    //国家本地图片地址
    @Column
    var flagUrl: String?,
    @Column
    var group: String? = "",
    @Column
    var showGroup: Boolean? = false,
    @Column(ignore = true)
    var isSelected:Boolean? = false
) : LitePalSupport()
