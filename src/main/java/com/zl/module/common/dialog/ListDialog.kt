/*
 * Shows a list popup with a cancel button. It slides up from one content height below its place on
 * show and back down on dismiss, each over 300 ms. The constructor inflates dialog_list and keeps
 * the list and cancel views, so the adapter and divider setters work at any time after
 * construction. Unlike DropdownDialog, it leaves the popup's background and gravity unchanged.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zl.module.common.R
import razerdp.basepopup.BasePopupWindow

class ListDialog constructor(context: Context) : BasePopupWindow(context) {

    private var mLayout: View? = null
    private var rcyList: RecyclerView? = null
    private var btnCancel: View? = null
    init {
        setContentView(onCreateContentView())
    }

    fun setItemDivider(divider: RecyclerView.ItemDecoration){
        rcyList?.addItemDecoration(divider)
    }

    fun <VH : RecyclerView.ViewHolder?> setAdapter(adapter: RecyclerView.Adapter<VH>){
        setAdapter(LinearLayoutManager(context), adapter)
    }
    fun <VH : RecyclerView.ViewHolder?> setAdapter(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<VH>) {
        rcyList?.layoutManager = layoutManager
        rcyList?.adapter = adapter
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    fun onCreateContentView(): View {
        setOutSideDismiss(true)
        mLayout = createPopupById(R.layout.dialog_list)
        rcyList = mLayout?.findViewById(R.id.rcyList)
        btnCancel = mLayout?.findViewById(R.id.btnCancel)
        // Cancel only dismisses; no callback reports that it was pressed.
        btnCancel?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // A click that reaches the root layout, outside the list and the button, also dismisses
        // the popup, on top of the outside-touch dismissal.
        mLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        setOutSideDismiss(true)
        return mLayout!!
    }

    override fun onCreateShowAnimation(width: Int, height: Int): Animation {
        // Starts one content height below its place. For example, with a height of 500 the popup
        // moves from 500 to 0.
        val translateAnimation = TranslateAnimation(0f, 0f,
                height * 1.0f, 0f)
        translateAnimation.duration = 300
        translateAnimation.interpolator = AccelerateDecelerateInterpolator()
        return translateAnimation
    }

    override fun onCreateDismissAnimation(width: Int, height: Int): Animation {
        val translateAnimation = TranslateAnimation(0f, 0f,
                0f, height * 1.0f)
        translateAnimation.duration = 300
        translateAnimation.interpolator = AccelerateDecelerateInterpolator()
        return translateAnimation
    }
}
