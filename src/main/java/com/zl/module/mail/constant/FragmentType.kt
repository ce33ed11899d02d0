package com.zl.module.mail.constant

/**
 * Each tab kind is listed in the order declared here, with TYPE_UNLOGIN last.
 */
enum class FragmentType{
    TYPE_INBOX,//全部
    TYPE_TODO,//待办
    TYPE_UNREAD,//未读
    TYPE_EXAMINE,//工单
    TYPE_DRAGFTS,//草稿箱
    TYPE_OUTBOX,//发件箱
    TYPE_DELETED,//已删除
    TYPE_JUNK,//垃圾箱
    TYPE_UNLOGIN//未登录
}
