/*
 * Shows a bottom-sheet debug menu that lists the items built by TestConfig in a RecyclerView. A
 * tap is dispatched by the item's id, not its row, to toggle Pandora, pick a server, open Chuck,
 * open a URL in H5Activity or exit the app. After each tap the row is rebound so its radio button
 * shows the item's current isOpen.
 */
package com.zl.erp.debug

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.readystatesoftware.chuck.Chuck
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.erp.R
import com.zl.erp.utils.NotificationUtils
import com.zl.module.common.functions.webview.H5Activity
import com.zl.module.common.utils.AppManager
import tech.linjiang.pandora.Pandora

/**
 *
 * @describe 配置页面
 */

class ConfigDialog(context: Context) : BottomSheetDialog(context), MultiItemTypeAdapter.OnItemClickListener {
    /**
     * This is the same list the adapter draws, so a click position indexes both.
     */
    var configs: List<TestSettingItem>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_config_tests)
        // A new TestConfig is built each time the dialog is created, so isOpen toggles are lost
        // when it is created again.
        configs = TestConfig().configs
        val adapter = TestSettingAdapter(context, R.layout.item_cfg, configs!!)
        val mRecyclerView = findViewById<RecyclerView>(R.id.rcyCfgs)!!
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
    }


    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        val config = if (configs != null) configs!![position] else null
        // Dispatch is by id: the second row has id 6, so tapping it launches Chuck.
        when (config?.id) {
            1 -> { //Pandaro状态切换 (打开/关闭)
                // isOpen starts false for id 1, so the first tap opens Pandora and flips the flag
                // to true.
                if (config.isOpen) {
                    Pandora.get().close()
                } else {
                    Pandora.get().open()
                }
                config.isOpen = !config.isOpen
            }
            2 -> { //切换服务器...
                showServerChooseDialog()
            }
            3 -> { //切换其他账号
            }
            4 -> { //内存信息
            }
            5 -> { //杀掉进程
                // Notifications are cleared and the dialog is dismissed before AppExit runs.
                NotificationUtils.instance.clearAll()
                dismiss()
                AppManager.getAppManager().AppExit(context)
            }
            6 -> { // Chuck查看网络请求信息
                context.startActivity(Chuck.getLaunchIntent(context))
            }
            7 -> { // 打开url
                showInputDialog()
            }
        }
        // Rebinding the row redraws its radio button from isOpen, which only the id 1 branch
        // changes.
        val mRecyclerView = findViewById<RecyclerView>(R.id.rcyCfgs)!!
        mRecyclerView.adapter?.notifyItemChanged(position)
    }

    /***
     * 输入框
     */
    private fun showInputDialog() {
        val editText = EditText(context)
        // A newly built EditText has no layout params until it is attached, so the first branch
        // builds MarginLayoutParams for the margins.
        val layoutParams = if (editText.layoutParams == null) {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } else {
            editText.layoutParams as ViewGroup.MarginLayoutParams
        }
        layoutParams.leftMargin = 48
        layoutParams.rightMargin = 48
        editText.layoutParams = layoutParams

        val builder = MaterialAlertDialogBuilder(context)
        builder.setView(editText)
        // The typed text is passed as the "url" extra, with an empty string if there is no text.
        builder.setNegativeButton("打开") { dialog: DialogInterface, _ ->
            dialog.dismiss()
            val intent = Intent(context, H5Activity::class.java)
            intent.putExtra("url", editText.text?.toString()?:"")
            context.startActivity(intent)
        }
        builder.setTitle("打开Url")
        builder.setMessage("请输入完整网址,如: https://www.baidu.com")
        builder.show()
    }

    /**
     * 切换服务器...
     */
    fun showServerChooseDialog() {
        val mMaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)
        mMaterialAlertDialogBuilder.setTitle("♥ 切换服务器 ♥")
        val items = arrayOf("server0", "server1", "server2", "server3")
        // which is the index into items; index 0 and the other indexes differ only in the Snackbar
        // text, anchored to this dialog's window.
        mMaterialAlertDialogBuilder.setItems(items) { dialog: DialogInterface, which: Int ->
            when (which) {
                0 -> {
                    //TODO Server0
                    Snackbar.make(window!!.decorView, "您选择的是" + items[0], Snackbar.LENGTH_SHORT).show()
                }
                else -> {
                    //TODO Server info
                    Snackbar.make(window!!.decorView, "已切换到" + items[which], Snackbar.LENGTH_SHORT).show()
                }
            }
            dialog.dismiss()
        }
        mMaterialAlertDialogBuilder.show()
    }

    /**
     * Returning true consumes long presses, so they do nothing.
     */
    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
        return true
    }
}
