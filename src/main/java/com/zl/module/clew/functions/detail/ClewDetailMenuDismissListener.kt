/*
 * Clears the anchor view's selected state whenever its popup menu is dismissed.
 */
package com.zl.module.clew.functions.detail

import android.view.View
import razerdp.basepopup.BasePopupWindow

/**
 * 菜单关闭的回调
 */
class ClewDetailMenuDismissListener(private val view: View) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        view.isSelected = false
    }
}
