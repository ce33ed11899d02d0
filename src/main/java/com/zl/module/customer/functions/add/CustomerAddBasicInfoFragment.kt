/*
 * Builds a customer basic-info form from a list of ItemForm descriptions, can prefill it from an
 * existing customer's detail, and routes every picker, camera and upload result back into the
 * widget that asked for it. setForms turns each ItemForm into a WidgetConfig whose type is chosen
 * by outType, and hands them all to a FormMolecular that draws the widgets into the binding's
 * content layout. Widgets ask for choosers through EventBus events. The fragment remembers the
 * requesting field's key in lastImageChooseKey or lastFileChooseKey, then applies the later result
 * (event, activity result or view-model LiveData) to that key. A sticky event hands over a
 * customer detail, and the detail observer copies it into the configs of atom 0.
 */
package com.zl.module.customer.functions.add

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zhihu.matisse.Matisse
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.CountryBean
import com.zl.module.common.model.CustomerAttachmentBean
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.CustomerSocialAccount
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.ItemForm
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.utils.Util
import com.zl.module.common.widget.dynamic.FormAtom
import com.zl.module.common.widget.dynamic.FormMolecular
import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.common.widget.dynamic.type.ChooseInputForm
import com.zl.module.common.widget.dynamic.type.ImageChooseForm
import com.zl.module.common.widget.dynamic.type.UploadFileForm
import com.zl.module.common.widget.dynamic.type.ability.FileChooseAbilityImpl
import com.zl.module.common.widget.dynamic.type.ability.ImageChooseAbilityImpl
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerFragmentAddBasicInfoBinding
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Next-button clicks are passed to the host activity, which must be a CustomerAddOrEditActivity,
 * or the cast throws. Form values are read back through submitValue and getFormValues.
 */
class CustomerAddBasicInfoFragment : BaseFragment<CustomerFragmentAddBasicInfoBinding>() {

    /**
     * The view model supplies the detail and image-URL LiveData, uploads, previews, snackbars, the
     * request code for the image chooser and the map returned by submitValue.
     */
    private val mViewModel: CustomerAddBasicInfoViewModel by viewModels()

    /**
     * Set by CODE_CUSTOMER_CHOOSE_IMAGE and cleared once the image-URL observer has used it. While
     * it is empty, incoming image URLs are dropped.
     */
    var lastImageChooseKey = ""
    /**
     * Set by CODE_CUSTOMER_SHOW_CHOOSE_DIALOG and never cleared. Every later local-file, camera
     * and cloud result goes to this same upload field until another field opens the chooser.
     */
    var lastFileChooseKey = ""

    /**
     * Both choosers are created the first time apply runs and are reused after that. Until
     * setForms has run with a non-empty list they stay null, and chooser requests are silently
     * skipped through the ?. calls.
     */
    private var mImageChooseAbilityImpl: ImageChooseAbilityImpl? = null
    private var mFileChooseAbilityImpl: FileChooseAbilityImpl? = null

    /**
     * Both values come from the CODE_CUSTOMER_EDIT_TAKE_PICTURE_RESULT event. Request code 4 in
     * onActivityResult is ignored while the Uri is null.
     */
    private var mCaptureUri: Uri? = null
    private var mCapturePath: String? = null

    override fun getLayoutId(): Int = R.layout.customer_fragment_add_basic_info

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * The toast and snackbar observer is attached first, so that messages from the calls that
     * follow are shown. The service is bound here and unbound in onDestroy.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observableToastAndSnackbar(mViewModel)

        mViewModel.getBasicInfoForm()

        mViewModel.bindService(requireContext())

        setClick(binding?.btnNext)

