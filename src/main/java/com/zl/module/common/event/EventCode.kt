/*
 * Defines the integer codes that name bus events; each is a const Int, so its value is copied into
 * every place that reads it, and changing one means recompiling those readers. Values run from 1
 * to 124 and no two constants share a value, so a receiver can tell events apart by the code
 * alone. A new code needs a value not already listed, because a repeated value would make two
 * events look the same to every receiver.
 */
package com.zl.module.common.event

/**
 * As a Kotlin object it has a single instance, but every member is const, so reading a code never
 * touches that instance.
 */
object EventCode {

    const val CODE_LOGIN = 1 //登录成功事件
    const val CODE_REGISTER = 2 //注册成功事件
    const val CODE_LOGOUT = 3 //登出成功事件
    const val CODE_UPLOAD = 4 //上传文件事件(打卡和图片)
    const val CODE_MAIL_ACCOUNT_CHANGED = 5 //邮件账号发生改变事件
    const val CODE_LIST_LOAD_EXCEPTION = 6 //列表加载异常
    const val CODE_EXCEPTION_DETAIL = 7 //异常详情在列表无数据后的多个页面间传递
    const val CODE_MAILLIST_LOAD_FINISHED = 8 //邮件列表加载完成时的事件提醒
    const val CODE_START_LOADING = 9 //启动加载界面时的事件提醒
    const val CODE_FIRST_ENTER_APP = 10 //第一次进入应用的事件提醒
    const val CODE_INSERT_IMAGE_TO_CONTENT = 11 //发送邮件中插入图片
    const val CODE_MAIL_FORWARD = 12 //邮件转发操作
    const val CODE_MAIL_REPLY = 13 //邮件回复操作
    const val CODE_MAIL_REPLY_ALL = 14 //邮件全部回复操作
    const val CODE_QUICK_REPLY_SUCCESS = 15 //邮件快捷回复操作成功
    const val CODE_QUICK_REPLY_FAIL = 16 //邮件快捷回复操作失败
    const val CODE_SUBJECT_UPDATE = 17 //刷新邮件主题
    const val CODE_MAIL_MARK_AS_READ = 18 //将邮件设置为已读
    const val CODE_EDITOR_CONTENT_RESET = 19 //将编辑器的内容清空重置
    const val CODE_SAVE_TO_DRAFT_SUCCESS = 20 //保存至草稿成功
    const val CODE_MAIL_DELETED = 21 //邮件删除事件
    const val CODE_CHOOSE_CONTACT_RESULT = 22 //选择联系人后返回的内容
    const val CODE_FEEDBACK_SUBMIT_SUCCESS = 23 //反馈意见提交成功
    const val CODE_FEEDBACK_CHOOSE_IMAGE = 24 //反馈意见选择图片成功
    const val CODE_MAIL_LIST_RETRY = 25 //重试刷新邮件
    const val CODE_NO_AVAILABLE_MAIL_ACCOUNT = 26 //没有账号详情邮件
    const val CODE_NO_MAIL_LIST_NO_MAIL_ACCOUNT = 27 //没有账号，不做页面跳转，菜单面板无列表时提醒
    const val CODE_MAIL_LIST_FIRST_PAGE_LOAD_EXCEPTION = 28 //第一页加载失败 点击重试
    /**
     * Codes 29 and 30 have no note; what they carry is set only by the code that posts and handles
     * them.
     */
    const val CODE_MAIL_MARK_AS_FINISHED = 29
    const val CODE_MAIL_MARK_AS_TODO = 30
    const val CODE_CREATE_NEW_MAIL = 31 //新建邮件
    const val CODE_RECEIVE_MAIL = 32
    const val CODE_RECEIVE_TODO_MAIL = 33
    const val CODE_UPDATE_LOCAL_MSG_READ_STATE = 34
    /**
     * Numbering jumps from 34 to 36 here because 35 is taken by WEBVIEW_FILE_SELECTOR, which is
     * declared further down.
     */
    const val CODE_CLEAR_DUPLICATE_HISTORY = 36
    const val CODE_DUPLICATE_SEARCH = 37
    const val CODE_SEARCH_EMPTY = 38
    /**
     * This code and 40 form a request and result pair by name, as do 43 with 44 and 62 with 63; a
     * sender and its receiver must agree on which code of the pair they use.
     */
    const val CODE_TREE_SELECTOR = 39 //选择单人，每人，团队
    const val CODE_TREE_SELECTOR_RESULT = 40
    /**
     * Values 41 and 42 are skipped between 40 and 43 and are free for new codes.
     */
    const val CODE_NORMAL_SELECTOR = 43
    const val CODE_NORMAL_SELECTOR_RESULT = 44
    const val CODE_ENTER_CUSTOMER_DETAIL = 45 //进入客户详情事件
    const val CODE_SEARCH_HISTORY = 46 //搜索历史操作
    const val CODE_RECORD_UPDATE = 47 //操作记录更新事件
    const val CODE_CUSTOMER_UNFOLLOW = 48 //取消关注事件
    const val CODE_CUSTOMER_FOLLOW = 49 //关注事件
    const val CODE_USER_CHOOSE_RESULT = 50//用户选择后结果返回
    const val CODE_CUSTOMER_DETAIL_SYNC = 51 //同步客户详情信息
    const val CODE_FILTER_UPDATE = 52 //筛选更新
    const val CODE_UPDATE_SEARCH_TYPE = 53 //更新搜索类型
    const val CODE_CUSTOMER_EDIT_DETAIL_BASIC_INFO = 54 //修改客户基本信息
    const val CODE_CUSTOMER_EDIT_DETAIL_CONTACT_INFO = 55 //修改客户联系人信息
    const val CODE_CONTACT_DELETE_FORM = 56 // 删除即刷新
    const val CODE_CUSTOMER_DETAIL_REFRESH = 57 //刷新客户详情
    const val CODE_CUSTOMER_CHOOSE_IMAGE = 58 //更换客户头像事件
    const val CODE_CUSTOMER_ADD = 59 //新增客户请求
    const val CODE_CUSTOMER_REMOVE_FROM_SEA = 60 //客户移入公海池
    /**
     * This name lacks the CODE_ prefix, as do 89 and 35; receivers match on the Int value, so the
     * prefix is only a naming habit.
     */
    const val OPEN_MAIN_MENU = 61//开启菜单窗口
    const val CODE_CUSTOMER_SELECTOR = 62//客户选择器事件
    const val CODE_CUSTOMER_SELECTOR_RESULT = 63//客户选择器返回事件
    const val CODE_LINKER_ADD_OR_EDIT = 64//增加或编辑联系人请求
    const val CODE_QUICK_ADD_CUSTOMER = 65//快速新增客户
    const val CODE_MAIL_DISPATCH_RESULT = 66 //邮件分发返回结果
    const val CODE_CLOUD_FILE_SELECTOR_RESULT = 67 //云盘文件选择返回
    const val CODE_MAIL_COUNT_UPDATE = 68//未读计数更新
    const val CODE_NEED_CLOSE = 69 //关闭页面请求
    const val CODE_CUSTOMER_LIST_DISPLAY = 70 //客户展示列表
    const val CODE_UPDATE_NOTICE_COUNT = 71
    const val CODE_UPDATE_TODO_COUNT = 72 //待办计数更新
    const val CODE_MAIL_SEARCH_TIMEOUT = 73 //搜索邮件超时
    const val CODE_MAIL_MOVE_TO_OTHER = 74 //移动邮件到其他文件夹
    const val CODE_COUNTRY_CHOOSE_RESULT = 75 //选择国家结果
    const val CODE_ENTER_CLEW_DETAIL = 76 //进入线索详情
    const val CODE_CLEW_FILTER_RESULT = 77 //线索列表筛选
    const val CODE_ORDER_FILTER_RESULT = 78 //订单列表筛选
    const val CODE_CLEW_MOVED = 79 //线索转入公海
    const val CODE_ORDER_DETAIL = 80 //进入订单详情
    const val CODE_UPDATE_ORDER_STATUS = 81 //修改订单状态
    const val CODE_CLEW_EDIT_DETAIL_BASIC_INFO = 82 //修改线索基本信息
    const val CODE_CLEW_EDIT_DETAIL_CONTACT_INFO = 83 //修改线索联系人信息
    const val CODE_CLEW_ADD = 84 //新增线索
    const val CODE_CLEW_DETAIL_REFRESH = 85 //刷新线索详情
    const val CODE_CLEW_TO_CUSTOMER_RESULT = 86 //线索转客户
    const val CODE_EXAMINE_RESULT = 87 //审核结果
    const val CODE_PRODUCT_FILTER_RESULT = 88 //产品列表筛选
    const val PRODUCT_DETAIL_IMAGE_VIEWER = 89 //产品详情图片浏览
    const val CODE_PRODUCT_SELECTED_LIST = 90//跳转产品待选页面
    const val CODE_PRODUCT_EDIT_DELETE = 91 //删除已选产品项
    const val CODE_PRODUCT_EDIT_BEAN = 92//已选产品一列产品的对象
    const val CODE_PRODUCT_EDIT_SUCCESS = 93//编辑产品成功刷新详情
    const val CODE_BUSI_DELETE_SUCCESS = 94 //订单删除成功
    const val CODE_STAGE_SELECTOR_RESULT = 95//跳转页面选择阶段
    const val CODE_BUSI_FILTER_RESULT = 96 //订单列表筛选结果
    const val CODE_BUSI_ADD_SUCCESS = 97 //订单新增成功
    const val CODE_BUSI_EDIT_SUCCESS = 98 //订单编辑成功
    const val CODE_BUSI_DETAIL_SYNC = 99 //同步订单详情信息
    const val CODE_BUSI_TRANSFER_SUCCESS = 100 //订单转移
    const val CODE_PRODUCT_SELECTOR_RESULT = 101//产品选择器返回结果
    const val CODE_CLEW_LIST_DISPLAY = 102 //线索展示列表
    /**
     * Declared out of numeric order: 35 fills the gap between 34 and 36, while the neighbouring
     * entries run from 102 straight on to 103.
     */
    const val WEBVIEW_FILE_SELECTOR = 35 //h5选择文件
    const val CODE_BUSI_LIST_DISPLAY = 103 //订单展示列表
    const val CODE_H5_ADD_RECEIVER = 104 //h5选择成员
    const val CODE_WEBPAGE_READY = 105 //webpage准备完毕
    const val CODE_WEBPAGE_SUBMIT_PARAM = 106 //提交选择参数
    const val CODE_WEBPAGE_SHOW_MESSAGE = 107 //page自定义mes提示
    const val CODE_UPDATE_REPORT_UNREAD = 108 //工作汇报未读计数更新
    const val CODE_UPDATE_APPROVE_STATUS = 109 //线索/订单详情页状态改变
    const val CODE_UPDATE_APPROVE_MAIL_SEND_STATUS = 110 //审批邮件发送状态改变
    /**
     * Codes 111 to 117 have no note, so their payload type is known only from the code that posts
     * them.
     */
    const val CODE_REPORT_REMOVE_ID_LIST = 111
    const val CODE_REPORT_MARK_AS_READ = 112
    const val CODE_TODO_DELETE = 113
    const val CODE_TODO_MARK_AS_FINISH = 114
    const val CODE_TODO_PERSONS = 115
    const val CODE_TODO_PERSON_REMOVE = 116
    const val CODE_TODO_PERSON_REMOVE_WITH_TYPE = 117
    const val CODE_TODO_LIST_REFRESH = 118 //刷新待办列表
    const val CODE_POINT_EXCHANGE_SUCCESS = 119
    const val CODE_CUSTOMER_SHOW_CHOOSE_DIALOG = 120
    const val CODE_CUSTOMER_EDIT_SNACKBAR_ERROR_MSG = 121//此code用于snackbar显示附件上传的失败
    const val CODE_CUSTOMER_EDIT_UPLOAD_LOCAL_FILE = 122//此code用于上传本地文件/扫描所得文件
    const val CODE_CUSTOMER_EDIT_TAKE_PICTURE_RESULT = 123 //此code用于拍照结果通知所在页面更新UI
    /**
     * 124 is the highest value assigned, so 125 is the next free value above the range.
     */
    const val CODE_CUSTOMER_EDIT_FILE_PREVIEW = 124//此code用于文件预览

}
