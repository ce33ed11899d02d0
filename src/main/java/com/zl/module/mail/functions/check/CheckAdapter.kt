/*
 * Renders one row per check, showing its name plus either a status label or a spinner, depending
 * on the check's numeric state.
 */
package com.zl.module.mail.functions.check

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R
import com.zl.module.mail.model.CheckBean

class CheckAdapter(context: Context, layoutId: Int, datas: List<CheckBean>) :
    CommonAdapter<CheckBean>(context, layoutId, datas) {
    override fun onClick(v: View?) {}
    override fun convert(holder: ViewHolder?, data: CheckBean?, position: Int) {
        // Both optional views are hidden first so that a recycled row never keeps the visibility
        // left by a previous item's state. Each branch below turns on only what its state needs.
        holder?.setVisible(R.id.progressBar, false)
        holder?.setVisible(R.id.txtStatus, false)
        holder?.setText(R.id.txtCheckName, data?.name)
        // State: 0 waiting, 1 running, 2 passed, 3 failed
        when (data?.state) {
            0 -> {
                holder?.setText(R.id.txtResult, "等待检测")
                holder?.setVisible(R.id.txtStatus, true)
                holder?.setText(R.id.txtStatus, "未开始")
                // A check that has not started gets fixed waiting text, and its status label is
                // tinted with the red_eb resource color.
                holder?.setTextColor(R.id.txtStatus, ContextCompat.getColor(mContext, R.color.red_eb))
            }
            1 -> {
                holder?.setText(R.id.txtResult, "正在进行检查中...")
                // A running check shows only the spinner, with no status label.
                holder?.setVisible(R.id.progressBar, true)
            }
            2 -> {
                // Passed and failed checks both show the check's own result text and differ only
                // in status wording and color.
                holder?.setText(R.id.txtResult, data.result)
                holder?.setVisible(R.id.txtStatus, true)
                holder?.setText(R.id.txtStatus, "正常")
                holder?.setTextColor(R.id.txtStatus, Color.GREEN)
            }
            3 -> {
                holder?.setText(R.id.txtResult, data.result)
                holder?.setVisible(R.id.txtStatus, true)
                holder?.setText(R.id.txtStatus, "错误")
                holder?.setTextColor(R.id.txtStatus, Color.RED)
            }
            else -> {
            }
        }
    }
}
