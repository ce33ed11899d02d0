/*
 * Callback that receives the typed reply text when send is pressed.
 */
package com.zl.module.mail.dialog

/**
 * 发送按钮回调
 */
interface OnSendKeyDownListener {
    fun onSend(content:String)
}
