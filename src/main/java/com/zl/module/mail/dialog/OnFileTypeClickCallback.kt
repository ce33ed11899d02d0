package com.zl.module.mail.dialog

/**
 * 选择文件回调
 */
interface OnFileTypeClickCallback {
    /**
     * 选择附件类型
     */
    fun onClicked(type: Int)
}
