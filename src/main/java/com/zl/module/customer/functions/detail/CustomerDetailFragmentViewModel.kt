/*
 * Backs a customer detail screen: it fetches a field configuration over HTTP, builds label/key
 * rows for a basic section and a contact section from form definitions, then fills each row's
 * value from a customer bean by turning the bean into JSON and looking up the row key. Calls must
 * run create-then-init: createBasicInfo before initBasicInfo, and setContactCount then
 * createContactInfo before initContactInfo, because the init methods only fill rows that already
 * exist. Both sections live in LiveData lists that are cleared and refilled in place. Contact rows
 * are grouped per contact index in contactListMap. Attachment taps open an image viewer or a
 * download preview, chosen by file extension.
 */
package com.zl.module.customer.functions.detail

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerAttachmentBean
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.DetailDisplayBean
import com.zl.module.common.model.ItemForm
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.model.UserFormBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.MyFileUtils
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.RxHttp

class CustomerDetailFragmentViewModel : BaseViewModel() {

    private val mUserFormBean: MutableLiveData<UserFormBean> = MutableLiveData()

    fun observeUserFormBean(): LiveData<UserFormBean> = mUserFormBean

    fun loadUserForm() {

        RxHttp.get("/blade-custom/custRequired/query")
            .add("isShow", "1")
            .asParser(object : ResponseParser<UserFormBean>() {})
            .subscribe(
                { bean ->
                    viewModelScope.launch(Dispatchers.Main) {
                        mUserFormBean.setValue(bean)
                    }
                },
                { t ->
                    ResponseExceptionProcessor.dealException(t) {
                        // An empty error message produces no toast.
                        if (it.isNotEmpty()) showToast(it)
                    }
                }
            )
    }

    private val mBasicInfoList: MutableLiveData<MutableList<DetailDisplayBean>> =
        MutableLiveData(mutableListOf())

    /**
     * The !! holds because the LiveData starts with an empty list and is only ever set back to
     * that same list instance.
     */
    fun getBasicInfoList(): List<DetailDisplayBean> = mBasicInfoList.value!!

    fun createBasicInfo(customerForm: MutableList<ItemForm>?) {
        val tempList = mBasicInfoList.value!!
        tempList.clear()
        // A null form leaves the list empty. A custMarkVos item gets a row keyed markNames
        // instead, so a form item named Tags with key custMarkVos reads its value from markNames.
        customerForm?.forEach {
            when (it.key) {
                "custMarkVos" -> tempList += DetailDisplayBean(it.name, "markNames", "", "")

                else -> tempList += DetailDisplayBean(it.name, it.key, "", "")
            }
        }
        mBasicInfoList.setValue(tempList)
    }

    fun initBasicInfo(bean: CustomerDetailBean1) {
        // Round-tripping the bean through a JSON string gives a key-addressable object. A key that
        // is missing or null there yields an empty string.
        val array = JSON.parseObject(JSON.toJSONString(bean))
        val basicInfoList = mBasicInfoList.value!!

        basicInfoList.forEach {
            it.values = array.getString(it.key) ?: ""
        }

        mBasicInfoList.value = basicInfoList
    }

    /**
     * Number of contact blocks that createContactInfo builds. It defaults to one.
     */
    var mContactCount = 1

    fun setContactCount(count: Int) {
        mContactCount = count
    }

    /**
     * Maps a zero-based contact index to that contact's rows. The same index picks the matching
     * element of custLinkDtos in initContactInfo.
     */
    var contactListMap: MutableMap<Int, MutableList<DetailDisplayBean>> = mutableMapOf()

    private val mContactInfoList: MutableLiveData<MutableList<DetailDisplayBean>> =
        MutableLiveData(mutableListOf())

    fun getContactList(): MutableList<DetailDisplayBean> {
        // 以下处理与 basic 不一样
        val tempList = mContactInfoList.value!!
        // The list is reused, so clearing keeps rows from an earlier call from piling up.
        tempList.clear()

        // Header rows appear only with two or more contacts and are numbered from one, so keys 0
        // and 1 produce headers 联系人1 and 联系人2, each followed by that contact's rows.
        contactListMap.forEach { (key, value) ->
            if (contactListMap.size > 1) {
                tempList += DetailDisplayBean("联系人${key + 1}", "split", "", "")
            }
            tempList += value
        }
        return tempList
    }

