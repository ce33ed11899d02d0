/*
 * Creates or edits a business opportunity through a form built at runtime from field definitions
 * supplied by the view model. afterSetContentView registers observers and then asks for the field
 * list. When the list arrives, apply() turns each field into a WidgetConfig and builds the form; a
 * detail bean passed in the intent, or one queried by id, is then copied into those configs.
 * Selector screens report their picks through EventBus, and onReceived writes the display text and
 * submit value into the matching config and refreshes its form. On confirm, every config is
 * gathered, required fields are checked, and the values are submitted as a map keyed by each
 * config's key.
 */
package com.zl.module.business.functions.create

import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiActEditBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.model.BusiForm
import com.zl.module.common.model.BusiStageBean
import com.zl.module.common.model.CurrencyBean
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.model.UserOption
import com.zl.module.common.widget.dynamic.FormMolecular
import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.common.widget.dynamic.type.ChooseInputForm
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusiEditActivity : BaseActivity<BusiActEditBinding>() {
    val mViewModel: BusiEditViewModel by viewModels()
    private val formMolecular = FormMolecular()
    /**
     * Filled by apply() with one config per field definition and cleared at the start of each
     * rebuild, so it always matches the form currently shown.
     */
    private val configs = arrayListOf<WidgetConfig<*>>()
    /**
     * Holds the last customer chosen in the customer selector, so that customer's contacts can
     * become the options of the contact field.
     */
    private var selectedCustomer: CustomerListBean? = null

    override fun getLayoutId(): Int {
        return R.layout.busi_act_edit
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Wires the close and confirm actions, then sets up the form observer and the detail observer
     * before calling queryForm. Data therefore flows field list, then form build, then detail
     * fill-in.
     */
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        binding?.toolbar?.setCloseListener {
            finish()
        }
        binding?.toolbar?.setConfirmListener {
            // getFormValues calls prepareData on each atom before reading it, so the configs hold
            // what the user has typed or picked.
            val list = getFormValues()
            val params = mutableMapOf<String, Any?>()
            // A non-empty id means an existing item is edited. For a new item the id is null, and
            // it is still put into the params.
            val id = intent.getStringExtra("id")
            params["id"] = id
            // Only the first missing required field is reported, because every branch also checks
            // tips.isEmpty(). If fields A and B are both blank, the message names only A.
            var tips = ""
            list.forEach {
                if (it.isRequire) {
                    // An empty string and a null both count as missing. A non-String value, such
                    // as a number, always passes the check.
                    if (it.defaultSubmitValue is String && (it.defaultSubmitValue as String).isEmpty() && tips.isEmpty()) {
                        tips = "请填写${it.labelText}"
                    } else if (it.defaultSubmitValue == null && tips.isEmpty()) {
                        tips = "请填写${it.labelText}"
                    }
                }
                // Every config is written into params, required or not, under its key as the
                // string form of its submit value.
                params[it.key] = it.defaultSubmitValue.toString()
            }
            if (tips.isNotEmpty()) {
                mViewModel.showSnackbar(tips)
            } else {
                Log.d("BusiEdit", "商机 --> submit data:$params")
                startLoading()
                // The callback gets a success flag and a message. The message is shown in both
                // cases, and the follow-up steps run only on success.
                mViewModel.submit(params) { state, msg ->
                    stopLoading(0)
                    mViewModel.showSnackbar(msg)
                    if (state) {
                        // A new item posts the add event with no payload. An edited item posts the
                        // edit event carrying its id, so listeners know which entry changed.
                        if (id.isNullOrEmpty()) {
                            EventBus.getDefault().post(BusEvent(EventCode.CODE_BUSI_ADD_SUCCESS))
                        } else {
                            EventBus.getDefault()
                                .post(BusEvent(EventCode.CODE_BUSI_EDIT_SUCCESS, id))
                        }
                        // Closing is delayed by one second, which leaves the snackbar on screen
                        // before the activity finishes.
                        lifecycleScope.launch {
                            delay(1000)
                            finish()
                        }
                    }
                }
            }
        }
        // This loading indicator covers the form request and is stopped by the first emission of
        // the form observer.
        startLoading()
        mViewModel.observeForm().observe(this) {
            stopLoading()
            // A null or empty field list builds no form at all, and the screen stays without
            // inputs.
            if (it.isNullOrEmpty()) return@observe
            // apply() must run before any detail is applied, because the detail observer reads its
            // configs from the atoms that apply() creates.
            apply()
            val id = intent.getStringExtra("id")
            if (id.isNullOrEmpty()) {
                // With no id, a detail bean may still arrive as a serializable extra. It is handed
                // to the view model, and the screen is titled as an edit.
                val detail: BusiDetailBean? = intent.getSerializableExtra("detail") as? BusiDetailBean
                detail?.apply {
                    mViewModel.setBusiDetail(this)
                    binding?.toolbar?.setTitle("编辑商机")
                }
            } else {
                binding?.toolbar?.setTitle("编辑商机")
                startLoading()
                // The callback only stops the loading indicator. The queried detail itself reaches
                // the screen through observeDetail.
                mViewModel.query(id) {
                    stopLoading()
                }
            }
        }
        mViewModel.observeDetail().observe(this) {
            // Storing the id in the intent makes a later confirm submit as an edit and post the
            // edit event.
            intent.putExtra("id", it.id)
            // Only the configs of the atom at index 0 are filled from the detail.
            val f0 = formMolecular.getConfigs(0)
            // For reference fields, the readable name goes to defaultValue and the raw id to
            // defaultSubmitValue. For example, stage shows stageName but submits stage.
            f0.forEach { item ->
                when (item.key) {
                    "custId" -> {
                        item.defaultValue = it.custName ?: ""
                        item.defaultSubmitValue = it.custId ?: ""
                    }

                    "stage" -> {
                        item.defaultValue = it.stageName ?: ""
                        item.defaultSubmitValue = it.stage ?: ""
                    }

                    "endDate" -> {
                        item.defaultValue = it.endDate ?: ""
                        item.defaultSubmitValue = it.endDate ?: ""
                    }

                    "salesAmount" -> {
                        item.defaultValue = it.salesAmount ?: ""
                        item.defaultSubmitValue = it.salesAmount ?: ""
                    }

                    "opportunityName" -> {
                        item.defaultValue = it.opportunityName ?: ""
                        item.defaultSubmitValue = it.opportunityName ?: ""
                    }

                    "opportunityType" -> {
                        item.defaultValue = it.opportunityTypeName ?: ""
                        item.defaultSubmitValue = it.opportunityType ?: ""
                    }

                    "opportunitySource" -> {
                        item.defaultValue = it.opportunitySourceName ?: ""
                        item.defaultSubmitValue = it.opportunitySource ?: ""
                    }

                    "remark" -> {
                        item.defaultValue = it.remark ?: ""
                        item.defaultSubmitValue = it.remark ?: ""
                    }

                    "custLinkerId" -> {
                        item.defaultValue = it.linkerName ?: ""
                        item.defaultSubmitValue = it.custLinkerId ?: ""
                        // The contact chooser gets a single option built from the detail's current
                        // contact. Its form is refreshed right away, so the option list and the
                        // shown value agree.
                        val list = arrayListOf<UserOption>()
                        list.add(UserOption(it.custLinkerId, it.linkerName))
                        val form = item.t as? BusiForm
                        form?.options = list
                        val atom =
                            formMolecular.getAtomByKey(item.uniqueKey)
                        atom?.updateForm(item.uniqueKey)
                    }

                    "currency" -> {
                        item.defaultValue = it.currencyName ?: ""
                        // currency is converted to a string before use as a submit value; a null
                        // becomes an empty string.
                        item.defaultSubmitValue = it.currency?.toString() ?: ""
                    }

                    "exchangeRate" -> {
                        item.defaultValue = it.exchangeRate ?: ""
                        item.defaultSubmitValue = it.exchangeRate ?: ""
                    }

                    else -> {
                        // Any other key is looked up in a JSON copy of the detail bean, so a
                        // config whose key matches a bean property is filled without a dedicated
                        // branch. A missing property gives an empty string.
                        val obj = JSON.toJSONString(it)
                        val json = JSON.parseObject(obj)
                        item.defaultValue = json.getString(item.key) ?: ""
                        item.defaultSubmitValue = json.getString(item.key) ?: ""
                    }
                }
            }
            // All forms are redrawn once, after every config has been updated.
            formMolecular.notifyDataChangedAll()
        }
        // Called last, so both observers are already registered when the field list or the detail
        // is emitted.
        mViewModel.queryForm()
    }

    /**
     * Exposes the same list that apply() fills and passes to the form builder.
     */
    fun getConfigs() = configs

    /**
     * Rebuilds the form from scratch. Clearing configs and removing all atoms first keeps a
     * repeated call from duplicating widgets. binding must be non-null here.
     */
    private fun apply() {
        configs.clear()
        formMolecular.removeAll()
        formMolecular.setRoot(binding!!.contentLayout)
        mViewModel.observeForm().value?.apply {
            // Because the scope function is inline, this return leaves apply() itself, skipping
            // form creation.
            if (isEmpty()) return

            forEach {
                // fieldTypes 7, 8 and 12 keep this default. They differ only in chooseInputCount:
                // unset, 5 and 1.
                var type = "choose_input"
                val config =
                    WidgetConfig<Any>(it.fieldText ?: "")
                config.key = it.submitFieldName ?: ""
                config.t = it
                // A field is required only when required equals exactly 1; any other value or null
                // makes it optional.
                config.isRequire = (it.required == 1)
                // This fallback label is used only in hint texts. The config label itself falls
                // back to an empty string.
                val fieldText = it.fieldText ?: "内容"
                when (it.fieldType) {
                    0 -> {
                        type = "input"
                        config.hintText = "请输入${fieldText}"
                        config.inputType = EditorInfo.TYPE_CLASS_TEXT
                    }

                    1 -> {
                        type = "choose"
                        config.hintText = "请选择${fieldText}"
                    }

                    2 -> {
                        type = "datetime"
                        config.hintText = "请选择日期"
                    }

                    3 -> {
                        type = "text_area"
                        config.hintText = "请输入${fieldText}"
                        config.inputType = EditorInfo.TYPE_CLASS_TEXT
                    }

                    4 -> {
                        type = "number_widget"
                        config.hintText = "0"
                    }

                    5 -> {
                        type = "choose_multi"
                        config.hintText = "请选择${fieldText}"
                    }

                    // fieldType 6 uses the same widget as type 2, with datetype set to 1.
                    6 -> {
                        type = "datetime"
                        config.hintText = "请选择日期时间"
                        config.datetype = 1
                    }

                    7 -> {
                        config.hintText = "请选择"
                        config.inputType = EditorInfo.TYPE_CLASS_TEXT
                    }

                    8 -> {
                        config.hintText = "请选择"
                        config.inputType = EditorInfo.TYPE_CLASS_TEXT
                        config.chooseInputCount = 5
                    }

                    9 -> {
                        type = "image"
                    }

                    10 -> {
                        type = "choose_tree"
                        config.hintText = "请选择${fieldText}"
                    }

                    11 -> {
                        // fieldType 11 is configured exactly like type 1.
                        type = "choose"
                        config.hintText = "请选择${fieldText}"
                    }

                    12 -> {
                        config.hintText = "请选择"
                        config.inputType = EditorInfo.TYPE_CLASS_TEXT
                        config.chooseInputCount = 1
                    }

                    else -> {
                        // An unrecognised fieldType leaves the config with an empty type, and it
                        // is still added to the list.
                        type = ""
                    }
                }
                config.type = type
                configs.add(config)
            }
            // The whole config list is handed over once, after every field has been converted.
            formMolecular.createAtomForm(configs)
        }

    }

    /**
     * Collects configs atom by atom in index order into one flat list. It returns an empty list
     * when no form has been built.
     */
    fun getFormValues(): List<WidgetConfig<*>> {
        val list = arrayListOf<WidgetConfig<*>>()
        val count = formMolecular.getAtomCount()
        if (count > 0) {
            for (index in 0 until count) {
                val atom = formMolecular.getAtom(index)
                atom.prepareData()
                list.addAll(atom.getConfigs())
            }
        }
        return list
    }

    /**
     * Returning true lets the base activity register this screen, so onReceived gets selector
     * results.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            // dictionary / tree node selection
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                if (event.obj != null) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val obj = event.obj as Map<String, Any>
                        val key = obj["from"] as String
                        val list = obj["list"] as MutableList<Node<*>>
                        val atom = formMolecular.getAtomByKey(key)
                        val config = atom?.getConfig(key)
                        if (config != null) {
                            // Picks are joined with commas and the trailing comma is trimmed. For
                            // example, dictionary entries k1/v1 and k2/v2 give ids "k1,k2" and
                            // names "v1,v2". Dictionary nodes use dictKey and dictValue, and other
                            // nodes use id and text.
                            var ids = ""
                            var names = ""
                            list.forEach { item ->
                                if (item.t is FieldDictionary) {
                                    val dict = item.t as FieldDictionary
                                    ids += dict.dictKey + ","
                                    names += dict.dictValue + ","
                                } else {
                                    ids += item.id + ","
                                    names += item.text + ","
                                }
                            }
                            if (ids.endsWith(",")) ids = ids.substring(0, ids.length - 1)
                            if (names.endsWith(",")) names = names.substring(0, names.length - 1)
                            // For socialType, no joined text is written. Each picked node is
                            // passed to the ChooseInputForm, which keeps its own selection.
                            if (config.key != "socialType") {
                                config.defaultValue = names
                                config.defaultSubmitValue = ids
                                atom?.updateForm(key)
                            } else {
                                list.forEach { item ->
                                    val form = atom?.getForm(key)
                                    if (form is ChooseInputForm) {
                                        form.updateSelected(item)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A payload of the wrong shape ends up here and is reported with a
                        // snackbar instead of ending the app.
                        e.printStackTrace()
                        mViewModel.showSnackbar("获取选项数据失败")
                    }
                }
            }

            // selector result, may carry a currency
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                if (event.obj is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val obj = event.obj as Map<String, Any>
                    val key = obj["from"] as String
                    val list = obj["list"]!! as MutableList<SelectorBean>
                    val atom = formMolecular.getAtomByKey(key)
                    val config = atom?.getConfig(key)
                    if (config != null) {
                        var keys = ""
                        var names = ""
                        list.forEach {
                            keys += it.keyOrId + ","
                            names += it.text.toString() + ","
                        }
                        if (keys.endsWith(",")) {
                            keys = keys.substring(0, keys.length - 1)
                        }
                        if (names.endsWith(",")) {
                            names = names.substring(0, names.length - 1)
                        }
                        config.defaultValue = names
                        config.defaultSubmitValue = keys
                        // Only the first pick's payload is checked. If it is a currency, the
                        // exchange-rate field gets that currency's automatic rate, or an empty
                        // string when the rate is null.
                        if (list.size > 0) {
                            val t = list[0].t
                            if (t is CurrencyBean) {
                                val exchangeRate = formMolecular.findFirstConfigByFiledName("exchangeRate")
                                if (exchangeRate != null) {
                                    exchangeRate.defaultSubmitValue = t.rateValueAuto ?: ""
                                    exchangeRate.defaultValue = t.rateValueAuto ?: ""
                                    atom?.updateForm(exchangeRate.uniqueKey)
                                }
                            }
                        }
                    }
                    // The form for key is refreshed even when no config was found for it.
                    atom?.updateForm(key)
                }
            }

            // customer selection, also refreshes the contact options
            EventCode.CODE_CUSTOMER_SELECTOR_RESULT -> {
                @Suppress("UNCHECKED_CAST")
                val obj = event.obj as Map<String, Any>
                val key = obj["from"] as String
                @Suppress("UNCHECKED_CAST")
                val list = obj["list"] as? List<CustomerListBean>
                val atom = formMolecular.getAtomByKey(key)
                val config = atom?.getConfig(key)
                if (config != null) {
                    // Only the first customer in the list is used; an empty list leaves the config
                    // unchanged.
                    if (!list.isNullOrEmpty()) {
                        selectedCustomer = list[0]
                        config.defaultValue = list[0].fullname ?: ""
                        config.defaultSubmitValue = list[0].id?.toString() ?: ""
                        // The contact options are rebuilt from the chosen customer's contacts as
                        // id and name pairs.
                        val options = arrayListOf<UserOption>()
                        selectedCustomer?.custLinkVos?.forEach {
                            options.add(UserOption(it.id, it.linker))
                        }
                        val linker = formMolecular.findFirstConfigByFiledName("custLinkerId")
                        val form = linker?.t as? BusiForm
                        form?.options = options
                        // When the customer has no contacts, the options list is set to empty and
                        // the previous contact value is cleared from the config.
                        if (options.size > 0) {
                            if (linker != null) {
                                // The first contact is preselected, as both the submit key and the
                                // shown name.
                                linker.defaultSubmitValue = options[0].dictKey ?: ""
                                linker.defaultValue = options[0].dictValue ?: ""
                            }
                        } else if (linker != null) {
                            linker.defaultSubmitValue = ""
                            linker.defaultValue = ""
                        }
                        if (linker != null) {
                            atom?.updateForm(linker.uniqueKey)
                        }
                    }
                }
                atom?.updateForm(key)
            }

            // stage selection
            EventCode.CODE_STAGE_SELECTOR_RESULT -> {
                @Suppress("UNCHECKED_CAST")
                val obj = event.obj as Map<String, Any>
                val key = obj["from"] as String
                val list = obj["list"] as MutableList<BusiStageBean>
                val atom = formMolecular.getAtomByKey(key)
                val config = atom?.getConfig(key)
                // joinToString adds no trailing separator. A null id or name becomes an empty
                // entry, so stages with ids 3 and null give "3,".
                val ids = list.joinToString(",") {
                    it.id?.toString() ?: ""
                }
                val names = list.joinToString(",") {
                    it.stageName ?: ""
                }
                config?.defaultValue = names
                config?.defaultSubmitValue = ids
                atom?.updateForm(key)
            }
        }
    }

    override fun onActDestory() {

    }
}
