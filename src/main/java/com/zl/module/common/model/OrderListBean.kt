package com.zl.module.common.model

/**
 * Every field is a nullable var with no default, so each constructor call must pass all fifty
 * arguments, and readers must handle null everywhere. Amounts, costs, profit and rate are Strings,
 * so they must be parsed before any arithmetic. Equality and hashCode cover every field, lists
 * included, and fields stay mutable, so changing one after storing the object in a hash set or map
 * key breaks lookups.
 */
data class OrderListBean(
    var corpid: String?,//企业编码
    var createTime: String?,//创建时间
    var currency: Int?,//币种id
    var currencyEname: String?,//币种英文名称
    var currencyName: String?,//币种名称
    var currencyRate: String?,//汇率
    var custId: Int?,//客户id
    var custName: String?,//客户名称
    var custState: Int?,//客户状态
    var custUrl: String?,//客户图片地址
    var editEndTime: String?,//修改结束时间
    var editStartTime: String?,//修改开始时间
    var editTime: String?,//修改时间
    var endTime: String?,//结束时间
    var id: Int?,//合同id
    var isEdit: Boolean?,
    var ispublic: Boolean?,//是否共享线索
    var linkerIds: String?,//询单联系人id
    var linkerNames: String?,//询单联系人
    var occupantIds: String?,//询单人员ID(销售/跟进人)
    var occupantNames: String?,//询单人员名称(销售/跟进人)
    var occupantPercents: String?,//人员比例
    var occupantUrl: String?,//询单人员头像（销售/跟进人）
    var opportunityId: String?,//(关联机会/报出)id
    var orderAmount: String?,//订单金额
    var orderByStr: String?,
    var orderCost: String?,//成本合计
    var orderFlag: String?,//合同类型
    var orderName: String?,//订单/合同 名称
    var orderNo: String?,//订单/合同 编号
    var orderProfit: String?,//利润合计
    var orderStatus: String?,//订单状态
    var orderStatusName: String?,//订单状态名
    var params: String?,//参数
    var productId: String?,//(关联询单/报出)id
    var productTotalAmount: String?,//产品金额合计
    var productTotalCost: String?,//产品成本合计
    var remarks: String?,//备注
    var specificationId: String?,//(询单/关联报价)id
    var startTime: String?,//创建开始时间
    var statementDate: String?,//结算日期
    var status: Int?,//合同流转状态
    var taxAmount: String?,
    var totalSize: String?,//发货箱/柜数总数
    var productList: List<ProductListBean>?,//定价产品列表
    var productListDtos: List<ProductDetailBean>?,//定价产品列表
    var tradeList: List<OrderTradeInfoBean>?,//收付款数据
    var userIdList: List<Any>?,//参与人ID列表（销售/跟进人）
    var belongUserDtos: List<OrderUserBelongsBean>?,
    var userid: String?
)
