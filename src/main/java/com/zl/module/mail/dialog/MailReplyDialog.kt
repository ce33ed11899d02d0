/*
 * Provides a popup for typing a quick reply. Construction inflates the layout and looks up its
 * views, so setFromEmail works right after the constructor. Send hands the current text to the
 * OnSendKeyDownListener. It neither dismisses the popup nor clears the text, so the caller must
 * call clearInput itself. The input gains focus when shown and loses it when dismissed.
 */
package com.zl.module.mail.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zl.module.common.widget.MultiLineEditText
import com.zl.module.mail.R
import razerdp.basepopup.BasePopupWindow

class MailReplyDialog(context: Context) : BasePopupWindow(context) {
    private var mLayout: View? = null
    private var edtContent: MultiLineEditText? = null
    private var txtMailTo: TextView? = null
    private var btnSend: TextView? = null
    private var listener: OnSendKeyDownListener? = null

    init {
        setContentView(onCreateContentView())
    }

    fun setFromEmail(email: String): MailReplyDialog {
        // This only updates the label. The address is not stored anywhere else in this class.
        txtMailTo?.text = "发送到: $email"
        return this
    }

    fun setSendCallback(l: OnSendKeyDownListener): MailReplyDialog {
        listener = l
        return this
    }


    fun onCreateContentView(): View {
        mLayout = createPopupById(R.layout.mail_dialog_reply)
        edtContent = mLayout?.findViewById(R.id.edtContent)
        txtMailTo = mLayout?.findViewById(R.id.txtMailTo)
        btnSend = mLayout?.findViewById(R.id.btnSend)
        // Asks the popup library to adjust for the soft keyboard, using edtContent as the anchor
        // and aligning to the root.
        setKeyboardAdaptionMode(R.id.edtContent, BasePopupWindow.FLAG_KEYBOARD_ALIGN_TO_ROOT)
        // Turning off horizontal scrolling makes long text wrap onto new lines instead of
        // scrolling sideways.
        edtContent?.setHorizontallyScrolling(false)//重点
        btnSend?.setOnClickListener {
            // Empty input is still sent, as an empty string.
            listener?.onSend(edtContent?.text.toString())
        }
        return mLayout!!
    }

    override fun onShowing() {
        super.onShowing()
        // Focusability is set before requestFocus so that the request can succeed.
        edtContent?.setFocusable(true)
        edtContent?.setFocusableInTouchMode(true)
        edtContent?.requestFocus()
    }

    override fun onDismiss() {
        super.onDismiss()
        edtContent?.clearFocus()
    }


    fun clearInput() {
        edtContent?.text?.clear()
    }

}
