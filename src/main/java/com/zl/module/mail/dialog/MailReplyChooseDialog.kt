/*
 * Shows a bottom popup that lets the user choose between reply and reply all. Construction builds
 * the content view and wires three buttons. Reply passes code 1 and reply all passes code 2 to the
 * listener given to setClickListener, and both then dismiss the popup. Cancel only dismisses. The
 * popup slides up from one screen height below when shown and slides back down when dismissed.
 */
package com.zl.module.mail.dialog

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.zl.module.mail.R
import razerdp.basepopup.BasePopupWindow

/**
 * 回复或回复全部
 */
class MailReplyChooseDialog(context: Context) : BasePopupWindow(context) {
    private var mLayout: View? = null
    private var btnReply: View? = null
    private var btnReplyAll: View? = null
    private var btnCancel: View? = null
    /**
     * The listener is read when a button is clicked, not when it is wired, so one set after
     * construction still receives clicks.
     */
    var onClickLisener: ReplyClickCallback? = null

    init {
        setContentView(onCreateContentView())
    }

    fun setClickListener(l: ReplyClickCallback): MailReplyChooseDialog {
        onClickLisener = l
        return this
    }


    fun onCreateContentView(): View {
        mLayout = createPopupById(R.layout.mail_dialog_reply_choose)
        btnCancel = mLayout?.findViewById(R.id.btnCancel)
        btnReply = mLayout?.findViewById(R.id.btnReply)
        btnReplyAll = mLayout?.findViewById(R.id.btnReplyAll)
        btnCancel?.setOnClickListener {
            dismiss()
        }
        btnReply?.setOnClickListener {
            // Code 1 means reply, matching ReplyClickCallback.
            onClickLisener?.onClick(it,1)
            dismiss()
        }
        btnReplyAll?.setOnClickListener {
            // Code 2 means reply all.
            onClickLisener?.onClick(it,2)
            dismiss()
        }
        // The non-null assertion throws if the inflated layout is null.
        return mLayout!!
    }

    override fun onCreateShowAnimation(
        screenWidthPx: Int,
        screenHeightPx: Int
    ): Animation? {
        // The view starts one full screen height below its laid-out position and moves back to
        // zero. For example, with screenHeightPx 1920 it starts 1920 px down and settles over 300
        // ms.
        val animation = TranslateAnimation(
            0f, 0f,
            screenHeightPx.toFloat() * 1F, 0f
        )
        animation.duration = 300
        animation.interpolator = AccelerateDecelerateInterpolator()
        return animation
    }

    //关闭动画
    override fun onCreateDismissAnimation(
        screenWidthPx: Int,
        screenHeightPx: Int
    ): Animation? {
        // This mirrors the show animation: the view moves from its position down by one full
        // screen height.
        val animation = TranslateAnimation(
            0f, 0f,
            0f, screenHeightPx.toFloat() * 1
        )
        animation.duration = 300
        animation.interpolator = AccelerateDecelerateInterpolator()
        return animation
    }
}
