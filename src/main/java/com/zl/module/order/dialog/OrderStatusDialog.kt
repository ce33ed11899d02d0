/*
 * Bottom-anchored popup that lists order-status tags in a TagFlowLayout and closes as soon as one
 * is selected. Callers chain setTags, then optionally defaultSelect, then show it, and read
 * current() afterwards. defaultSelect only works once setTags has installed an adapter, because
 * before that the adapter is null and the call does nothing.
 */
package com.zl.module.order.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zl.module.order.R
import razerdp.basepopup.BasePopupWindow

/**
 * 功能：订单状态的选择弹框
 */

class OrderStatusDialog(context: Context) :BasePopupWindow(context){

    /**
     * This is assigned by onCreateContentView during init. It stays nullable, so every access goes
     * through safe calls.
     */
    private var orderStatusLayout:TagFlowLayout?=null

    init{
        setContentView(onCreateContentView())
        setOutSideDismiss(true)
        setOverlayStatusbar(true)
        setBackgroundColor(Color.TRANSPARENT)
        popupGravity=Gravity.BOTTOM
    }

    /**
     * The first call creates the adapter over this exact list. Later calls only refresh that
     * adapter and do not read their tags argument, so changing the tags means mutating the list
     * that was passed first.
     */
    fun setTags(tags:MutableList<String>):OrderStatusDialog{
        if(orderStatusLayout?.adapter==null){
            orderStatusLayout?.adapter=object :TagAdapter<String>(tags){
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    // Each tag is inflated from order_item_tag, and that layout's root must be a
                    // TextView or the cast throws.
                    val tv=LayoutInflater.from(context).inflate(R.layout.order_item_tag,null) as TextView
                    tv.text=t
                    return tv
                }

            }
        }else{
            orderStatusLayout?.adapter?.notifyDataChanged()
        }
        return this
    }

    //获取当前选中的item position
    fun current():Int{
        // Returns 0 when nothing is selected, so no selection reads the same as the first tag.
        if(orderStatusLayout?.selectedList.isNullOrEmpty())
            return 0
        // Returns the first position in the selected set's iteration order.
        return orderStatusLayout?.selectedList!!.elementAt(0)
    }

    //指定默认选择的item
    fun defaultSelect(position:Int):OrderStatusDialog{
        // When no adapter is set yet, the safe call makes this a silent no-op.
        orderStatusLayout?.adapter?.setSelectedList(position)
        return this
    }

    fun onCreateContentView(): View {
        val rootView=LayoutInflater.from(context).inflate(R.layout.order_dialog_status,null)
        orderStatusLayout=rootView.findViewById(R.id.orderStatusLayout)
        // Any selection closes the dialog, so a tap is both the choice and the confirmation.
        orderStatusLayout!!.setOnSelectListener {
            dismiss()
        }
        return rootView
    }


    override fun onCreateShowAnimation(w: Int, h: Int): Animation {
        // The Y offset goes from one popup height above its resting place down to 0. For h = 400
        // the popup starts 400 px higher and slides down while fading in.
        val transAnim=TranslateAnimation(0f,0f,-1f*h,0f)
        transAnim.duration=300
        transAnim.interpolator= AccelerateDecelerateInterpolator()
        val alphaAnim=AlphaAnimation(0f,1f)
        alphaAnim.duration=300
        alphaAnim.interpolator=AccelerateDecelerateInterpolator()
        val animationSet=AnimationSet(true)
        animationSet.interpolator=AccelerateDecelerateInterpolator()
        animationSet.addAnimation(transAnim)
        animationSet.addAnimation(alphaAnim)
        return animationSet
    }

    override fun onCreateDismissAnimation(w: Int, h: Int): Animation {
        // This reverses the show animation, sliding up by the popup height while fading out.
        val transAnim=TranslateAnimation(0f,0f,0f,-1f*h)
        transAnim.duration=300
        transAnim.interpolator= AccelerateDecelerateInterpolator()
        val alphaAnim=AlphaAnimation(1f,0f)
        alphaAnim.duration=300
        alphaAnim.interpolator=AccelerateDecelerateInterpolator()
        val animationSet=AnimationSet(true)
        animationSet.interpolator=AccelerateDecelerateInterpolator()
        animationSet.addAnimation(transAnim)
        animationSet.addAnimation(alphaAnim)
        return animationSet
    }

}
