/*
 * Shows a centered menu popup with an optional title above a RecyclerView. Callers either pass
 * their own CommonAdapter to setAdapter or pass plain strings to setMenu. setMenu creates a
 * ListDialog2Adapter once and reuses it on later calls. Every setter returns the dialog for
 * chaining. Tapping a row set through setMenu passes its position to the callback and then
 * dismisses the popup.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.R
import razerdp.basepopup.BasePopupWindow

class ListDialog2 constructor(context: Context) : BasePopupWindow(context) {

    private var mLayout: View? = null
    private var mRcyMenu: RecyclerView? = null
    private var mDefaultAdapter: ListDialog2Adapter? = null
    private var mTxtTitle: TextView? = null
    init {
        setContentView(onCreateContentView())
        setOutSideDismiss(true)
    }

    fun onCreateContentView(): View {
        // Inflated with a null parent, so the layout params on the root element of dialog_list_2
        // are dropped.
        mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_list_2, null)?.apply {
            mRcyMenu = this.findViewById(R.id.rcyMenu)
            mTxtTitle = this.findViewById(R.id.txtTitle)
        }
        popupGravity = Gravity.CENTER
        return mLayout!!
    }


    fun  setTitle(title: String?): ListDialog2 {
        mTxtTitle?.text = title
        // A null or empty title hides the TextView so that no blank row takes up space.
        if(title.isNullOrEmpty()){
            mTxtTitle?.visibility = View.GONE
        } else {
            mTxtTitle?.visibility = View.VISIBLE
        }
        return this
    }

    fun setAdapter(adapter: CommonAdapter<*>, layoutManager: RecyclerView.LayoutManager?): ListDialog2 {
        mRcyMenu?.adapter = adapter
        // A null manager falls back to a vertical LinearLayoutManager; any other manager replaces
        // the previous one.
        if(layoutManager == null){
            mRcyMenu?.layoutManager = LinearLayoutManager(context)
        } else {
            mRcyMenu?.layoutManager = layoutManager
        }
        return this
    }

    fun setMenu(list: MutableList<String>, clickCallback: (position: Int) -> Unit): ListDialog2  {
        // The callback is captured only on this first call. Later calls update the data but keep
        // the first callback.
        if(mDefaultAdapter == null){
            mDefaultAdapter = ListDialog2Adapter(context, R.layout.item_list_menu_1, list)
            mDefaultAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                    clickCallback(position)
                    dismiss()
                }
                override fun onItemLongClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                ): Boolean {
                  // Long presses are reported as consumed and trigger nothing else.
                  return true
                }
            })
            mRcyMenu?.adapter = mDefaultAdapter
        } else {
            // If this is the same list instance the adapter already holds, only a redraw is
            // needed.
            if(mDefaultAdapter?.datas == list){
                mDefaultAdapter?.notifyDataSetChanged()
            } else {
                // A different list is copied into the adapter's own list, which is the list from
                // the first call. For example, passing [A, B] after [X] clears X from that first
                // list and adds A and B to it.
                val datas = mDefaultAdapter?.datas
                if(datas is MutableList<String>){
                    datas.clear()
                    datas.addAll(list)
                }
                mDefaultAdapter?.notifyDataSetChanged()
            }
        }
        return this
    }

    /**
     * Redraws whichever adapter is attached, whether the default one or a custom one.
     */
    fun refresh(){
        mRcyMenu?.adapter?.notifyDataSetChanged()
    }
}
