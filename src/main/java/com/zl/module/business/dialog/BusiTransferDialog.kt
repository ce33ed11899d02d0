/*
 * Shows a popup where the user picks either transfer or share for a business opportunity, then
 * hands the pick to a confirm callback. The constructor inflates the layout and binds every view,
 * so the builder-style methods can run right after construction. The two click listeners share
 * currentType and act as a radio pair that can also be cleared: tapping the active option again
 * resets to "". The option listeners are attached only in showPopupWindow. On confirm, the current
 * type is passed to the callback and the popup is dismissed.
 */
package com.zl.module.business.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zl.module.business.R
import razerdp.basepopup.BasePopupWindow

/**
 * 商机移交/共享 弹窗
 */
class BusiTransferDialog(context: Context) : BasePopupWindow(context) {

    // "0"-移交 "1"-共享 ""-未选择
    var currentType : String = ""
    /**
     * Checkbox icon for the transfer option; its label is txtTransfer.
     */
    private lateinit var imgCheck1 : ImageView
    private lateinit var imgCheck2 : ImageView
    private lateinit var txtTransfer : TextView
    private lateinit var txtShare :TextView

    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView
    private lateinit var txtTitle: TextView

    /**
     * Clicking either the transfer icon or its label toggles transfer. A second click while it is
     * "0" clears both options, and otherwise transfer is selected and share is deselected.
     */
    private val onTransferClickListener = View.OnClickListener {
        if (currentType == "0") {
            currentType = ""
            imgCheck1.setImageResource(R.drawable.mail_ic_checkbox_default)
            imgCheck2.setImageResource(R.drawable.mail_ic_checkbox_default)
            txtTransfer.isSelected = false
            txtShare.isSelected = false

        } else {
            // 移交
            imgCheck1.setImageResource(R.drawable.mail_ic_checkbox_checked)
            imgCheck2.setImageResource(R.drawable.mail_ic_checkbox_default)
            txtTransfer.isSelected = true
            txtShare.isSelected = false

            currentType = "0"
        }
    }

    /**
     * Mirrors the transfer listener for share ("1"), so only one option is selected at a time, or
     * none.
     */
    private val onShareClickListener = View.OnClickListener {
        if (currentType == "1") {
            currentType = ""
            imgCheck1.setImageResource(R.drawable.mail_ic_checkbox_default)
            imgCheck2.setImageResource(R.drawable.mail_ic_checkbox_default)
            txtTransfer.isSelected = false
            txtShare.isSelected = false

        } else {
            // 共享
            currentType = "1"
            imgCheck1.setImageResource(R.drawable.mail_ic_checkbox_default)
            imgCheck2.setImageResource(R.drawable.mail_ic_checkbox_checked)
            txtTransfer.isSelected = false
            txtShare.isSelected = true
        }
    }

    init {
        // Every lateinit view is assigned here, so all later calls can use the views without an
        // uninitialized-property error.
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        val view = createPopupById(R.layout.busi_dialog_transfer)

        btnCancel = view.findViewById(R.id.btnCancel)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        txtTitle = view.findViewById(R.id.txtTitle)

        // 以下为移交/共享选项
        imgCheck1 = view.findViewById(R.id.imgCheck1)
        imgCheck2 = view.findViewById(R.id.imgCheck2)
        txtTransfer = view.findViewById(R.id.txtTransfer)
        txtShare = view.findViewById(R.id.txtShare)

        btnCancel.setOnClickListener {
            dismiss()
        }
        return view
    }

    /**
     * Tapping the options before the popup has first been shown does nothing, because the
     * listeners are attached only here.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        imgCheck1.setOnClickListener(onTransferClickListener)
        txtTransfer.setOnClickListener(onTransferClickListener)
        imgCheck2.setOnClickListener(onShareClickListener)
        txtShare.setOnClickListener(onShareClickListener)
    }

    /**
     * @param clickCallBack 回传当前选中的类型
     */
    fun setConfirmClickListener(clickCallBack:(String)->Unit): BusiTransferDialog {
        // currentType is read when the button is clicked, not when this method is called. The
        // callback may therefore receive "" if the user clears both options.
        btnConfirm.setOnClickListener {
            clickCallBack.invoke(currentType)
            dismiss()
        }
        return this
    }

    /**
     * Returns this so it can be chained with setConfirmClickListener.
     */
    fun initTitle(title:String):BusiTransferDialog {
        txtTitle.text = title
        return this
    }
}
