/*
 * Wraps a bottom sheet dialog around an inflated list layout, configured by chained setters. build
 * attaches the layout and wires the cancel and close buttons to hide. show throws until build has
 * run, and also while the dialog is already visible.
 */
package com.zl.module.cloud.functions.dialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zl.module.cloud.databinding.CloudDialogListBinding
import com.zl.module.common.dialog.CustomBottomSheetDialog
import com.zl.module.common.widget.RecyclerViewItemLineDivider

/**
 * @desc 列表底部弹出Dialog
 */
class BottomSheetListDialog(val context: Context)  {
    private var mListDialog = CustomBottomSheetDialog(context)
    private var isAttach = false
    private var binding = CloudDialogListBinding.inflate(LayoutInflater.from(context))

    fun setTitle(title:String): BottomSheetListDialog {
        binding.txtTitle.text = title
        return this
    }

    fun setAdapter(adapter: CommonAdapter<*>,lineEnable: Boolean = true): BottomSheetListDialog {
        binding.rcyList.adapter = adapter
        // Each call with lineEnable adds another divider, so repeated calls stack dividers.
        if (lineEnable) {
            binding.rcyList.addItemDecoration(RecyclerViewItemLineDivider(context))
        }
        return this
    }

    fun setCancelListener(callback: () -> Unit):BottomSheetListDialog {
        // Fires on a cancel such as back or an outside tap, not when hide calls dismiss.
        mListDialog.setOnCancelListener {
            callback()
        }
        return this
    }

    fun build(): BottomSheetListDialog {
        mListDialog.setContentView(binding.root)
        isAttach = true
        binding.btnCancel.setOnClickListener { hide() }
        binding.btnClose.setOnClickListener { hide() }
        return this
    }

    fun show() {
        // A missing adapter only logs and reveals the tip text; the dialog still opens.
        if (binding.rcyList.adapter == null) {
            Log.w("Dialog","FileListDialog >>> Warning: binding.rcyList.adapter is null, the list may not be show")
            binding.txtTip.visibility = View.VISIBLE
        } else {
            binding.txtTip.visibility = View.GONE
        }

        // A second show without hide throws the same exception.
        if (!isAttach || mListDialog.isShowing)
            throw Exception("Please call build() first")
        mListDialog.show()
    }

    fun hide() {
        // Dismisses only when visible, so extra hide calls do nothing.
        if (mListDialog.isShowing) mListDialog.dismiss()
    }
}
