/*
 * Defines string prefixes, each ending in a colon, one for each message output such as toast,
 * snack bar, log, text, ignore or dialog.
 */
package com.zl.module.common.constant

object MessagePrefix {

    const val TOAST = "toast:"

    const val SNACK_BAR = "snack_bar:"

    const val LOG = "log:"

    const val TEXT = "text:"

    const val IGNORE = "ignore:"

    const val DIALOG = "dialog:"
}
