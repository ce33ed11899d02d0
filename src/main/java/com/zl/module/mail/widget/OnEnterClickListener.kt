/*
 * Receives enter, space and delete events with the widget id and current text.
 */
package com.zl.module.mail.widget

interface OnEnterClickListener {
    fun onEnterClick(parentViewId: Int, text: String)
    fun onSpaceClick(parentViewId: Int, text: String)
    fun onDeleteClick(parentViewId: Int, text: String)
}
