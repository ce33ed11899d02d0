/*
 * Wraps a bottom-sheet dialog that shows share options in a RecyclerView. Construction inflates
 * the layout and places it in a CustomBottomSheetDialog. Callers set the menu list, attach an
 * adapter and layout manager through applyRecyclerView, and then call show or close. The default
 * adapter is built on the same list object, so setMenuList changes its items in place.
 */
package com.zl.module.mail.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.dialog.CustomBottomSheetDialog
import com.zl.module.common.dialog.MenuAdapter
import com.zl.module.common.model.MenuBean
import com.zl.module.mail.R

class ShareMenu(var context: Context) {
    /**
     * This list is handed by reference to the default adapter, so it is changed in place and never
     * reassigned.
     */
    private var mMenus = mutableListOf<MenuBean>()
    private var 	mLayout: View? = null
    private var rcyGrid : RecyclerView? = null
    private var btnCancel : View? = null
    private var mDialog : CustomBottomSheetDialog? = null

    init {
        mLayout = LayoutInflater.from(context).inflate(R.layout.mail_dialog_share, null)
        rcyGrid = mLayout?.findViewById(R.id.rcyGrid)
        btnCancel = mLayout?.findViewById(R.id.btnCancel)
        // A null layout fails construction here, before any dialog is created.
        if (mLayout == null) {
            throw NullPointerException("mLayout is null")
        } else {
            mDialog = CustomBottomSheetDialog(context)
            mDialog?.setContentView(mLayout!!)

        }
    }

    //默认适配器
    fun <T> getDefaultMenuAdapter(): MenuAdapter {
        return MenuAdapter(
            context,
            R.layout.item_share_grid,
            mMenus
        )
    }

    //获取默认布局管理器
    fun getDefaultLayoutManager(): RecyclerView.LayoutManager {
        // Lays the menu items out in a single horizontal row.
        return LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
    }

    //装载recyclerView数据
    fun <T> applyRecyclerView(
        manager: RecyclerView.LayoutManager,
        adapter: CommonAdapter<T>
    ) {
        rcyGrid?.adapter = adapter
        rcyGrid?.layoutManager = manager
    }

    fun setMenuList(list: List<MenuBean>) {
        // Clearing and refilling keeps the same list instance that the default adapter holds.
        mMenus.clear()
        mMenus.addAll(list)
    }


    fun show(){
        // mDialog is set in init whenever construction succeeds, so the assertion holds.
        mDialog!!.show()
    }

    fun close(){
        mDialog?.dismiss()
    }
}
