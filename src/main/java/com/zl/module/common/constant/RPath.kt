/*
 * Gives every page a route string of the form /group/name, in which the first segment groups
 * related pages. Callers refer to a page through these constants rather than through literal
 * strings. Every value in this object is distinct, and any new route must stay distinct so that it
 * addresses only one page.
 */
package com.zl.module.common.constant

/**
 * 统一管理路由
 */
object RPath {

    // 模块路由
    const val CUSTOMER_MAIN = "/customer/Customer_MainAct"
    /**
     * Each module's main entry ends in a _MainAct segment under that module's own group.
     */
    const val PRODUCT_MAIN = "/product/Product_MainAct"
    const val CLOUD_MAIN = "/cloud/Cloud_MainAct"
    const val CUSTOM_MAIN = "/custom/Custom_MainAct"
    const val MARKETING_MAIN = "/marketing/Marketing_MainAct"
    const val ORDER_MAIN = "/order/Order_MainAct"
    const val MAIL_MAIN = "/mail/Mail_MainAct"
    /**
     * This is the only route in the test group.
     */
    const val TEST = "/test/test"  // 测试

    // 通用页面
    const val COMMON_PRODUCT_SELECTOR = "/common/product_selector"// 商品选择组件
    /**
     * From here to COMMON_H5, the shared pages all sit in the common group.
     */
    const val COMMON_CUSTOMER_SELECTOR = "/common/customer_selector" // 客户选择组件
    const val COMMON_COUNTRY_SELECTOR = "/common/country_selector"// 国家选择组件
    const val COMMON_STAGE_SELECTOR = "/common/stage_selector"// 阶段选择组件
    const val COMMON_USER_SELECTOR = "/common/user_selector" // 用户选择组件
    /**
     * The constant name and its path differ: the segment is single_selector.
     */
    const val COMMON_NORMAL_SELECTOR = "/common/single_selector"// 单个选择组件
    const val COMMON_TREE_SELECTOR = "/common/tree_multi_selector"// 树形多选组件
    const val COMMON_EMAIL_SELECTOR = "/common/email_selector"// 邮箱选择组件
    const val COMMON_RESULT = "/common/result" //结果页
    const val COMMON_APPLY_RESULT = "/common/apply_result" //申请结果页
    const val COMMON_APPLY = "/common/apply" //申请页
    const val COMMON_LOGIN = "/common/login" //登录页面
    /**
     * This is a different route from MAIL_IMAGE_VIEWER, which sits in the mail group.
     */
    const val COMMON_IMAGE_VIEWER = "/common/image_viewer" //图片查看
    const val COMMON_DOMAIN_SETTING  = "/common/domain_setting" // 域名设置
    const val COMMON_H5 = "/common/h5" // H5界面


    // 三方库页面
    const val CLOUD_FILE_LIST = "/cloud/file"// 企业网盘 文件列表
    /**
     * These share the cloud group with CLOUD_MAIN.
     */
    const val CLOUD_FILE_SEARCH = "/cloud/search" // 企业网盘 文件搜索

    const val CLOUD_FILE_SELECTOR = "/cloud/file_selector" // 选择企业网盘文件

    /**
     * This route is in the mail group even though it is listed among the cloud routes.
     */
    const val MAIL_IMAGE_VIEWER = "/mail/image_viewer" //图片查看

    // 云管家页面
    const val BUSI_LIST = "/busi/list" // 商机列表
    /**
     * The busi group also holds the PRODUCT_ constants below, so their paths start with /busi
     * rather than /product, which PRODUCT_MAIN uses.
     */
    const val BUSI_DETAIL = "/busi/detail" // 商机详情
    const val BUSI_SEARCH = "/busi/search" // 商机搜索
    const val BUSI_FILTER = "/busi/filter" // 商机筛选
    const val BUSI_NOTICE_LIST = "/busi/notice_list" // 商机跟进记录
    const val BUSI_EDIT = "/busi/edit" // 商机编辑
    const val BUSI_PRODUCT_EDIT = "/busi/product_edit" // 商品编辑
    const val PRODUCT_DETAIL = "/busi/product_detail" // 商品详情
    const val PRODUCT_FILTER = "/busi/product_filter" // 商品筛选
    const val PRODUCT_SEARCH = "/busi/product_search" // 商品搜索
    const val PRODUCT_LIST = "/busi/product_list" // 商品列表

    /**
     * The clew routes use the same segment names as the busi routes: list, detail, search, filter,
     * notice_list and edit.
     */
    const val CLEW_LIST = "/clew/list" // 线索列表
    const val CLEW_DETAIL = "/clew/detail" // 线索详情
    const val CLEW_SEARCH = "/clew/search" // 线索搜索
    const val CLEW_FILTER = "/clew/filter" // 线索筛选
    const val CLEW_NOTICE_LIST = "/clew/notice_list" // 线索跟进记录
    const val CLEW_EDIT = "/clew/edit" // 线索编辑

    const val REPORT_LIST = "/todo/report_list"// 报告列表
    const val REPORT_DETAIL = "/todo/report_detail"// 报告详情
    const val REPORT_SEARCH = "/todo/report_search"// 报告搜索
    const val REPORT_ADD = "/todo/report_add"// 报告新增
    const val TODO_DETAIL = "/todo/detail"// 待办详情
    const val TODO_ADD = "/todo/add"// 待办新增
    const val TODO_SEARCH = "/todo/search" // 待办搜索
    const val TODO_LIST = "/todo/list" // 待办列表
    /**
     * The path segment is person.
     */
    const val TODO_PERSON_LIST = "/todo/person" // 个人待办列表
    const val OVERVIEW_LIST = "/overview/list"// 概览列表
    const val OVERVIEW_SEARCH = "/overview/search"// 概览搜索

