package com.zl.module.common.constant

/**
 * 页面状态
 */
object PageType {

    /**
     * 页面正常正常
     */
    const val TYPE_NORMAL: Int = 1

    /**
     * 页面正在加载（仅用在页面加载时，非刷新或加载更多）
     */
    const val TYPE_LOADING: Int = 2

    /**
     * 页面加载成功（无数据，缺省页）
     */
    const val TYPE_SUCCESS: Int = 3
    /**
     * 页面加载失败（一般是网络错误）
     */
    const val TYPE_FAIL: Int = 4

    /**
     * 页面异常（一般是代码操作引起的异常）
     */
    const val TYPE_EXCEPTION: Int = 5
}
