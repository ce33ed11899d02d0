/*
 * Extends the generic image viewer with a mail share menu. It shows the menu button, builds a
 * five-column grid dialog from the view model's list the first time the menu opens, and forwards
 * taps and page changes to MailImagePreviewModel. Page changes must reach the model before any
 * tap, so that actions apply to the image on screen.
 */
package com.zl.module.mail.functions.preview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.erp.imageviewer.model.ImageInfo
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.ListDialog
import com.zl.module.common.dialog.MenuGridAdapter
import com.zl.module.common.functions.imageviewer.ImageViewerActivity
import com.zl.module.mail.R

class MailImageViewerActivity : ImageViewerActivity() {

    private val mailViewModel: MailImagePreviewModel by viewModels()

    private var mShareDialog: ListDialog? = null
    private var mMenuGridAdapter: MenuGridAdapter? = null

    /**
     * Hands the base class the same activity-scoped model this class uses, so both share one
     * instance.
     */
    override fun getViewModel(): BaseViewModel = this.mailViewModel

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        binding?.btnMenu?.visibility = View.VISIBLE
    }

    override fun onActDestory() {
        super.onActDestory()
    }

    override fun showMenu() {
        // The dialog and adapter are built only on the first call. Later calls reuse them and just
        // refresh the data.
        if (mShareDialog == null) {
            mShareDialog = ListDialog(this)
            if (mMenuGridAdapter == null) {
                mMenuGridAdapter = MenuGridAdapter(this, R.layout.item_share_grid, mailViewModel.createShareList())
                mMenuGridAdapter!!.setOnItemClickListener(mOnMenuItemClickListener)
            }
            // Five columns hold all five menu entries in a single row.
            mShareDialog!!.setAdapter(GridLayoutManager(this, 5), mMenuGridAdapter!!)
        }
        mMenuGridAdapter?.notifyDataSetChanged()
        mShareDialog!!.showPopupWindow()
    }

    private var mOnMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The action is started with the activity as context, and then the dialog is closed.
            mailViewModel.onItemClick(position, this@MailImageViewerActivity)
            mShareDialog?.dismiss()
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            // Returning true consumes a long press without doing anything.
            return true
        }
    }

    override fun onBackPressed() {
        // Back first closes an open menu. Only when no menu is showing does it leave the viewer.
        if (mShareDialog != null && mShareDialog!!.isShowing) {
            mShareDialog?.dismiss()
        } else
            super.onBackPressed()
    }

    override fun onPageSelected(position: Int, image: ImageInfo) {
        // The base viewer handles the page first, and then the model records the image for later
        // menu actions.
        super.onPageSelected(position, image)
        mailViewModel.onPageSelected(image)
    }
}
