/*
 * Binds each DetailDisplayBean to one list row, picking a layout from its key: a round avatar for
 * "logoUrl", a star rating for "gradeTypeName", a section heading for "split", and plain value
 * text for all other keys. After the branch, every row gets its value text color set from the
 * label. Every row also stores its raw value as a tag on txtValue and registers the adapter as
 * that view's click listener. onClick reads the tag back and opens the new-mail route only when
 * the value looks like an email address.
 */
package com.zl.module.clew.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.clew.R
import com.zl.module.common.model.DetailDisplayBean
import com.zl.module.common.utils.ARouterUtils

class ClewDetailItemAdapter(
    context: Context,
    layoutId: Int,
    datas: MutableList<DetailDisplayBean>
) : CommonAdapter<DetailDisplayBean>(context, layoutId, datas), View.OnClickListener {
    /**
     * The position of each entry is its star count, so "三星" gives index 3 and a rating of 3.
     */
    val gradeList = mutableListOf("零星", "一星", "二星", "三星", "四星", "五星")
    override fun convert(holder: ViewHolder?, bean: DetailDisplayBean?, position: Int) {
        holder?.setText(R.id.txtName, bean?.label)
        // Holders are reused, so these defaults are reset on every bind before the branches change
        // them.
        holder?.setVisible(R.id.txtName, true)
        holder?.setVisible(R.id.txtCountTip, false)

        if (bean?.key == "logoUrl") {
            holder?.setVisible(R.id.txtValue, false)
            holder?.setVisible(R.id.starCount, false)
            holder?.setVisible(R.id.image, true)
            holder?.getView<ImageView>(R.id.image)?.let {
                Glide.with(mContext)
                    .load(bean?.values)
                    .transform(CircleCrop())
                    .placeholder(R.drawable.ic_blue_default_head)
                    .error(R.drawable.ic_blue_default_head)
                    .into(it)
            }
        } else if (bean?.key == "gradeTypeName") {
            holder?.setVisible(R.id.image, false)
            holder?.setVisible(R.id.starCount, true)
            holder?.setVisible(R.id.txtValue, false)
            // A value that is null or not in gradeList gives -1, which is clamped to 0 so the bar
            // shows no stars.
            var indexOfFirst = gradeList.indexOfFirst { it == bean?.values }
            if (indexOfFirst < 0) {
                indexOfFirst = 0
            }
            holder?.getView<RatingBar>(R.id.starCount)?.rating = indexOfFirst.toFloat()
        } else if (bean?.key == "split") {
            // A split row acts as a heading: it shows only its label in txtCountTip and hides the
            // divider.
            holder?.setVisible(R.id.txtName, false)
            holder?.setVisible(R.id.image, false)
            holder?.setVisible(R.id.starCount, false)
            holder?.setVisible(R.id.txtValue, false)
            holder?.setVisible(R.id.line, false)
            holder?.setText(R.id.txtCountTip, bean?.label)
            holder?.setVisible(R.id.txtCountTip, true)
        } else {
            holder?.setVisible(R.id.image, false)
            holder?.setVisible(R.id.starCount, false)
            holder?.setVisible(R.id.txtValue, true)
            val defValue = "空"
            // Null and empty values both show "空", so the row never looks blank.
            if (bean?.values.isNullOrEmpty()) {
                holder?.setText(R.id.txtValue, defValue)
            } else {
                holder?.setText(R.id.txtValue, bean?.values ?: defValue)
            }

        }
        // Only labels containing "联系人邮箱" get the blue color, so email values stand apart from the
        // gray text of other rows.
        holder?.setTextColor(
            R.id.txtValue,
            if (bean?.label?.contains("联系人邮箱") == true) ContextCompat.getColor(mContext, R.color.blue_2a) else ContextCompat.getColor(
                mContext,
                R.color.gray_8c
            )
        )
        // The tag holds the raw value, not the shown text, so a "空" placeholder leaves a null or
        // empty tag and a click on it does nothing.
        holder?.getView<TextView>(R.id.txtValue)?.setTag(R.id.item_value, bean?.values)
        holder?.getView<TextView>(R.id.txtValue)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtValue -> {
                val email = v.getTag(R.id.item_value) as? String
                if (!email.isNullOrEmpty() && email.matches(Regex("^[a-zA-Z0-9_-]+@[a-zA-Z0-9]+(\\.[a-zA-Z0-9]+)+$"))) {
                    val bundle = Bundle()
                    bundle.putString("mailto", email)
                    ARouterUtils.navigation("/mail/newmail", bundle)
                }
            }
        }
    }
}
