package com.zl.module.common.model

import java.io.Serializable

data class OrderListQueryParam(
    var current : Int = 1, //页码
    var size : Int = 20,//页数
    var orderOwner : Int = 0 ,// 0,全部 1，我创建的 2，我下载单的
    var orderStatus : String = "",//状态
    var searchWords : String = "", //关键字搜索
    var userIds : String = "",//下载单人的id
    var orderCreateStartTime : String = "", //单据创建时间
    var orderCreateEndTime : String = "",
    var orderUpdateStartTime : String = "",//修改时间
    var orderUpdateEndTime : String = "",
) : Serializable
