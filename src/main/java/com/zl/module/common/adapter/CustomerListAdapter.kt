/*
 * Binds each customer record to a list row: name, star rating, group, latest trend, creation and
 * contact dates, colored mark labels, a country flag and an optional status line. convert fills
 * the row from one CustomerListBean and calls createLabel for each mark. createLabel in turn calls
 * formatColor to turn the mark's color string into a background color. The screen density read at
 * construction scales label padding and margins from dp to pixels, and showNotice decides whether
 * the status line is shown.
 */
package com.zl.module.common.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import com.bumptech.glide.Glide
import com.flyco.roundview.RoundTextView
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.CustomerListBean

class CustomerListAdapter(
    context: Context, layoutId: Int,
    datas: List<CustomerListBean>,
    var showNotice: Boolean = false
) :
    CommonAdapter<CustomerListBean>(context, layoutId, datas) {

    /**
     * Pixels per dp, set once in init; with 2.0 the 8dp label padding becomes 16px.
     */
    private var density: Float = 1f

    /**
     * Accepts a # followed by exactly six letters or digits.
     */
    private val normal16Regex = Regex("^#[0-9a-zA-Z]{6}$")

    /**
     * Captures the three channels of a space-free rgb(r,g,b) string, each one to three digits.
     */
    private val rgbRegex = Regex("^rgb\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3})\\)$")

    private val rgbaRegex = Regex("^rgba\\((\\d{1,3}),(\\d{1,3}),(\\d{1,3}),(\\d{1,3})\\)$")

    init {
        val metric: DisplayMetrics = context.resources.displayMetrics
        density = metric.density
    }

    override fun onClick(v: View?) {

    }

    override fun convert(holder: ViewHolder?, bean: CustomerListBean?, position: Int) {
        // Html.fromHtml renders any markup in these fields instead of showing it as plain text.
        holder?.setText(R.id.txtCompanyName, Html.fromHtml(bean?.fullname))
        holder?.getView<RatingBar>(R.id.starCount)?.apply {
            var value = 0f
            // Null or negative grades give 0 stars and anything above 5 is capped, so 7 shows 5
            // and 3 shows 3.
            if(bean?.gradeType != null && bean.gradeType!! >= 0){
                value = if (bean.gradeType!! > 5) 5f else bean.gradeType!!.toFloat()
            }
            rating = value
        }
        holder?.setText(R.id.txtGroup, Html.fromHtml(bean?.typeName ?: "无"))

        holder?.setText(R.id.txtLatestTrend, Html.fromHtml(bean?.lastActionContent ?: "无"))

        val createTime = bean?.createTime
        // Only values longer than ten characters are cut to their first ten, so a 19-character
        // value keeps characters 0 to 9; null or shorter values give an empty date.
        val createTimeSubStr = ( if(createTime != null && createTime.length > 10) createTime.subSequence(0, 10) else "")
        holder?.setText(R.id.txtCreateTime, "$createTimeSubStr 创建")

        val lastContactTime = bean?.lastContactTime
        val lastContactTimeSubStr = ( if(lastContactTime != null && lastContactTime.length > 10) lastContactTime.subSequence(0, 10) else "")
        holder?.setText(R.id.txtRecordTrend, "$lastContactTimeSubStr 跟进人：${bean?.followUserName ?: "暂无"}")
        holder!!.getView<LinearLayout>(R.id.labelLayout).apply {
            // Rows can be reused for another customer, so old labels are cleared before new ones
            // are added.
            removeAllViews()

            if (bean?.custMarkVos.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                bean?.custMarkVos?.forEach {
                    val labelName = it.markName ?: ""
                    // A missing color falls back to the same gray that formatColor returns for
                    // unrecognized values.
                    val color = it.markColor ?: "#666666"
                    addView(createLabel(labelName, color))
                }
            }
        }



        holder.getView<ImageView>(R.id.imgCountryFlag).apply {
            contentDescription = bean?.countryName ?: ""
        }

        // The flag view is shown only when there is a URL, and Glide is asked to load it only
        // then.
        holder.setVisible(R.id.imgCountryFlag, !bean?.flagUrl.isNullOrEmpty())
        if(!bean?.flagUrl.isNullOrEmpty()){
            Glide.with(mContext).load(bean?.flagUrl).into(holder.getView<ImageView>(R.id.imgCountryFlag))
        }



        if (showNotice) {
            // With no notice message the row shows a days-without-contact text, using 0 when
            // noContactDays is null, and the invisible flag is passed as true only when the count
            // is exactly 0.
            if (bean?.noticeMsg.isNullOrEmpty()) {
                holder?.setInvisible(R.id.txtStatus, bean?.noContactDays != null && bean?.noContactDays == 0)
                holder!!.getView<RoundTextView>(R.id.txtStatus).apply {
                    text = "超过${bean?.noContactDays ?: 0}天未联系"
                }

            } else {
                // A notice message takes priority and is shown as is.
                holder?.setInvisible(R.id.txtStatus, false)

                holder!!.getView<RoundTextView>(R.id.txtStatus).apply {
                    text = bean?.noticeMsg
                }
            }

        } else {
            holder?.setVisible(R.id.txtStatus, false)
        }

    }

    /**
     * Builds one white, 12dp, single-line label on a rounded background, with 8dp by 1dp padding
     * and 5dp side margins converted through density.
     */
    private fun createLabel(text: String, textColor: String): View {
        val labelView = RoundTextView(mContext)
        labelView.apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            setTextColor(Color.WHITE)
            setText(text)
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            setPadding(
                (8 * density).toInt(),
                (1 * density).toInt(),
                (8 * density).toInt(),
                (1 * density).toInt()
            )
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    (5 * density).toInt(),
                    0,
                    (5 * density).toInt(),
                    0
                )
            }
            delegate.backgroundColor = formatColor(textColor)
            delegate.cornerRadius = 4
        }
        return labelView
    }

    /**
     * Turns a mark color string into an ARGB int. Spaces are removed first so rgb(1, 2, 3) still
     * matches, then the hex, rgb and rgba forms are tried in turn, and anything else gives gray
     * #666666.
     */
    private fun formatColor(value: String): Int {
        Log.d("CustomerListAdapter", "color>>>${value}")
        var color = value
        if (color.contains(" ")){
            color = color.replace(" ", "")
        }
        return if (normal16Regex.matches(color)) {
            Color.parseColor(color)
        } else if (rgbRegex.matches(color)) {
            // groupValues puts the whole match at index 0 and the channels at 1 to 3; for
            // rgb(255,0,0) the list is the full string, 255, 0, 0, giving Color.rgb(255,0,0).
            val result = rgbRegex.findAll(color).toList()
            val list = arrayListOf<String>()
            result.forEach {
                list.addAll(it.groupValues)
            }
            val r = list[1].toInt()
            val g = list[2].toInt()
            val b = list[3].toInt()
            Color.rgb(r, g, b)
        } else if (rgbaRegex.matches(color)) {
            // Same extraction as the rgb case, with a fourth group at index 4.
            val result = rgbaRegex.findAll(color).toList()
            val list = arrayListOf<String>()
            result.forEach {
                list.addAll(it.groupValues)
            }
            val r = list[1].toInt()
            val g = list[2].toInt()
            val b = list[3].toInt()
            // Alpha is read as 0 to 1 and scaled to 0 to 255, so "rgba(0,0,0,1)" is fully opaque.
            val a = (list[4].toFloat() * 255).toInt()
            Color.argb(a, r, g, b)
        } else {
            Color.parseColor("#666666")
        }
    }
}