    /**
     * These share the order group with ORDER_MAIN.
     */
    const val ORDER_LIST = "/order/list"// 订单列表
    const val ORDER_DETAIL = "/order/detail"// 订单详情
    const val ORDER_PRODUCT_DETAIL = "/order/product_detail"// 订单产品项明细
    const val ORDER_SEARCH = "/order/search"// 订单搜索
    const val ORDER_FILTER = "/order/filter"// 订单筛选
    /**
     * The point routes add a third segment, point, under the order group.
     */
    const val POINT_MALL = "/order/point/mall" // 商城列表
    const val POINT_MINE = "/order/point/mine" // 我的积分
    const val POINT_RANK = "/order/point/rank" // 积分排行榜
    const val POINT_EXCHANGE_LOG = "/order/point/exchange_log" // 积分兑换记录
    const val POINT_GOODS_DETAIL = "/order/point/goods_detail" // 积分商品详情

    // 客户信息
    const val CUSTOMER_MANAGE = "/customer/manage"// 客户管理
    /**
     * These share the customer group with CUSTOMER_MAIN and CUSTOMER_MANAGE.
     */
    const val CUSTOMER_RECORD_DETAIL = "/customer/record_detail"// 跟进记录细节
    const val CUSTOMER_RECORD_EDIT = "/customer/record_edit"// 创建/编辑跟进记录
    const val CUSTOMER_SEARCH = "/customer/search"// 客户库搜索
    const val CUSTOMER_DETAIL = "/customer/detail"// 客户详情
    /**
     * This segment is written in camel case, addOrEdit, unlike the snake_case segments around it.
     */
    const val CUSTOMER_ADD_EDIT = "/customer/addOrEdit"// 新增/编辑客户
    const val CUSTOMER_CONTACT_LIST = "/customer/contact_list"// 联系人记录列表
    const val CUSTOMER_SHARE = "/customer/share"// 分享给列表
    const val CUSTOMER_NOTICE_LIST = "/customer/notice_list"// 客户跟进记录
    const val CUSTOMER_FILTER = "/customer/filter" // 客户筛选
    const val CUSTOMER_CARD_SCAN = "/customer/card_scan" // 名片扫描
    const val CUSTOMER_DUPLICATE_CHECK = "/customer/duplicate_check" // 客户查重
    /**
     * This segment is written in camel case as well.
     */
    const val CUSTOMER_LINKER_ADD_EDIT = "/customer/linker_addOrEdit"// 新增/编辑联系人

    /**
     * These share the mail group with MAIL_MAIN and MAIL_IMAGE_VIEWER.
     */
    const val MAIL_TODO_LIST = "/mail/todo_list" // 邮箱待办页面列表页面
    const val MAIL_TODO = "/mail/todo" // 邮箱待办页面
    const val MAIL_SETTINGS = "/mail/settings" // 邮箱设置
    const val MAIL_DETAIL = "/mail/detail" // 邮件详情
    const val MAIL_UNREAD_LIST = "/mail/unread_list" // 邮件未读列表
    const val MAIL_SEARCH = "/mail/search" // 邮件搜索
    const val MAIL_MSG_CENTER = "/mail/msg_center" // 邮箱系统消息
    const val MAIL_EDITINFO = "/mail/editinfo" // 编辑邮箱信息
    const val MAIL_STATUS_CHECK = "/mail/status_check" // 邮箱状态检查
    const val MAIL_FOLDER_CHOOSER = "/mail/folder_chooser" // 邮箱设置文件夹选择
    const val MAIL_FOLDER_MAIL_LIST = "/mail/folder_mail_list" // 邮箱文件夹对应邮件列表
    const val MAIL_CUSTOMER_DETAIL = "/mail/customer_detail" // 客户信息
    const val MAIL_EXAMINE_DETAIL = "/mail/examine_detail"
    const val MAIL_NOTIFICATION_DETAIL = "/mail/notification_detail" // 日历通知邮件详情
    const val MAIL_DETAIL_PREVIEW = "/mail/detail_preview" // 邮件预览
    const val MAIL_NEWMAIL = "/mail/newmail" // 新建邮件
    /**
     * 不支持的文件预览类型
     */
    const val MAIL_PREVIEW_UNSUPPORTED = "/mail/unsupported_file_preview"
    const val MAIL_FEEDBACK = "/mail/feedback" // 邮箱反馈页面
    const val MAIL_PENDING_LIST = "/mail/pending_list" // 邮箱待发邮件列表页面
    /**
     * The constant name says FOLDER_MOVER, but the path segment is mail_move_selector.
     */
    const val MAIL_FOLDER_MOVER_SELECTOR = "/mail/mail_move_selector" // 邮箱移动位置选择器
    const val MAIL_SELECT_CONTACT = "/mail/select_contact" // 选择联系人
    const val MAIL_APPROVE_EDIT = "/mail/approve_edit" // 发起审批
    const val MAIL_APPROVE_LIST = "/mail/approve_list" // 任务列表
    const val MAIL_APPROVE_DETAIL = "/mail/approve_detail" // 审批详情
}
