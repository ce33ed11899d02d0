/*
 * Builds a popup with a title, a message and two buttons from dialog_style_1, shown through
 * BasePopupWindow. The constructor inflates the layout and caches its views, so each setter
 * returns this and can be chained right after construction. Each button setter installs a click
 * handler that dismisses the popup before running the caller's action. The title starts hidden,
 * and setTitle switches it with a placeholder view.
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
 * 简单弹框
 */
class SimpleDialog(var context: Context) : BasePopupWindow(context) {

    /**
     * These view references are filled once by onCreateContentView. Any that stays null because
     * the layout lacks the matching id makes the setters that use it do nothing.
     */
    private var mLayout: View? = null
    private var txtTitle: TextView? = null
    private var txtMsg: TextView? = null
    private var btnCancel: TextView? = null
    private var btnConfirm: TextView? = null
    private var placeholder: View? = null


    init {
        contentView = onCreateContentView()
    }

    /**
     * An empty or default title hides the title view and shows the placeholder in its place. Any
     * non-empty text does the reverse.
     */
    fun setTitle(title: CharSequence = ""): SimpleDialog {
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

    fun setMessage(msg: CharSequence, gravity: Int = Gravity.START): SimpleDialog {
        txtMsg?.text = msg
        txtMsg?.gravity = gravity
        return this
    }

    /**
     * The popup is dismissed before the listener runs. A null listener makes the button only close
     * the popup.
     */
    fun setLeftButton(text: String, listener: View.OnClickListener? = null): SimpleDialog {
        btnCancel?.text = text
        btnCancel?.setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }
        return this
    }

    fun setLeftButton(
        text: String,
        textColor: Int,
        callback: () -> Unit
    ): SimpleDialog {
        btnCancel?.text = text
        btnCancel?.setTextColor(textColor)

        btnCancel?.setOnClickListener {
            dismiss()
            callback.invoke()
        }
        return this

    }

    fun setRightButton(
        text: String,
        listener: View.OnClickListener? = null
    ): SimpleDialog {
        btnConfirm?.text = text
        btnConfirm?.setOnClickListener {
            dismiss(false)
            listener?.onClick(it)
        }
        return this
    }

    fun setRightButton(
        text: String,
        textColor: Int,
        callback: () -> Unit
    ): SimpleDialog {
        btnConfirm?.text = text
        btnConfirm?.setTextColor(textColor)
        btnConfirm?.setOnClickListener {
            dismiss()
            callback.invoke()
        }
        return this
    }

    fun setOutsideTouchable(touchable: Boolean): SimpleDialog {
        setOutSideTouchable(touchable)
        return this
    }

    fun setOutsideDismiss(dismiss: Boolean): SimpleDialog {
        setOutSideDismiss(dismiss)
        return this
    }


    /**
     * Runs from init, so it finishes before any setter is called. The title is hidden here until
     * setTitle receives non-empty text.
     */
    fun onCreateContentView(): View {
        mLayout = createPopupById(R.layout.dialog_style_1)
        txtTitle = mLayout?.findViewById(R.id.txtTitle)
        txtMsg = mLayout?.findViewById(R.id.txtMsg)
        btnCancel = mLayout?.findViewById(R.id.btnCancel)
        btnConfirm = mLayout?.findViewById(R.id.btnConfirm)
        placeholder = mLayout?.findViewById(R.id.placeholder)
        txtTitle?.visibility = View.GONE
        return mLayout!!
    }
}
