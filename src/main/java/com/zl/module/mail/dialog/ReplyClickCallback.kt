package com.zl.module.mail.dialog

import android.view.View

/**
 * 回复
 */
interface ReplyClickCallback{
    /**
     * 1 回复  2 回复全部
     */
    fun onClick(v:View,position:Int)
}
