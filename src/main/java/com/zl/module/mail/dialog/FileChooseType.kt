/*
 * Integer codes that report which upload option the user picked, or cancel.
 */
package com.zl.module.mail.dialog

object FileChooseType {
    const val TYPE_CANCEL = 0
    const val TYPE_IMAGE = 1
    const val TYPE_VIDEO = 2
    const val TYPE_IMAGE_AND_VIDEO = 3
    const val TYPE_OTHER = 4
}
