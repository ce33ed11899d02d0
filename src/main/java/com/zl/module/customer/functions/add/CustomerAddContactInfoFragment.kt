/*
 * Builds and runs a repeatable contact form, one group of widgets per contact, for adding or
 * editing a customer. Item definitions come in through setForms into linker, and apply() draws one
 * blank group from them. When the view model publishes a customer detail, the observer clears the
 * form and rebuilds one prefilled group per contact, keyed by contact id. EventBus events hide
 * groups and write selector choices back into widget configs, and a sticky event hands the detail
 * to the view model. formValues then reads every group, hidden ones included, with an extra config
 * holding the link id and hidden flag.
 */
package com.zl.module.customer.functions.add

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerContactInfo
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.CustomerSocialAccount
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.ItemForm
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.widget.dynamic.FormMolecular
import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.common.widget.dynamic.type.ChooseInputForm
import com.zl.module.common.widget.dynamic.type.ability.ImageChooseAbilityImpl
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerFragmentAddContactInfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc:联系人信息
 */
class CustomerAddContactInfoFragment : BaseFragment<CustomerFragmentAddContactInfoBinding>() {

    override fun getLayoutId(): Int = R.layout.customer_fragment_add_contact_info
    /**
     * The view model holds the customer detail, the social type lookup used by getSocialName, and
     * submitList, which getSubmitValue returns.
     */
    private val mViewModel: CustomerAddContactInfoViewModel by viewModels()
    /**
     * Passed to ImageChooseAbilityImpl and compared against the request code in onActivityResult.
     */
    private val reqCode = 12
    private var mImageChooseAbilityImpl: ImageChooseAbilityImpl? = null
    override fun getViewModel(): BaseViewModel = mViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        mViewModel.getBasicInfoForm()

        mImageChooseAbilityImpl = ImageChooseAbilityImpl(requireActivity(), reqCode)
        setClick(binding?.btnAddNewContact)

        mViewModel.querySocialType()

        // Renders the blank group from linker, so setForms must have run by now or nothing is
        // drawn until a detail arrives.
        apply()