        // Copies the detail into the configs of atom 0, matching on widget key. defaultValue holds
        // the text shown and defaultSubmitValue holds the value sent. For example, bussType shows
        // bussTypeName but submits bussType. Null fields become "". Keys with no case here keep
        // their current values.
        mViewModel.observeDetail().observe(viewLifecycleOwner, { detail ->
            formMolecular.getConfigs(0).forEach { widget ->
                when (widget.key) {
                    "custNo" -> {
                        widget.defaultValue = detail.custNo ?: ""
                        widget.defaultSubmitValue = detail.custNo ?: ""
                    }
                    "bussType" -> {
                        widget.defaultValue = detail.bussTypeName ?: ""
                        widget.defaultSubmitValue = detail.bussType ?: ""
                    }
                    "fullname" -> {
                        widget.defaultValue = detail.fullname ?: ""
                        widget.defaultSubmitValue = detail.fullname ?: ""
                    }
                    "quickAccount" -> {
                        widget.defaultValue = detail.quickAccount ?: ""
                        widget.defaultSubmitValue = detail.quickAccount ?: ""
                    }
                    "socialType" -> {
                        // socialType takes the account list itself as its value, or an empty list,
                        // and gets no submit value.
                        widget.defaultValue = detail.custSocialDtos ?: ArrayList<CustomerSocialAccount>()
                    }
                    "belongTo" -> {
                        widget.defaultValue = detail.belongTo ?: ""
                        widget.defaultSubmitValue = detail.belongTo ?: ""
                    }
                    "gradeType" -> {
                        widget.defaultValue = detail.gradeTypeName ?: ""
                        // gradeType and countryId are converted with toString, so the submit value
                        // is a string, or "" when the field is null.
                        widget.defaultSubmitValue = detail.gradeType?.toString() ?: ""
                    }
                    "website" -> {
                        widget.defaultValue = detail.website ?: ""
                        widget.defaultSubmitValue = detail.website ?: ""
                    }
                    "persons" -> {
                        widget.defaultValue = detail.personName ?: ""
                        widget.defaultSubmitValue = detail.persons ?: ""
                    }
                    "enclosure" -> {
                        widget.defaultValue = detail.enclosure ?: ""
                        widget.defaultSubmitValue = detail.enclosure ?: ""
                    }
                    "field1" -> {
                        widget.defaultValue = detail.field1 ?: ""
                        widget.defaultSubmitValue = detail.field1 ?: ""
                    }
                    "field2" -> {
                        widget.defaultValue = detail.field2 ?: ""
                        widget.defaultSubmitValue = detail.field2 ?: ""
                    }
                    "field3" -> {
                        widget.defaultValue = detail.field3 ?: ""
                        widget.defaultSubmitValue = detail.field3 ?: ""
                    }
                    "field4" -> {
                        widget.defaultValue = detail.field4 ?: ""
                        widget.defaultSubmitValue = detail.field4 ?: ""
                    }
                    "field5" -> {
                        widget.defaultValue = detail.field5 ?: ""
                        widget.defaultSubmitValue = detail.field5 ?: ""
                    }
                    "field6" -> {
                        widget.defaultValue = detail.field6 ?: ""
                        widget.defaultSubmitValue = detail.field6 ?: ""
                    }
                    "field7" -> {
                        widget.defaultValue = detail.field7 ?: ""
                        widget.defaultSubmitValue = detail.field7 ?: ""
                    }
                    "field8" -> {
                        widget.defaultValue = detail.field8 ?: ""
                        widget.defaultSubmitValue = detail.field8 ?: ""
                    }
                    "field9" -> {
                        widget.defaultValue = detail.field9 ?: ""
                        widget.defaultSubmitValue = detail.field9 ?: ""
                    }
                    "field10" -> {
                        widget.defaultValue = detail.field10 ?: ""
                        widget.defaultSubmitValue = detail.field10 ?: ""
                    }
                    "intendProductIds" -> {
                        widget.defaultValue = detail.mainProducts ?: ""
                        widget.defaultSubmitValue = detail.intendProductIds ?: ""
                    }
                    "turnOver" -> {
                        widget.defaultValue = detail.turnOverName ?: ""
                        widget.defaultSubmitValue = detail.turnOver ?: ""
                    }
                    "addrs" -> {
                        widget.defaultValue = detail.addrs ?: ""
                        widget.defaultSubmitValue = detail.addrs ?: ""
                    }
                    "countryId" -> {
                        widget.defaultValue = detail.countryName ?: ""
                        widget.defaultSubmitValue = detail.countryId?.toString() ?: ""
                    }
                    "industryId" -> {
                        widget.defaultValue = detail.industryName ?: ""
                        widget.defaultSubmitValue = detail.industryId ?: ""
                    }
                    "typeId" -> {
                        widget.defaultValue = detail.typeName ?: ""
                        widget.defaultSubmitValue = detail.typeId ?: ""
                    }
                    "resourceId" -> {
                        widget.defaultValue = detail.resource ?: ""
                        widget.defaultSubmitValue = detail.resourceId ?: ""
                    }
                    "markIds" -> {
                        widget.defaultValue = detail.markNames ?: ""
                        widget.defaultSubmitValue = detail.markIds ?: ""
                    }
                    "remarks" -> {
                        widget.defaultValue = detail.remarks ?: ""
                        widget.defaultSubmitValue = detail.remarks ?: ""
                    }
                    "tel" -> {
                        widget.defaultValue = detail.tel ?: ""
                        widget.defaultSubmitValue = detail.tel ?: ""
                    }
                    "fax" -> {
                        widget.defaultValue = detail.fax ?: ""
                        widget.defaultSubmitValue = detail.fax ?: ""
                    }
                    "logoUrl" -> {
                        widget.defaultValue = detail.logoUrl ?: ""
                        widget.defaultSubmitValue = detail.logoUrl ?: ""
                    }
                }
            }
            // Redraws every widget once, after all configs have been updated.
            formMolecular.notifyDataChangedAll()
        })

