/*
 * Attachment list field of a dynamic form that stores its files as a JSON array string.
 * onValueInit parses a String default into CustomerAttachmentBean items for the
 * FormUploadFileDelegate's list. The upload image posts an EventBus request to show a choose
 * dialog while the delegate reports room left. prepareData writes the delegate's JSON back as both
 * the default and the submit value.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson.JSON
import com.zl.module.common.R
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerAttachmentBean
import com.zl.module.common.widget.dynamic.type.ability.UploadFileAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormUploadFileDelegate

import org.greenrobot.eventbus.EventBus

class UploadFileForm(context: Context) : BaseForm(context), UploadFileAbility {

    private var imgUpload: ImageView? = null
    private var mUploadFormDelegate: FormUploadFileDelegate = FormUploadFileDelegate(view.findViewById(R.id.rcyFiles))
    private var mFileJson: String = ""


    val uploadFileDelegate: FormUploadFileDelegate
        /**
         * JvmName keeps this getter from clashing on the JVM with the getUploadFileDelegate
         * override, which returns the same delegate.
         */
        @JvmName("uploadFileDelegate") get() = mUploadFormDelegate

    override fun getUploadFileDelegate(): FormUploadFileDelegate {
        return mUploadFormDelegate
    }


    override fun getLayoutId(): Int {
        return R.layout.dynamic_upload_file
    }


    override fun onValueInit() {
        val data = config?.defaultValue

        mFileJson = if (data is String) {
            data
        } else {
            "[]"
        }
        // An empty string or "[]" means no files, so parsing and the adapter refresh are skipped.
        if (mFileJson.isNotEmpty() && mFileJson != "[]") {
            val list = JSON.parseArray(mFileJson, CustomerAttachmentBean::class.java)
            getUploadFileDelegate().setList(list)
            getUploadFileDelegate().updateAdapter()
        }
    }

    override fun onCreated() {
        imgUpload = view.findViewById(R.id.imgUpload)

        imgUpload?.setOnClickListener(mChooseListener)
    }

    override fun prepareData() {
        mFileJson = getUploadFileDelegate().fileJSON
        // Storing the JSON as the default too means a later onValueInit rebuilds the same list.
        config?.setDefaultValue(mFileJson)
        config?.setDefaultSubmitValue(mFileJson)
    }

    private val mChooseListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            // With no room left, a snackbar error event carrying the delegate's max count is
            // posted instead of opening the dialog.
            if (getUploadFileDelegate().leftMax() > 0) {
                EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_SHOW_CHOOSE_DIALOG, config?.uniqueKey))
            } else {
                EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_EDIT_SNACKBAR_ERROR_MSG, "最多可上传${getUploadFileDelegate().max}个文件"))
            }

        }

    }

    object RequestCode {
        const val CODE_IMAGE = 1
        const val CODE_FILE = 2
        const val CODE_COULD_FILE = 3
        const val CODE_TAKE_PICTURE = 4
    }

    override fun onDestroyed() {

    }

    override fun getType(): String {
        return "upload_multi"
    }


}
