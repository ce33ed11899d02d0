/*
 * An AppCompatEditText with no added behaviour, and @JvmOverloads lets XML layouts inflate it.
 */
package com.zl.module.mail.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class MailAddressEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

}
