/*
 * Builds a dynamic form from a list of ItemForm field definitions and fills its values from an
 * edit detail or from selector results. setForms stores the definitions, and apply() turns each
 * one into a WidgetConfig with a widget type and hint, then has FormMolecular create all widgets
 * inside contentLayout. A sticky EventBus event hands a ClewListBean to the view model, and the
 * LiveData observer copies its fields into the matching configs before refreshing. Selector result
 * events write the joined keys and texts into the config whose key equals the event's "from".
 * getFormValues gathers every atom's configs, and the Next button defers to the host activity.
 */
package com.zl.module.clew.functions.add

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewFragmentAddBasicInfoBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.ItemForm
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.widget.dynamic.FormMolecular
import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.common.widget.dynamic.type.ChooseInputForm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClewAddBasicInfoFragment : BaseFragment<ClewFragmentAddBasicInfoBinding>() {

    /**
     * Fragment-scoped view model that holds the detail LiveData and the submit map returned by
     * getSubmitValue.
     */
    private val mViewModel: ClewAddBasicInfoViewModel by viewModels()
    private val formMolecular = FormMolecular()
    /**
     * Last non-empty definitions passed to setForms; apply() rebuilds the whole form from this
     * list.
     */
    private val customer = mutableListOf<ItemForm>() //所有
    /**
     * One config per definition, in definition order, refilled by apply() and exposed unchanged
     * through getConfigs.
     */
    private val configs = mutableListOf<WidgetConfig<*>>()

    override fun getLayoutId(): Int {
        return R.layout.clew_fragment_add_basic_info
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun enableEventBus(): Boolean {
        return true
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Wires the view model's message output to the screen, which the showSnackbar calls in the
        // selector handlers below depend on.
        observableToastAndSnackbar(getViewModel())

        mViewModel.getBasicInfoForm()
        setClick(binding?.btnNext)

        // Fires when setDetail receives a ClewListBean from the sticky event and is bound to the
        // view's lifecycle.
        mViewModel.observeDetail().observe(viewLifecycleOwner, Observer {
            val info = it
            //回显值
            for (config in formMolecular.getConfigs(0)) {
                when (config.key) {
                    "website" -> {
                        config.defaultValue = info.website ?: ""
                        config.defaultSubmitValue = info.website ?: ""
                    }
                    "fullname" -> {
                        config.defaultValue = info.fullname ?: ""
                        config.defaultSubmitValue = info.fullname ?: ""
                    }
                    "countryId" -> {
                        // Country shows its name but submits its id, so the two defaults differ
                        // here.
                        config.defaultValue = info.countryName ?: ""
                        // A null countryId falls back to empty text.
                        config.defaultSubmitValue = info.countryId?.toString() ?: ""
                    }
                    "resourceId" -> {
                        // Same split as the country field: the resource text is shown and
                        // resourceId is submitted.
                        config.defaultValue = info.resource ?: ""
                        config.defaultSubmitValue = info.resourceId ?: ""
                    }
                    "leadsName" -> {
                        config.defaultValue = info.leadsName ?: ""
                        config.defaultSubmitValue = info.leadsName ?: ""
                    }
                    "addrs" -> {
                        config.defaultValue = info.addrs ?: ""
                        config.defaultSubmitValue = info.addrs ?: ""
                    }
                    "keyWords" -> {
                        config.defaultValue = info.keyWords ?: ""
                        config.defaultSubmitValue = info.keyWords ?: ""
                    }
                    "remark" -> {
                        config.defaultValue = info.remark ?: ""
                        config.defaultSubmitValue = info.remark ?: ""
                    }
                }
            }

            // A single refresh runs after every default is set, rather than one refresh per field.
            formMolecular.notifyDataChangedAll()
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Requires the host to be ClewAddOrEditActivity, because the cast throws for any other
            // activity.
            R.id.btnNext -> {
                (activity as ClewAddOrEditActivity).toNext()
            }
        }
    }

    /**
     * Returns the view model's own map, so changes a caller makes also change the map the view
     * model holds.
     */
    fun getSubmitValue(): HashMap<String, Any> {
        return mViewModel.submitMap
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_NORMAL_SELECTOR_RESULT -> {
                // obj must be a Map with a String "from" (the field key) and a "list"; any other
                // shape throws in the casts, which the catch below turns into a snackbar.
                if (event.obj == null) return
                try {
                    val info = event.obj
                    val obj = (info as Map<*, *>)
                    val from = obj["from"] as String
                    val list = obj["list"] as MutableList<SelectorBean>
                    //更新字段
                    val atomByKey = formMolecular.getAtomByKey(from)
                    // The config is looked up by the same key that apply() took from
                    // ItemForm.field.
                    val widgetConfig = atomByKey?.getConfig(from)
                    if (widgetConfig != null) {
                        var key = ""
                        var value = ""
                        // Example: items (1,"A") and (2,"B") give key "1,2," and value "A,B,", and
                        // the trim below turns these into "1,2" and "A,B"; an empty list leaves
                        // both "".
                        list.forEach {
                            key += "${it.keyOrId},"
                            value += "${it.text},"
                        }
                        if (key.endsWith(",")) key=key.substring(0,key.length-1)
                        if (value.endsWith(",")) value=value.substring(0,value.length-1)

                        widgetConfig.defaultValue = value
                        widgetConfig.defaultSubmitValue = key
                    }
                    // Redraws the field with the new defaults; it is skipped when no atom owns
                    // this key.
                    atomByKey?.updateForm(from)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mViewModel.showSnackbar("获取选项数据失败")
                }
            }
            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                if (event.obj == null) return
                try {
                    val info = event.obj
                    val obj = (info as Map<*, *>)
                    val from = obj["from"] as String
                    // Same payload shape as the plain selector, but the list holds tree nodes.
                    val list = obj["list"] as MutableList<Node<FieldDictionary>>

                    //更新字段
                    val atomByKey = formMolecular.getAtomByKey(from)
                    val widgetConfig = atomByKey?.getConfig(from)
                    if (widgetConfig != null) {
                        var key = ""
                        var value = ""
                        list.forEach {
                            // Nodes that carry a FieldDictionary contribute dictKey and dictValue,
                            // and other nodes fall back to their id and text.
                            if (it.t is FieldDictionary) {
                                val dict = it.t as FieldDictionary
                                key += "${dict.dictKey},"
                                value += "${dict.dictValue},"
                            } else {
                                key += "${it.id},"
                                value += "${it.text},"
                            }

                        }
                        if (key.endsWith(",")) key=key.substring(0,key.length-1)
                        if (value.endsWith(",")) value=value.substring(0,value.length-1)

                        // For socialType the joined strings are not written; instead, each chosen
                        // node is marked selected on the ChooseInputForm so several choices can be
                        // shown.
                        when (widgetConfig.key) {
                            "socialType" -> {
                                //社媒类型，选项回显多个选择
                                list.forEach {
                                    val atomForm = atomByKey?.getForm(from)
                                    // A form of any other type is ignored, so nothing changes for
                                    // that field.
                                    if (atomForm is ChooseInputForm) {
                                        atomForm.updateSelected(it)
                                    }
                                }
                            }
                            else -> {
                                widgetConfig.defaultValue = value
                                widgetConfig.defaultSubmitValue = key
                                atomByKey?.updateForm(from)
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

    /**
     * Sticky so a detail posted before this fragment registers is still delivered; removing it
     * afterwards stops it being handled again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceivedSticky(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_CLEW_EDIT_DETAIL_BASIC_INFO -> {
                // Throws if obj is not a ClewListBean.
                mViewModel.setDetail(event.obj as ClewListBean)
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

    fun setForms(customer: List<ItemForm>?) {
        // Null or empty input returns early and leaves the current form and configs as they were.
        if (customer.isNullOrEmpty()) return
        this.customer.clear()
        this.customer.addAll(customer)
        apply()
    }

    fun getConfigs() = configs

    private fun apply() {
        configs.clear()
        // Clearing both the configs and the existing widgets keeps repeated calls from stacking
        // duplicate fields.
        formMolecular.removeAll()
        // Needs a created view: the !! throws when binding is null.
        formMolecular.setRoot(binding?.contentLayout!!)
        if (customer.isNullOrEmpty()) return

        customer.forEach {
            val outType = it.outType //0 输入框 1 选择 2 时间 3 长文本 4 数字 5 多选 6 日期时分 7 单选 8 选择通讯 9 图片 10 区域树
            // Falls back to a generic word when the name is null.
            var hintText = it.name ?: "内容"
            val config =
                WidgetConfig<ItemForm>(
                    labelText = it.name ?: ""
                )
            // This key links the field to the detail observer's cases and to the selector events'
            // "from".
            config.key = it.field ?: ""
            config.t = it

            // Only a value of exactly 1 marks the field as required.
            config.isRequire = it.isRequired == 1

            // Example: outType 1 with name "X" gives hint prefix+"X" and type "choose"; an outType
            // not listed gives type "", but its config is still added.
            val type = when (outType) {
                0 -> {
                    config.hintText = "请输入${hintText}"
                    config.inputType = InputType.TYPE_CLASS_TEXT
                    "input"
                }
                1 -> {
                    config.hintText = "请选择${hintText}"
                    "choose"
                }
                2 -> {
                    config.hintText = "请选择日期"
                    "datetime"
                }
                3 -> {
                    config.hintText = "请输入${hintText}"
                    config.inputType = InputType.TYPE_CLASS_TEXT
                    "text_area"
                }
                4 -> {
                    // Number widgets show "0" as the hint instead of the field name.
                    config.hintText = "0"
                    "number_widget"
                }
                5 -> {
                    config.hintText = "请选择${hintText}"
                    "choose_multi"
                }
                6 -> {
                    config.hintText = "请选择日期时间"
                    // Shares the "datetime" type with outType 2 and is told apart only by datetype
                    // 1.
                    config.datetype = 1
                    "datetime"
                }
                7 -> {
                    config.hintText = "请选择"
                    config.inputType = InputType.TYPE_CLASS_TEXT
                    "choose_input"
                }
                8 -> {
                    //选择通讯方式
                    config.hintText = "请选择"
                    config.inputType = InputType.TYPE_CLASS_TEXT


                    // Differs from outType 7 only in this count of 5 and shares the "choose_input"
                    // type.
                    config.setChooseInputCount(5)

                    "choose_input"
                }
                // No hint or input type is set for images.
                9 -> {
                    //上传图片
                    "image"
                }
                10 -> {
                    //区域树
                    config.hintText = "请选择${hintText}"
                    "choose_tree"
                }

                else -> {
                    ""
                }

            }
            config.type = type

            configs.add(config)


        }
        // Widgets are created in one pass from the full list, after every config has been built.
        formMolecular.createAtomForm(configs)
    }

    /**
     * 获取当前form中的值
     */
    fun getFormValues(): MutableList<WidgetConfig<*>> {
        val mList: MutableList<WidgetConfig<*>> = ArrayList()
        val count = formMolecular.atomCount
        // With zero atoms the result is an empty list.
        if (count > 0) {
            for (i in 0 until count) {//原子个数应该等于当前大类所包含的组件形式个数
                val atom = formMolecular.getAtom(i)
                // prepareData runs on each atom before its configs are read, and the result joins
                // all atoms' configs in atom order.
                atom.prepareData()

                mList.addAll(atom.configs) //更新整表单列表
            }
        }
        return mList
    }
}
