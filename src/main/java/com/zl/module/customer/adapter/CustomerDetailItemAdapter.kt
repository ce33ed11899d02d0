/*
 * Renders a customer's detail fields as rows, and each row's key decides whether it shows a round
 * avatar, a list of attachments, a section divider, a star rating or plain text. Row views are
 * recycled, so each branch sets the visibility of the views it relies on. Every value text view
 * carries the raw value as a tag and shares onClick, which opens the new-mail route only when that
 * value looks like an email address. Attachment rows build or refill a nested list through
 * setFileAdapter, and its preview button passes the chosen attachment back to the caller through
 * handleFilePreview.
 */
package com.zl.module.customer.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.CustomerAttachmentBean
import com.zl.module.common.model.DetailDisplayBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.dynamic.type.delegate.FileUploadAdapter
import com.zl.module.customer.R

class CustomerDetailItemAdapter(context: Context, itemLayoutId: Int, datas: List<DetailDisplayBean>, val handleFilePreview: (attachmentInfo: CustomerAttachmentBean) -> Unit) : CommonAdapter<DetailDisplayBean>(context, itemLayoutId, datas) {
    /**
     * The index in this list is the star count: a value of "三星" sits at index 3 and gives rating
     * 3, while "零星" gives 0.
     */
    val gradeList = mutableListOf<String>("零星", "一星", "二星", "三星", "四星", "五星")
    override fun convert(holder: ViewHolder?, bean: DetailDisplayBean?, position: Int) {
        holder?.setText(R.id.txtName, bean?.label)
        // Resetting the shared views first keeps a recycled holder from a divider or attachment
        // row from keeping its hidden label, tip or file list.
        holder?.setVisible(R.id.txtName, true)
        holder?.setVisible(R.id.txtCountTip, false)
        holder?.setVisible(R.id.rcyFiles, false)
        // The raw value is tagged on every row, so onClick can test it whichever row type was
        // bound.
        holder?.getView<TextView>(R.id.txtValue)?.setTag(R.id.item_value, bean?.values)
        holder?.getView<TextView>(R.id.txtValue)?.setOnClickListener(this)
        when (bean?.key) {
            "logoUrl" -> {
                holder?.setVisible(R.id.txtValue, false)
                holder?.setVisible(R.id.starCount, false)
                holder?.setVisible(R.id.image, true)
                holder?.getView<ImageView>(R.id.image).let {
                    if (it != null) {
                        // Loads the value as an image URL cropped to a circle, and shows the
                        // default head image while loading and on failure.
                        Glide.with(mContext)
                            .load(bean?.values)
                            .transform(CircleCrop())
                            .placeholder(R.drawable.ic_blue_default_head)
                            .error(R.drawable.ic_blue_default_head)
                            .into(it)
                    }
                }
            }
            "enclosure" -> {
                holder?.setVisible(R.id.txtValue, false)
                holder?.setVisible(R.id.starCount, false)
                holder?.setVisible(R.id.image, false)
                holder?.setVisible(R.id.line, false)
                holder?.setVisible(R.id.rcyFiles, true)
                // Values are a JSON array of attachments, and a null, empty or literal "[]" value
                // shows the "空" text instead of a file list.
                if (!bean?.values.isNullOrEmpty() && "[]" != bean?.values) {
                    val attachList = JSON.parseArray(bean?.values, CustomerAttachmentBean::class.java)
                    val rcyEnclosure = holder?.getView<RecyclerView>(R.id.rcyFiles)
                    if (rcyEnclosure != null) {
                        setFileAdapter(rcyEnclosure, attachList)
                    }
                } else {
                    holder?.setText(R.id.txtValue, "空")
                    holder?.setVisible(R.id.txtValue, true)
                    holder?.setVisible(R.id.rcyFiles, false)
                }
            }
            "split" -> {
                // Divider rows hide the label and value and show their label in txtCountTip as a
                // section heading.
                holder?.setVisible(R.id.txtName, false)
                holder?.setVisible(R.id.image, false)
                holder?.setVisible(R.id.starCount, false)
                holder?.setVisible(R.id.txtValue, false)
                holder?.setVisible(R.id.line, false)
                holder?.setText(R.id.txtCountTip, bean?.label)
                holder?.setVisible(R.id.txtCountTip, true)
            }
            "gradeTypeName" -> {
                // 客户级别，以星级显示
                holder?.setVisible(R.id.image, false)
                holder?.setVisible(R.id.starCount, true)
                holder?.setVisible(R.id.txtValue, false)
                val grade = gradeList.indexOf(bean?.values) // 获取att名称的索引位置
                holder?.getView<RatingBar>(R.id.starCount)?.apply {
                    // indexOf returns -1 for a null or unlisted value, and that is clamped to 0
                    // stars.
                    rating = if (grade < 0) { 0f } else grade.toFloat()
                }

            }
            else -> {
                holder?.setVisible(R.id.image, false)
                holder?.setVisible(R.id.starCount, false)
                holder?.setVisible(R.id.txtValue, true)
                // Null or empty values show the "空" placeholder text.
                if (bean?.values.isNullOrEmpty()) {
                    holder?.setText(R.id.txtValue, "空")
                } else {
                    holder?.setText(R.id.txtValue, bean?.values ?: "空")
                }
            }
        }
    }

    override fun onClick(v: View?) {
        //对象属性设置监听
        when (v?.id) {
            R.id.txtValue -> {
                // Reads the value tagged in convert, and a tag that is not a String becomes null
                // and is ignored.
                val mail = v.getTag(R.id.item_value) as? String
                if (!mail.isNullOrEmpty()) {
                    val mailPatten = """^[a-zA-Z0-9_-]+@[a-zA-Z0-9]+(\.[a-zA-Z0-9]+)+$"""
                    if (mail.matches(Regex(mailPatten))) {
                        //携带邮箱地址跳转邮件模块
                        val bundle = Bundle()
                        bundle.putString("mailto", mail)
                        // The address is passed to the new-mail route under the "mailto" key.
                        ARouterUtils.navigation("/mail/newmail", bundle)
                    }
                }
            }
        }
    }

    private fun setFileAdapter(rcyFiles: RecyclerView, list: List<CustomerAttachmentBean>) {
        // The first bind of this nested list creates its layout manager and adapter, and later
        // binds reuse that adapter and only swap its data.
        if ((rcyFiles.adapter == null)) {
            rcyFiles.layoutManager = LinearLayoutManager(mContext)
            rcyFiles.adapter = FileUploadAdapter(mContext, R.layout.item_upload_file_form, list, { view, position ->
                when (view.id) {
                    // Only the preview button in a file row reacts, and it passes the attachment
                    // at that position to handleFilePreview.
                    R.id.btnPreview -> {
                        handleFilePreview(list[position])
                    }
                }
            }, false)
        } else {
            (rcyFiles.adapter as FileUploadAdapter).datas.let {
                // Clearing and refilling in place keeps the same adapter instance, which
                // notifyDataSetChanged then redraws.
                it.clear()
                it.addAll(list)
            }
            rcyFiles.adapter?.notifyDataSetChanged()
        }
    }
}
