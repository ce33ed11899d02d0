/*
 * Binds customer records to list rows. convert fills the name, star rating, group, latest action,
 * creation and follow-up dates, then rebuilds a row of coloured tag labels. createLabel builds
 * each tag with dp sizes converted through the density read in the constructor. formatColor turns
 * the tag's colour string (hex, rgb or rgba) into an Android colour int, falling back to grey
 * #666666. The three regexes are compiled once per adapter and reused on every bind.
 */
package com.zl.module.mail.functions.overview.list.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar

import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.CustomerListBean
import com.zl.module.mail.R

class OverviewCustomerAdapter : CommonAdapter<CustomerListBean> {

    /** 像素密度比 */
    private var density = 1F

    constructor(
        context: Context,
        layoutId: Int,
        datas: List<CustomerListBean>
    ) : super(context, layoutId, datas) {
        density = context.resources.displayMetrics.density
    }

    // 正则 #5a5ac3
    private val normal16Regex = "^#[0-9a-zA-Z]{6}\$".toRegex()
    // 正则 rgb(255,255,255)
    private val rgbRegex = "^rgb\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3})\\)$".toRegex()
    // rgba(255,255,255,1)
    private val rgbaRegex = "^rgba\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3}),(\\d{1,3})\\)$".toRegex()

    override fun convert(holder: ViewHolder?, bean: CustomerListBean?, position: Int) {

        // fullname is parsed as HTML, so tags in it render as styling rather than literal text.
        holder?.setText(R.id.txtCompanyName, Html.fromHtml(bean?.fullname))
        // 星级：为空或小于0时为0，大于5时为5
        holder?.getView<RatingBar>(R.id.starCount)?.rating = if (bean?.gradeType != null && 0 <= (bean?.gradeType ?: 0)) {
            if ((bean?.gradeType ?: 0) > 5) 5F else (bean?.gradeType ?: 0).toFloat()
        } else {
            0F
        }
        // A null group or latest action shows the fallback text "无".
        holder?.setText(R.id.txtGroup, Html.fromHtml(bean?.typeName ?: "无"))
        holder?.setText(R.id.txtLatestTrend, Html.fromHtml(bean?.lastActionContent ?: "无"))

        val createTime = bean?.createTime
        // Only a string longer than 10 characters contributes its first 10 characters; a shorter
        // or null one leaves the date blank, so the label reads " 创建".
        val createDate = if ((createTime?.length ?: 0) > 10) createTime?.subSequence(0, 10) else ""
        holder?.setText(R.id.txtCreateTime, "$createDate 创建")
        val followTime = bean?.lastContactTime
        val recordDate = if ((followTime?.length ?: 0) > 10) followTime?.subSequence(0, 10) else ""
        // The follow-up date uses the same 10-character rule, and a missing follower name shows
        // "暂无".
        holder?.setText(R.id.txtRecordTrend, "$recordDate 跟进人：${bean?.followUserName ?: "暂无"}")

        // The non-null assertion throws if holder is null, unlike the safe calls above.
        val labelLayout = holder!!.getView<LinearLayout>(R.id.labelLayout)
        // Existing labels are removed first, so tags from the row's previous binding do not pile
        // up.
        labelLayout.removeAllViews()
        val labels = bean?.custMarkVos ?: emptyList()
        if (labels.isNullOrEmpty()) {
            labelLayout.visibility = View.GONE
        } else {
            labelLayout.visibility = View.VISIBLE
            bean?.custMarkVos?.forEach {
                // A tag with no name gets empty text, and one with no colour falls back to grey.
                labelLayout.addView(createLabel(it.markName ?: "", it.markColor ?: "#666666"))
            }
        }
    }

    /**
     * 创建标签
     */
    private fun createLabel(text: String, textColor: String) : View {
        val rtv = RoundTextView(mContext)
        rtv.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        rtv.setTextColor(Color.WHITE)
        rtv.text = text
        rtv.isSingleLine = true
        rtv.ellipsize = TextUtils.TruncateAt.END
        rtv.gravity = Gravity.CENTER
        rtv.setPadding((8 * density).toInt(), (1 * density).toInt(), (8 * density).toInt(), (1 * density).toInt())
        (rtv.layoutParams as ViewGroup.MarginLayoutParams).setMargins((5 * density).toInt(), 0, (5 * density).toInt(), 0)
        rtv.delegate.setBackgroundColor(formatColor(textColor))
        rtv.delegate.setCornerRadius(4)
        return rtv
    }

    /**
     * 字符串转Color，支持#55fa45、rgb(x,x,x)、rgba(x,x,x,x)
     */
    private fun formatColor(color: String) : Int {
        Log.d("CustomerListAdapter", "color>>>" + color)
        var colorValue = color
        // Spaces are stripped so that input like "rgb(1, 2, 3)" still matches the comma-only
        // regexes.
        if (colorValue.contains(" ")) {
            colorValue = colorValue.replace(" ", "")
        }
        return if (colorValue.matches(normal16Regex)) {
            Color.parseColor(colorValue)
        } else if (colorValue.matches(rgbRegex)) {
            val colorRGB = mutableListOf<String>()
            // groupValues starts with the whole match, so indexes 1 to 3 are the components; for
            // example, "rgb(10,20,30)" gives ["rgb(10,20,30)","10","20","30"].
            rgbRegex.findAll(colorValue).toList().forEach {
                colorRGB.addAll(it.groupValues)
            }
            Color.rgb(colorRGB[1].toInt(), colorRGB[2].toInt(), colorRGB[3].toInt())
        } else if (colorValue.matches(rgbaRegex)) {
            val colorRGBA = mutableListOf<String>()
            rgbaRegex.findAll(colorValue).toList().forEach {
                colorRGBA.addAll(it.groupValues)
            }
            // Alpha is the fourth captured number, read as 0 to 1 and scaled to 0 to 255, so
            // "rgba(r,g,b,1)" gives a fully opaque colour.
            Color.argb((colorRGBA[4].toFloat() * 255).toInt(), colorRGBA[1].toInt(), colorRGBA[2].toInt(), colorRGBA[3].toInt())
        } else {
            // Any string matching none of the three formats becomes grey.
            Color.parseColor("#666666")
        }
    }

    override fun onClick(v: View?) {
    }
}