        // Each detail emission discards every current group and rebuilds the form from the
        // contacts in the detail.
        mViewModel.observeDetail().observe(viewLifecycleOwner) {
            CoroutineScope(Dispatchers.Main).launch {
                // Waits one second on the main dispatcher before rebuilding; the observer does not
                // otherwise wait for querySocialType.
                delay(1000)
                formMolecular.removeAll()
                val all = HashMap<Int, List<WidgetConfig<*>>>()
                val linkIds = HashMap<Int, String>()
                // A null detail or null contact list gives size 1, so one group with only its
                // header line and an empty link id is built. An empty list gives zero groups.
                // Three contacts give headers 联系人1 to 联系人3.
                for (index in 0 until (it?.custLinkDtos?.size ?: 1)) {
                    val detail = it?.custLinkDtos?.get(index)
                    val arrayList = ArrayList<WidgetConfig<*>>()
                    val configValue = WidgetConfig<Any>("联系人" + (index + 1)).apply {
                        type = "line"
                    }
                    arrayList.add(configValue)
                    if (detail != null) {
                        // Field widgets are added only for a real contact, so the fallback group
                        // holds just the header.
                        if (this@CustomerAddContactInfoFragment.linker.isNotEmpty()) {
                            linker.forEach { form ->
                                val config: WidgetConfig<*> = createConfig(form)
                                setDefaultValue(detail, config)
                                arrayList.add(config)
                            }
                        }
                    }
                    all[index] = arrayList
                    // Keeps the contact id per group index, with "" for the fallback group; the
                    // delete handler later finds a group by this id through getAtomByKey.
                    linkIds[index] = detail?.id ?: ""
                }
                formMolecular.createAtomForm(all, linkIds)
            }
        }
    }

    /**
     * Copies the contact property that matches config.key into both the shown value and the
     * submitted value, with null becoming "". Key "field1" reads lfield1, and so on up to field10.
     * Keys not listed leave the config unchanged.
     */
    private fun setDefaultValue(detail: CustomerContactInfo, config: WidgetConfig<*>) {
        when (config.key) {
            "field1" -> {
                config.setDefaultValue(detail.lfield1 ?: "")
                config.setDefaultSubmitValue(detail.lfield1 ?: "")
            }

            "field2" -> {
                config.setDefaultValue(detail.lfield2 ?: "")
                config.setDefaultSubmitValue(detail.lfield2 ?: "")
            }

            "field3" -> {
                config.setDefaultValue(detail.lfield3 ?: "")
                config.setDefaultSubmitValue(detail.lfield3 ?: "")
            }

            "field4" -> {
                config.setDefaultValue(detail.lfield4 ?: "")
                config.setDefaultSubmitValue(detail.lfield4 ?: "")
            }

            "field5" -> {
                config.setDefaultValue(detail.lfield5 ?: "")
                config.setDefaultSubmitValue(detail.lfield5 ?: "")
            }

            "field6" -> {
                config.setDefaultValue(detail.lfield6 ?: "")
                config.setDefaultSubmitValue(detail.lfield6 ?: "")
            }

            "field7" -> {
                config.setDefaultValue(detail.lfield7 ?: "")
                config.setDefaultSubmitValue(detail.lfield7 ?: "")
            }

            "field8" -> {
                config.setDefaultValue(detail.lfield8 ?: "")
                config.setDefaultSubmitValue(detail.lfield8 ?: "")
            }

            "field9" -> {
                config.setDefaultValue(detail.lfield9 ?: "")
                config.setDefaultSubmitValue(detail.lfield9 ?: "")
            }

            "linker" -> {
                config.setDefaultValue(detail.linker ?: "")
                config.setDefaultSubmitValue(detail.linker ?: "")
            }

            "telFax" -> {
                config.setDefaultValue(detail.telFax ?: "")
                config.setDefaultSubmitValue(detail.telFax ?: "")
            }

            "field10" -> {
                config.setDefaultValue(detail.lfield10 ?: "")
                config.setDefaultSubmitValue(detail.lfield10 ?: "")
            }

            "remarksl" -> {
                config.setDefaultValue(detail.remarksl ?: "")
                config.setDefaultSubmitValue(detail.remarksl ?: "")
            }

            "email" -> {
                config.setDefaultValue(detail.email ?: "")
                config.setDefaultSubmitValue(detail.email ?: "")
            }

            "postType" -> {
                config.setDefaultValue(detail.postType ?: "")
                config.setDefaultSubmitValue(detail.postType ?: "")
            }

            "socialAccount" -> {
                // With no social list, a one-entry list is built from the flat socialType and
                // socialAccount fields, and its display name comes from the view model.
                if (detail.linkerSocialDtos.isNullOrEmpty()) {
                    val socialName = mViewModel.getSocialName(detail.socialType ?: "")
                    val raw = CustomerSocialAccount(social = socialName, socialAccount = detail.socialAccount
                        ?: "", socialType = detail.socialType ?: "")
                    config.setDefaultValue(mutableListOf(raw))
                    config.setDefaultSubmitValue(mutableListOf(raw))
                } else {
                    config.setDefaultValue(detail.linkerSocialDtos ?: ArrayList<CustomerSocialAccount>())
                    config.setDefaultSubmitValue(detail.linkerSocialDtos ?: ArrayList<CustomerSocialAccount>())
                    // Makes room for every stored account, with at least 5 slots. A count of 5
                    // with 7 accounts becomes 7. A count of 1 with 3 accounts becomes 5.
                    if (config.chooseInputCount < detail.linkerSocialDtos!!.size) {
                        config.setChooseInputCount(if (detail.linkerSocialDtos!!.size >= 5) detail.linkerSocialDtos!!.size else 5)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (reqCode == requestCode) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddNewContact -> {
                // The add and delete actions share the addOrEditEnabled switch and the same
                // message.
                if (!addOrEditEnabled) {
                    mViewModel.showSnackbar("当前客户禁止删除联系人表单")
                    return
                }
                val arrayList = ArrayList<WidgetConfig<*>>()
                // Numbers the header from visible groups only, so three groups with one hidden
                // give 联系人3.
                val configValue = WidgetConfig<Any>("联系人" + (formMolecular.visibleAtomCount + 1)).apply {
                    type = "line"
                }
                arrayList.add(configValue)
                if (linker.isNotEmpty()) {
                    linker.forEach { form ->
                        arrayList.add(createConfig(form))
                    }
                }
                // The single-argument call passes no link id, so a new group has no contact id of
                // its own.
                formMolecular.createAtomForm(arrayList)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // hide the contact form with the given key
            EventCode.CODE_CONTACT_DELETE_FORM -> {
                if (!addOrEditEnabled) {
                    mViewModel.showSnackbar("当前客户禁止删除联系人表单")
                    return
                }
                val linkId = event.obj as? String
                if (!linkId.isNullOrEmpty()) {
                    // Refuses to hide the last visible group.
                    if (formMolecular.visibleAtomCount == 1) {
                        mViewModel.showSnackbar("至少添加一个联系人")
                        return
                    }
                    val atom = formMolecular.getAtomByKey(linkId)
                    if (atom != null) {
                        // Hides the group rather than removing it, so formValues still reports it
                        // with its hidden flag set.
                        atom.markVisible(false)
                        formMolecular.notifyAllLabels()
                    } else {
                        mViewModel.showSnackbar("未获取到对应表单")
                    }
                } else {
                    mViewModel.showSnackbar("对应表单key为空")
                }
            }

            // selected SelectorBean items
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                if (event.obj != null) {
                    try {
                        // The map must hold "from", a widget key that finds both the group and its
                        // config, and "list". A failed cast is caught and shows the failure
                        // snackbar.
                        val map = event.obj as Map<*, *>
                        val from = map["from"] as String
                        val list = map["list"] as MutableList<SelectorBean>
                        val atomByKey = formMolecular.getAtomByKey(from)
                        val config = atomByKey?.getConfig(from)
                        if (config != null) {
                            var ids = ""
                            var texts = ""
                            // Joins ids and texts with commas and drops the trailing one. Ids "a"
                            // and "b" give "a,b", and an empty list gives "".
                            for (selectorBean in list) {
                                ids += selectorBean.keyOrId + ","
                                texts += selectorBean.text + ","
                            }
                            if (ids.endsWith(",")) ids = ids.substring(0, ids.length - 1)
                            if (texts.endsWith(",")) texts = texts.substring(0, texts.length - 1)
                            config.setDefaultValue(texts)
                            config.setDefaultSubmitValue(ids)
                            atomByKey.updateForm(from)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }

            // selected Node items
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                if (event.obj != null) {
                    try {
                        val map = event.obj as Map<*, *>
                        val from = map["from"] as String
                        val list = map["list"] as MutableList<Node<*>>
                        val atomByKey = formMolecular.getAtomByKey(from)
                        val config = atomByKey?.getConfig(from)
                        if (config != null) {
                            var ids = ""
                            var texts = ""
                            for (selectorBean in list) {
                                // A node that carries a FieldDictionary uses dictKey and
                                // dictValue; any other node uses its own id and text.
                                if (selectorBean.t is FieldDictionary) {
                                    val dictionary = selectorBean.t as FieldDictionary
                                    ids += dictionary.dictKey + ","
                                    texts += dictionary.dictValue + ","
                                } else {
                                    ids += selectorBean.id + ","
                                    texts += selectorBean.text + ","
                                }
                            }
                            if (ids.endsWith(",")) ids = ids.substring(0, ids.length - 1)
                            if (texts.endsWith(",")) texts = texts.substring(0, texts.length - 1)

                            // A social account takes only the first node, handled by
                            // ChooseInputForm. An empty list throws here, the catch below handles
                            // it, and the failure snackbar shows.
                            when (config.key) {
                                "socialAccount" -> {
                                    (atomByKey.getForm(from) as? ChooseInputForm)?.updateSelected(list[0])
                                }

                                else -> {
                                    config.setDefaultValue(texts)
                                    config.setDefaultSubmitValue(ids)
                                    atomByKey.updateForm(from)
                                }
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }
        }
    }

    fun getSubmitValue(): List<HashMap<String, Any>> {
        return mViewModel.submitList
    }

    /**
     * Sticky delivery hands over a detail posted before this fragment registered. Removing the
     * event afterwards stops it from being delivered again. A non-CustomerDetailBean1 payload
     * throws at the cast, outside any try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            // customer detail
            EventCode.CODE_CUSTOMER_EDIT_DETAIL_CONTACT_INFO -> {
                val customerDetail = event.obj
                mViewModel.setDetail(customerDetail as CustomerDetailBean1)
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

    /**
     * Holds the contact groups (atoms). apply() attaches it to itemContentLayout.
     */
    private val formMolecular = FormMolecular()
    fun setForms(list: List<ItemForm>?) {
        // A null or empty list is ignored, so earlier definitions stay in use.
        if (!list.isNullOrEmpty()) {
            linker.clear()
            linker.addAll(list)
        }
    }

    /**
     * Form item definitions shared by apply, the detail observer and the add button. Each new
     * group gets fresh configs built from them.
     */
    private val linker: MutableList<ItemForm> = ArrayList<ItemForm>()
    private var currentIndex = 0

    /**
     * Set through addOrDeleteEnabled and checked before both adding and hiding groups.
     */
    var addOrEditEnabled: Boolean = true

    private fun apply() {
        formMolecular.removeAll()
        // The !! throws if called before the view binding exists, so this must run after the view
        // is created.
        formMolecular.setRoot(binding?.itemContentLayout!!)

        if (linker.isNotEmpty()) {
            val arrayList = ArrayList<WidgetConfig<*>>()
            linker.forEach { form ->
                arrayList.add(createConfig(form))
            }
            formMolecular.createAtomForm(arrayList)
        }
    }

    /**
     * Turns one item definition into an unfilled widget config. field becomes the key, the item is
     * attached as t, and required is true only when isRequired equals 1. Unknown or null outType
     * gives type "".
     */
    private fun createConfig(item: ItemForm): WidgetConfig<*> {
        val itemName = item.name
        val config = WidgetConfig<Any>(itemName ?: "")
        val formType: Int? = item.outType
        config.setIndex(currentIndex)
        config.setKey(item.field ?: "")
        config.t = item
        config.setRequire(item.isRequired == 1)
        when (formType) {
            //0-输入框，1-单选，2-日期，3-富文本输入，4-数字，5-多选，6-日期时间，7-单行输入框，8-多行输入框,9-图片,10-树选择
            0 -> {
                config.type = "input"
                config.setHintText("请输入" + (itemName ?: "内容"))
                config.inputType = InputType.TYPE_CLASS_TEXT
            }

            7 -> {
                config.type = "choose_input"
                config.setHintText("请选择")
                config.inputType = InputType.TYPE_CLASS_TEXT
            }

            8 -> {
                config.type = "choose_input"
                config.setHintText("请选择")
                config.inputType = InputType.TYPE_CLASS_TEXT
                // Code 8 is the multi-entry variant of 7, with five input slots. setDefaultValue
                // may raise this for longer social lists.
                config.chooseInputCount = 5
            }

            1 -> {//单选
                config.type = "choose"
                config.setHintText("请选择" + (itemName ?: "内容"))
            }

            10 -> {//树选择
                config.type = "choose_tree"
                config.setHintText("请选择" + (itemName ?: "内容"))
            }

            5 -> {//多选
                config.type = "choose_multi"
                config.setHintText("请选择" + (itemName ?: "内容"))
            }

            9 -> config.type = "image"

            2 -> {
                config.type = "datetime"
                config.setHintText("请选择日期")
            }

            6 -> {
                config.type = "datetime"
                config.setHintText("请选择日期时间")
                // Code 6 uses the datetime widget with datetype 1 to pick the time as well as the
                // date; code 2 keeps the default date type.
                config.datetype = 1
            }

            3 -> {
                config.type = "text_area"
                config.setHintText("请输入" + (itemName ?: "内容"))
                config.inputType = InputType.TYPE_CLASS_TEXT
            }

            4 -> {
                config.type = "number_widget"
                // Number widgets show "0" as the hint text.
                config.setHintText("0")
            }

            else -> config.type = ""
        }
        return config
    }

    /**
     * Walks every group in index order, hidden ones included. LinkedHashSet keeps that order.
     */
    val formValues: MutableSet<MutableList<WidgetConfig<*>>>
        get() {
            val result = LinkedHashSet<MutableList<WidgetConfig<*>>>()
            val atomCount = formMolecular.atomCount
            if (atomCount > 0) {
                for (index in 0 until atomCount) {
                    val atom = formMolecular.getAtom(index)
                    // prepareData runs before the configs are read.
                    atom.prepareData()
                    val configs = atom.configs
                    // The added config carries the string "id", the group's linkId, a current-time
                    // string, and !atom.isVisible, which lets a reader tell hidden (deleted)
                    // groups apart from live ones.
                    configs.add(
                        WidgetConfig<Any>(
                            "", "", "", null, "", atom.linkId, false, 0, "id", 0, 1, "", 0,
                            System.currentTimeMillis().toString(),
                            !atom.isVisible
                        )
                    )
                    result.add(configs)
                }
            }
            return result
        }

    /**
     * Shows or hides the add button and stores the flag that also guards deletion.
     */
    fun addOrDeleteEnabled(enabled: Boolean) {
        if (!enabled) {
            binding?.btnAddNewContact?.visibility = View.GONE
        } else {
            binding?.btnAddNewContact?.visibility = View.VISIBLE
        }
        addOrEditEnabled = enabled
    }

    /**
     * Opts this fragment into EventBus so onReceived and onReceivedSticky get events.
     */
    override fun enableEventBus(): Boolean {
        return true
    }
}