        // The URL is applied only while an image request is pending, and only if the widget under
        // that key is an ImageChooseForm. The key is cleared either way, so a second URL with no
        // new request is ignored.
        mViewModel.observeImageUrlChange().observe(viewLifecycleOwner, { url ->
            if (lastImageChooseKey.isNotEmpty()) {
                val atom = formMolecular.getAtomByKey(lastImageChooseKey)
                val form = atom?.getForm(lastImageChooseKey)
                if (form is ImageChooseForm) {
                    form.updateImagePath(url)
                }
                lastImageChooseKey = ""
            }
        })
    }

    override fun onClick(v: View?) {
        // Only btnNext is registered through setClick, so it is the only id handled.
        when (v?.id) {
            R.id.btnNext -> {
                (activity as CustomerAddOrEditActivity).toNext()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the bindService call in onActivityCreated.
        mViewModel.unbindService(requireContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Codes 1 (gallery files) and 4 (camera) are handled here. Every other request code goes
        // to the view model's dealResult.
        when (requestCode) {
            // files picked from the gallery
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    lifecycleScope.launch {
                        // Each picked path is posted as an upload event instead of being uploaded
                        // directly. It therefore goes through the same duplicate checks and field
                        // lookup in onReceived as every other local file.
                        Matisse.obtainPathResult(data).forEach {
                            val file = File(it)
                            EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_EDIT_UPLOAD_LOCAL_FILE, mapOf("file" to file)))
                        }
                    }
                }
            }
            // photo taken with the camera
            4 -> {
                if (resultCode == Activity.RESULT_OK && mCaptureUri != null) {
                    // mCapturePath comes from the same event that set mCaptureUri, which was
                    // checked just above.
                    val file = File(mCapturePath!!)
                    // The try runs inside the coroutine, so when Compressor throws, the
                    // uncompressed file is posted instead.
                    lifecycleScope.launch {
                        try {
                            // Compressor.compress is a suspend function, which is why the work
                            // runs in lifecycleScope. Only one upload event is posted, either with
                            // the compressed file or with the original.
                            val compressedFile = Compressor.compress(Util.getApp(), file)

                            EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_EDIT_UPLOAD_LOCAL_FILE, mapOf("file" to compressedFile)))

                            Log.d(
                                "CompressInfo",
                                "${file.absolutePath} : file length is ${file.length()} \n ${compressedFile.absolutePath} compressed file length is ${compressedFile.length()}"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_EDIT_UPLOAD_LOCAL_FILE, mapOf("file" to file)))
                        }
                    }
                    // This runs right after the coroutine is launched, before compression has
                    // finished.
                    Log.d("CaptureResult", "path---> ${file.path}")
                }
            }
            else -> {
                mViewModel.dealResult(requireActivity(), requestCode, resultCode, data)
            }
        }
    }

    /**
     * Exposes the view model's submit map to callers such as the host activity.
     */
    val submitValue: HashMap<String, Any>
        get() = mViewModel.submitMap

    /**
     * Handles non-sticky bus events on the main thread, so it may touch widgets directly.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // open the file chooser for an upload field
            EventCode.CODE_CUSTOMER_SHOW_CHOOSE_DIALOG -> {
                // A non-String obj throws ClassCastException here. An empty key shows a snackbar
                // and opens no dialog.
                lastFileChooseKey = event.obj as String
                if (lastFileChooseKey.isEmpty()) {
                    mViewModel.showSnackbar("未获取到控件key值")
                    return
                }
                val atom = formMolecular.getAtomByKey(lastFileChooseKey)
                val config = atom?.getForm(lastFileChooseKey)
                if (config is UploadFileForm) {
                    // For an upload field, the chooser is limited to the number of slots the
                    // delegate reports as left. Other widget types open it with whatever limit it
                    // already had.
                    mFileChooseAbilityImpl?.setMaxSelectCount(config.uploadFileDelegate.leftMax())
                }
                mFileChooseAbilityImpl?.showDialog(requireActivity())
            }
            // a local file was chosen: upload it and add it to the field
            EventCode.CODE_CUSTOMER_EDIT_UPLOAD_LOCAL_FILE -> {
                @Suppress("UNCHECKED_CAST")
                val map = event.obj as Map<String, Any?>
                // Files are attached to the field in lastFileChooseKey. If that key finds no
                // UploadFileForm, the file is dropped without a message.
                val atom = formMolecular.getAtomByKey(lastFileChooseKey)
                val config = atom?.getConfig(lastFileChooseKey)
                val form = atom?.getForm(lastFileChooseKey)
                if (form is UploadFileForm) {
                    val file: File? = map["file"] as? File
                    if (file != null) {
                        // Duplicates are checked twice before upload, first by file and then by
                        // file name. A third check runs after upload, against the returned URL.
                        // Each match shows a snackbar and attaches nothing.
                        if (form.uploadFileDelegate.isExistByFile(file)) {
                            mViewModel.showSnackbar("已存在相同文件")
                            return
                        }
                        if (form.uploadFileDelegate.isExistByFileName(file.name)) {
                            mViewModel.showSnackbar("已存在同名文件")
                            return
                        }
                        mViewModel.upload(file) { resp ->
                            if (resp.url.isNullOrEmpty()) {
                                return@upload
                            }
                            // The file name serves as both name arguments, and the local path is
                            // kept alongside the uploaded URL and the size the server returned.
                            val fileAttachment: CustomerAttachmentBean = CustomerAttachmentBean(resp.url, file.name, resp.fileSize, file.name, file.path)
                            if (form.uploadFileDelegate.isExistByUrl(fileAttachment.fileGuid ?: "")) {
                                mViewModel.showSnackbar("已存在相同文件")
                                return@upload
                            }
                            form.uploadFileDelegate.addFile(fileAttachment)
                            form.uploadFileDelegate.updateAdapter()
                        }
                    }
                }
            }
            EventCode.CODE_CUSTOMER_EDIT_SNACKBAR_ERROR_MSG -> {
                // A non-String or empty message is ignored.
                val msg = event.obj as? String
                if (!msg.isNullOrEmpty()) {
                    mViewModel.showSnackbar(msg)
                }
            }
            // remember where the camera will store the photo
            EventCode.CODE_CUSTOMER_EDIT_TAKE_PICTURE_RESULT -> {
                @Suppress("UNCHECKED_CAST")
                val map = event.obj as? Map<String, Any?>
                // Safe casts: missing or mistyped entries leave the field null. A null Uri makes
                // the camera result in onActivityResult be ignored.
                mCapturePath = map?.get("path") as? String
                mCaptureUri = map?.get("uri") as? Uri
            }
            EventCode.CODE_CUSTOMER_EDIT_FILE_PREVIEW -> {
                // Anything other than a CustomerAttachmentBean is ignored.
                val fileAttachment = event.obj as? CustomerAttachmentBean
                if (fileAttachment != null) {
                    mViewModel.preview(fileAttachment)
                }
            }
            // open the image chooser for an image field
            EventCode.CODE_CUSTOMER_CHOOSE_IMAGE -> {
                // Same rules as the file chooser: a non-String obj throws, and an empty key shows
                // a snackbar and stops.
                lastImageChooseKey = event.obj as String
                if (lastImageChooseKey.isEmpty()) {
                    mViewModel.showSnackbar("未获取到控件key值")
                    return
                }
                // An empty message from the chooser means nothing needs reporting. Any other
                // message is shown as a snackbar.
                mImageChooseAbilityImpl?.chooseImage(requireActivity()) { msg ->
                    if (msg.isEmpty()) {
                        return@chooseImage
                    }
                    mViewModel.showSnackbar(msg)
                }
            }
            // files chosen from the cloud drive
            EventCode.CODE_CLOUD_FILE_SELECTOR_RESULT -> {
                @Suppress("UNCHECKED_CAST")
                val map = event.obj as List<CloudFileBean>
                val list = ArrayList<CustomerAttachmentBean>()
                map.forEach {
                    list.add(CustomerAttachmentBean(it.url, it.folderName, it.size, it.folderName))
                }
                val atom = formMolecular.getAtomByKey(lastFileChooseKey)
                val config = atom?.getConfig(lastFileChooseKey)
                val form = atom?.getForm(lastFileChooseKey)
                if (form is UploadFileForm) {
                    list.forEach {
                        // Files already present, judged by isExistByBean, are skipped without a
                        // message. The adapter is refreshed once, after the whole list is
                        // processed.
                        if (!form.uploadFileDelegate.isExistByBean(it)) {
                            form.uploadFileDelegate.addFile(it)
                        }
                    }
                    form.uploadFileDelegate.updateAdapter()
                }
            }
            // country selected
            EventCode.CODE_COUNTRY_CHOOSE_RESULT -> {
                @Suppress("UNCHECKED_CAST")
                val map = event.obj as Map<String, Any?>
                // "from" is the key of the widget that opened the country picker. It must be
                // present and a String, or the cast throws.
                val form = map["from"] as String
                @Suppress("UNCHECKED_CAST")
                val countries = map["list"] as? MutableList<CountryBean>
                // Only the first country is used. A null or empty list clears the field to "" for
                // both the shown and the submitted value.
                val single: CountryBean? = if (countries != null && countries.isNotEmpty()) countries[0] else null
                val atom = formMolecular.getAtomByKey(form)
                val config = atom?.getConfig(form)
                if (config != null) {
                    config.defaultValue = single?.countryName ?: ""
                    config.defaultSubmitValue = single?.id ?: ""
                }
                // Redraws only this widget, and only when the key finds an atom.
                atom?.updateForm(form)
            }
            // tree nodes selected
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                // Builds comma-joined strings from the nodes. FieldDictionary data gives dictKey
                // and dictValue, and other nodes give id and text. For example, two dictionary
                // nodes with keys a and b and values A and B submit "a,b" and show "A,B". An empty
                // list leaves both strings "".
                if (event.obj != null) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val map = event.obj as Map<String, Any?>
                        val form = map["from"] as String
                        @Suppress("UNCHECKED_CAST")
                        val nodes = map["list"] as MutableList<Node<*>>
                        val atom = formMolecular.getAtomByKey(form)
                        val config = atom?.getConfig(form)
                        if (config != null) {
                            var submitKey = ""
                            var showKey = ""
                            nodes.forEach {
                                val data = it.t
                                if (data is FieldDictionary) {
                                    submitKey += "${data.dictKey},"
                                    showKey += "${data.dictValue},"
                                } else {
                                    submitKey += "${it.id},"
                                    showKey += "${it.text},"
                                }
                            }
                            // Each item appends a trailing comma, so a single trailing comma is
                            // removed here.
                            if (submitKey.endsWith(",")) {
                                submitKey = submitKey.substring(0, submitKey.length - 1)
                            }
                            if (showKey.endsWith(",")) {
                                showKey = showKey.substring(0, showKey.length - 1)
                            }
                            // For socialType the joined strings are not used. Each selected node
                            // is passed to the ChooseInputForm instead, and the config is left
                            // unchanged.
                            when (config.key) {
                                "socialType" -> {
                                    nodes.forEach {
                                        (atom?.getForm(form) as? ChooseInputForm)?.updateSelected(it)
                                    }
                                }
                                else -> {
                                    config.defaultValue = showKey
                                    config.defaultSubmitValue = submitKey

                                    atom?.updateForm(form)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failed cast or missing entry in the result map ends up here and
                        // shows a generic snackbar.
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }
            // selector items selected
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                // Same flow as the tree result, using keyOrId and text. There is no socialType
                // case, so every key has its config overwritten.
                if (event.obj != null) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val map = event.obj as Map<String, Any?>
                        val form = map["from"] as String
                        @Suppress("UNCHECKED_CAST")
                        val nodes = map["list"] as MutableList<SelectorBean>
                        val atom = formMolecular.getAtomByKey(form)
                        val config = atom?.getConfig(form)
                        if (config != null) {
                            var submitKey = ""
                            var showKey = ""
                            nodes.forEach {
                                submitKey += "${it.keyOrId},"
                                showKey += "${it.text},"
                            }
                            if (submitKey.endsWith(",")) {
                                submitKey = submitKey.substring(0, submitKey.length - 1)
                            }
                            if (showKey.endsWith(",")) {
                                showKey = showKey.substring(0, showKey.length - 1)
                            }

                            config.defaultValue = showKey
                            config.defaultSubmitValue = submitKey
                        }
                        // updateForm runs whenever the key finds an atom, even if that atom has no
                        // config for the key.
                        atom?.updateForm(form)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sticky delivery means the detail still arrives if it was posted before this fragment
     * registered with EventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceivedSticky(event: BusEvent) {
        // customer detail handed over for editing
        if (event.code == EventCode.CODE_CUSTOMER_EDIT_DETAIL_BASIC_INFO) {
            // A hard cast: any other obj type under this code throws.
            val detail = event.obj as CustomerDetailBean1
            mViewModel.setDetail(detail)

            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * A private copy of the form definitions, replaced completely by setForms and read by apply.
     */
    private var customer: MutableList<ItemForm> = ArrayList()
    private val formMolecular = FormMolecular()
    /**
     * Rebuilt from scratch on every apply. It is public and holds one config per ItemForm, in
     * input order.
     */
    val configs: MutableList<WidgetConfig<*>> = ArrayList()

    override fun enableEventBus(): Boolean = true

    fun setForms(customer: List<ItemForm>?) {
        // A null or empty list is ignored, and the form already built stays as it is.
        if (customer.isNullOrEmpty()) return
        this.customer.clear()
        this.customer.addAll(customer)
        apply()
    }

    /**
     * Clears the configs and all widgets, then rebuilds them. The binding must exist here, because
     * of the !!, so this can only run while the fragment's view is alive.
     */
    private fun apply() {
        configs.clear()
        formMolecular.removeAll()
        formMolecular.setRoot(binding?.contentLayout!!)

        if (mImageChooseAbilityImpl == null) {
            mImageChooseAbilityImpl = ImageChooseAbilityImpl(requireActivity(), mViewModel.reqCode)
        }
        if (mFileChooseAbilityImpl == null) {
            mFileChooseAbilityImpl = FileChooseAbilityImpl(requireActivity())
        }

        if (customer.isNotEmpty()) {
            customer.forEach {
                // Maps outType to a widget type name. Codes not listed leave the type as "", and
                // the config is still added.
                val type = it.outType
                val name = it.name ?: ""

                val config = WidgetConfig<Any>(name)
                config.key = it.field ?: ""
                config.t = it
                // Only the value 1 marks a field as required.
                config.isRequire = it.isRequired == 1

                var t = ""

                when (type) {
                    0 -> {
                        t = "input"
                        // The hint is the widget's name joined to a fixed prefix, and a fixed
                        // fallback word is used when the name is null.
                        config.hintText = "请输入${it.name ?: "内容"}"
                        config.inputType = InputType.TYPE_CLASS_TEXT
                    }
                    1 -> {
                        t = "choose"
                        config.hintText = "请选择${it.name ?: "内容"}"
                    }
                    3 -> {
                        t = "text_area"
                        config.hintText = "请输入${it.name ?: "内容"}"
                        config.inputType = InputType.TYPE_CLASS_TEXT
                    }
                    4 -> {
                        t = "number_widget"
                        config.hintText = "0"
                    }
                    5 -> {
                        t = "choose_multi"
                        config.hintText = "请选择${it.name ?: "内容"}"
                    }
                    6 -> {
                        t = "datetime"
                        config.hintText = "请选择日期时间"
                        // Codes 6 and 2 both use "datetime". Only 6 sets datetype to 1 and the
                        // date-time hint, while 2 keeps the default datetype.
                        config.datetype = 1
                    }
                    7 -> {
                        t = "choose_input"
                        config.hintText = "请选择"
                        config.inputType = InputType.TYPE_CLASS_TEXT
                    }
                    2 -> {
                        t = "datetime"
                        config.hintText = "请选择日期"
                    }
                    8 -> {
                        t = "choose_input"
                        config.hintText = "请选择"
                        config.inputType = InputType.TYPE_CLASS_TEXT
                        // Code 8 is the same "choose_input" as code 7, except that
                        // chooseInputCount is set to 5.
                        config.chooseInputCount = 5
                    }
                    9 -> {
                        t = "image"
                    }
                    10 -> {
                        t = "choose_tree"
                        config.hintText = "请选择${it.name ?: "内容"}"
                    }
                    11 -> {
                        t = "upload_multi"
                        // Upload fields get a maxCount of 10. The file chooser is limited by the
                        // slots the delegate reports as left.
                        config.maxCount = 10
                    }
                }
                config.type = t
                configs.add(config)
            }
            // All configs are handed over in a single call, which creates the atoms and their
            // widgets.
            formMolecular.createAtomForm(configs)
        }
    }

    /**
     * Returns the configs of every atom, in atom index order, and an empty list when no form has
     * been built. prepareData is called on each atom before its configs are read.
     */
    fun getFormValues(): List<WidgetConfig<*>> {
        val list: MutableList<WidgetConfig<*>> = ArrayList()

        val atomCount = formMolecular.getAtomCount()
        if (atomCount > 0) {
            for (i in 0 until atomCount) {
                val atom: FormAtom = formMolecular.getAtom(i)
                atom.prepareData()
                list.addAll(atom.configs)
            }
        }

        return list
    }
}
