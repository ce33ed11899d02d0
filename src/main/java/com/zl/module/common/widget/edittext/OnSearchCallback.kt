/*
 * Callback that receives the field's text when a search is submitted.
 */
package com.zl.module.common.widget.edittext

interface OnSearchCallback {
    fun search(text: String)
}