    fun createContactInfo(linkerForm: MutableList<ItemForm>?) {
        // A null or empty form keeps the previous contactListMap as it was.
        linkerForm ?: return
        if (linkerForm.isEmpty()) return

        contactListMap.clear()
        // Each contact gets its own new row objects, so filling one contact's values never touches
        // another's.
        for (i in 0 until mContactCount) {
            val contact = createContact(linkerForm)
            contactListMap[i] = contact
        }
    }

    private fun createContact(linker: MutableList<ItemForm>): MutableList<DetailDisplayBean> {
        val result = mutableListOf<DetailDisplayBean>()
        linker.forEach {
            // Contact rows take the item's field as their key, where basic rows take the item's
            // key.
            result += DetailDisplayBean(it.name, it.field, "", "")
        }
        return result
    }

    fun initContactInfo(bean: CustomerDetailBean1) {
        val array = JSON.parseArray(JSON.toJSONString(bean.custLinkDtos))

        contactListMap.forEach { (key, value) ->
            val entry = array?.getOrNull(key) as? JSONObject
            value.forEach {
                // The social account row prefers linkerSocialDtos. When that list is missing or
                // empty, it falls back to the entry's own socialAccount value.
                if (it.key == "socialAccount") {
                    val social = entry?.getJSONArray("linkerSocialDtos")
                    if (social.isNullOrEmpty()) {
                        it.values = entry?.getString(it.key) ?: ""
                    } else {
                        // Non-object elements are skipped. Each object becomes "social : account",
                        // and two objects give "A : x", a blank line, then "B : y".
                        val arrayList =
                            social.mapNotNull { item ->
                                if (item is JSONObject)
                                    "${item.getString("social")} : ${
                                        item.getString("socialAccount")
                                    }"
                                else null
                            }
                        it.values = arrayList.joinToString("\n\n") { item -> item }
                    }
                } else {
                    it.values = entry?.getString(it.key) ?: ""
                }
            }
        }

        // Rebuilds the flattened list, headers included, and republishes it.
        mContactInfoList.value = getContactList()
    }

    fun onAttachmentPreview(attachmentBean: CustomerAttachmentBean) {
        if (!TextUtils.isEmpty(attachmentBean.fileGuid)) {
            var formatSize = ""
            // Only all-digit sizes go through MyFileUtils.formatSize. Any other text is kept as it
            // is.
            formatSize = if (attachmentBean.fileSize?.matches("\\d+".toRegex()) == true) {
                MyFileUtils.formatSize(attachmentBean.fileSize?.toLong() ?: 0)
            } else {
                attachmentBean.fileSize ?: ""
            }

            val bundle = Bundle()
            bundle.putString("fileName", attachmentBean.picName)
            bundle.putString("fileSize", formatSize)
            bundle.putString("fileSize", attachmentBean.fileSize)
            bundle.putString("fileUrl", attachmentBean.fileGuid)

            // 获取文件扩展名
            val extension = attachmentBean.picName?.let {
                val index = it.lastIndexOf(".")
                // The extension keeps its dot and is lowercased, so Photo.JPG gives .jpg. A name
                // with no dot gives null and falls to the download branch.
                if (index < 0) null else it.substring(index, it.length).lowercase()
            }

            when (extension) {
                ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp" -> {
                    // The viewer singleton is given a one-image list, with that image's URL as the
                    // current item, before the app navigates to the viewer route.
                    ImageViewer.get()
                        .setConfig(
                            ViewConfig(showTitle = true, clickBack = true).apply {
                                images = listOf(
                                    ImageInfo(
                                        name = attachmentBean.fileName ?: "",
                                        url = attachmentBean.fileGuid ?: ""
                                    )
                                )
                            }
                        )
                        .setCurrent(attachmentBean.fileGuid ?: "")
                    ARouterUtils.navigation("/mail/image_viewer")
                }

                else -> {
                    // Non-image files, including names without an extension, go to the
                    // unsupported-preview route with download info added to the bundle.
                    bundle.putSerializable(
                        "info",
                        MailParamsCreator.get().createDownloadInfo(attachmentBean) as Serializable
                    )
                    ARouterUtils.navigation("/mail/unsupported_file_preview", bundle)
                }
            }
        } else {
            // Without a fileGuid there is nothing to open, so only a snackbar is shown.
            showSnackbar("附件预览失败")
        }
    }
}
