package com.zl.module.common.constant

/**
 * TYPE_MINE 我的客户
 * TYPE_UNDERLING 下属客户
 * TYPE_SHARE 共享客户
 * TYPE_HIGHSEAS 公海客户
 */
object CustomerPageType {
    const val TYPE_MINE = 1
    /**
     * Values are chained so the four types stay consecutive: 1, 2, 3, 4.
     */
    const val TYPE_UNDERLING = TYPE_MINE + 1
    const val TYPE_SHARE = TYPE_UNDERLING + 1
    const val TYPE_HIGHSEAS = TYPE_SHARE + 1
}
