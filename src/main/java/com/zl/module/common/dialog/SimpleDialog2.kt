/*
 * Builds a single-button popup from dialog_style_2 on BasePopupWindow, with a title, a message and
 * a bottom button. The layout is inflated and its views are cached in init, so the chained setters
 * can be called straight after construction. Both bottom-button setters dismiss the popup before
 * invoking the given callback.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zl.module.common.R
import razerdp.basepopup.BasePopupWindow

/**
 * 简单弹框2
 */
class SimpleDialog2(var context: Context) : BasePopupWindow(context) {

     private var mLayout: View? = null
     private var txtTitle: TextView? = null
     private var txtMsg: TextView? = null
     private var btnConfirm: TextView? = null
    private var placeholder: View? = null


     init {
         contentView = onCreateContentView()
     }

     /**
      * An empty title hides the title view and shows the placeholder. Non-empty text swaps the
      * two. Unlike SimpleDialog, the title's visibility before this call comes only from the
      * layout.
      */
     fun setTitle(title: CharSequence = ""): SimpleDialog2 {
         if (TextUtils.isEmpty(title)) {
             txtTitle?.visibility = View.GONE
             placeholder?.visibility = View.VISIBLE
         } else {
             txtTitle?.visibility = View.VISIBLE
             placeholder?.visibility = View.GONE
         }
         txtTitle?.text = title
         return this
     }

     /**
      * Gravity defaults to START, so the message aligns to the leading edge unless another value,
      * for example Gravity.CENTER, is passed.
      */
     fun setMessage(msg: CharSequence, gravity: Int = Gravity.START): SimpleDialog2 {
         txtMsg?.text = msg
         txtMsg?.gravity = gravity
         return this
     }

    fun setBottomButton(
        text: String,
        callback: () -> Unit
    ): SimpleDialog2 {
        btnConfirm?.text = text
        btnConfirm?.setOnClickListener {
            dismiss(false)
            callback.invoke()
        }
        return this
    }

     fun setBottomButton(
         text: String,
         textColor: Int,
         callback: () -> Unit
     ): SimpleDialog2 {
         btnConfirm?.text = text
         btnConfirm?.setTextColor(textColor)
         btnConfirm?.setOnClickListener {
             dismiss()
             callback.invoke()
         }
         return this
     }

     fun setOutsideTouchable(touchable: Boolean): SimpleDialog2 {
         setOutSideTouchable(touchable)
         return this
     }

     fun setOutsideDismiss(dismiss: Boolean): SimpleDialog2 {
         setOutSideDismiss(dismiss)
         return this
     }


     /**
      * The result is force-unwrapped, so construction throws if createPopupById yields null.
      */
     fun onCreateContentView(): View {
         mLayout = createPopupById(R.layout.dialog_style_2)
         txtTitle = mLayout?.findViewById(R.id.txtTitle)
         txtMsg = mLayout?.findViewById(R.id.txtMsg)
         btnConfirm = mLayout?.findViewById(R.id.btnConfirm)
         placeholder = mLayout?.findViewById(R.id.placeholder)
         return mLayout!!
     }
 }
