/*
 * Manages one group of dynamic form widgets inside a ViewGroup. It builds a BaseForm subclass for
 * each WidgetConfig type, attaches its view, and indexes it under a generated key. Callers first
 * get a form from createForm and then pass it to addForm. addForm assigns the key, stores the form
 * in both the key set and the key-to-form map, and pushes the config's hint, default value,
 * options, date type and label into the form through updateForm. Keys come from a counter shared
 * by every instance through the companion object, so they stay unique across groups.
 */
package com.zl.module.common.widget.dynamic

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zl.module.common.R
import com.zl.module.common.model.BusiForm
import com.zl.module.common.model.ItemForm
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.common.widget.dynamic.type.BaseForm
import com.zl.module.common.widget.dynamic.type.ChooseForm
import com.zl.module.common.widget.dynamic.type.ChooseInputForm
import com.zl.module.common.widget.dynamic.type.DateTimeForm
import com.zl.module.common.widget.dynamic.type.ImageChooseForm
import com.zl.module.common.widget.dynamic.type.LineForm
import com.zl.module.common.widget.dynamic.type.MultiImageChooseForm
import com.zl.module.common.widget.dynamic.type.MultiInputForm
import com.zl.module.common.widget.dynamic.type.NormalInputForm
import com.zl.module.common.widget.dynamic.type.NumberWidgetForm
import com.zl.module.common.widget.dynamic.type.TextAreaForm
import com.zl.module.common.widget.dynamic.type.TreeChooseForm
import com.zl.module.common.widget.dynamic.type.UploadFileForm
import com.zl.module.common.widget.dynamic.type.ability.ChooseAbility
import com.zl.module.common.widget.dynamic.type.ability.DateTimeAbility
import com.zl.module.common.widget.dynamic.type.ability.InputAbility

/**
 * 自定义表单的分组原子
 */
class FormAtom(val atomLayout: ViewGroup) : AtomAction {
    var linkId = ""

    /**
     * The key-to-form map and the key set are kept in step: addForm adds to both and remove clears
     * both. HashMap iteration order is unspecified, so bulk operations do not follow insertion
     * order.
     */
    private val formMaps = hashMapOf<String, BaseForm>()
    private val keySet = mutableSetOf<String>()

    var isVisible = true
        private set


    override var index: Int = 0

    fun bindLinkId(id: String) {
        this.linkId = id
    }

    /**
     * Maps config.type onto a form class; an unknown type throws NullPointerException. The
     * multi-image form gets max 3 and the multi choose form gets max -1. choose_input becomes
     * multi with max chooseInputCount only when that count exceeds 1, so a count of 1 or 0 gives
     * single mode. The form is not added to the layout here.
     */
    override fun createForm(config: WidgetConfig<*>): BaseForm {
        val form = when (config.type) {
            DynamicType.TYPE_INPUT_MULTI -> MultiInputForm(atomLayout.context)
            DynamicType.TYPE_DATE_TIME -> DateTimeForm(atomLayout.context)
            DynamicType.TYPE_INPUT -> NormalInputForm(atomLayout.context)
            DynamicType.TYPE_IMAGE -> ImageChooseForm(atomLayout.context)
            DynamicType.TYPE_IMAGE_MULTI -> MultiImageChooseForm(atomLayout.context).apply { max = 3 }
            DynamicType.TYPE_CHOOSE_TREE -> TreeChooseForm(atomLayout.context).apply { isTree = true }
            DynamicType.TYPE_CHOOSE -> ChooseForm(atomLayout.context)
            DynamicType.TYPE_CHOOSE_MULTI -> ChooseForm(atomLayout.context).apply { max = -1 }
            DynamicType.TYPE_TEXT_AREA -> TextAreaForm(atomLayout.context)
            DynamicType.TYPE_NUMBER_WIDGET -> NumberWidgetForm(atomLayout.context)
            DynamicType.TYPE_UPLOAD_MULTI -> UploadFileForm(atomLayout.context)
            DynamicType.TYPE_LINE -> LineForm(atomLayout.context)
            DynamicType.TYPE_CHOOSE_INPUT -> ChooseInputForm(atomLayout.context).apply {
                if (config.chooseInputCount > 1) {
                    setMulti()
                    setMax(config.chooseInputCount)
                } else setNotMulti()
            }
            else -> null
        }
        if (form == null) throw NullPointerException("未找到对应类型表单")
        // The form's lifecycleObserver is registered only when the layout's context is a
        // FragmentActivity; other contexts leave it unregistered.
        if (atomLayout.context is FragmentActivity) {
            (atomLayout.context as FragmentActivity).lifecycle.addObserver(form.lifecycleObserver)
        }
        return form
    }

    override fun getForm(uniqueKey: String): BaseForm? {
        return formMaps[uniqueKey]
    }

    /**
     * The view is attached before the key exists. The key is written into the config only when the
     * form has one, but the form is stored in the map either way.
     */
    override fun addForm(form: BaseForm) {
        atomLayout.addView(form.view)
        val key = generateUniqueKey()
        form.config?.uniqueKey = key
        keySet.add(key)
        formMaps[key] = form
        updateForm(form)
    }

    override fun updateForm(form: BaseForm) {
        // Applies the config to whichever delegates the form supports; a form matching several
        // ability checks gets each one applied. A null hint or default becomes an empty string,
        // and a default of 5 is shown as "5".
        form.onValueInit()
        if (form is InputAbility) {
            form.getInputDelegate().setHint(form.config?.hintText ?: "")
            form.getInputDelegate().setText(form.config?.defaultValue?.toString() ?: "")
        }
        if (form is ChooseAbility) {
            form.getChooseDelegate().setHint(form.config?.hintText ?: "")
            form.getChooseDelegate().setText(form.config?.defaultValue?.toString() ?: "")
        }
        if (form is DateTimeAbility) {
            form.getDatetimeDelegate().setHint(form.config?.hintText ?: "")
            form.getDatetimeDelegate().setText(form.config?.defaultValue?.toString() ?: "")
        }
        // Options are set only when config.t is ItemForm or BusiForm; any other payload leaves the
        // choose form's options unchanged.
        if (form is ChooseForm) {
            val item = form.config?.t
            if (item is ItemForm) {
                form.setOptions(item.options)
            } else if (item is BusiForm) {
                form.setOptions(item.options)
            }
        }
        if (form is DateTimeForm) {
            // A missing datetype falls back to 0.
            form.setType(form.config?.datetype ?: 0)
        }
        if (form.config?.isRequire!!) {
            // Required fields get a label built from "*" styled with the red_c4 color, followed by
            // the label text.
            form.getFormLabelDelegate()?.setLabel(SpanUtils().apply {
                append("*")
                setForegroundColor(ContextCompat.getColor(atomLayout.context, R.color.red_c4))
                append((form.config?.labelText ?: ""))
            }.create())
        } else {
            form.getFormLabelDelegate()?.setLabel(form.config?.labelText ?: "")
        }
    }

    override fun updateForm(uniqueKey: String) {
        // Unknown keys are ignored.
        getForm(uniqueKey)?.run {
            updateForm(this)
        }
    }



    override fun prepareData() {
        formMaps.values.forEach { it.prepareData() }
    }

    val configs: MutableList<WidgetConfig<*>>
        @JvmName("configs") get() = getConfigs()

    /**
     * Builds a new list on each call from the forms that have a config, in map iteration order;
     * the configs property returns the same result under the Java name configs().
     */
    override fun getConfigs(): MutableList<WidgetConfig<*>> {
        return mutableListOf<WidgetConfig<*>>().apply {
            formMaps.values.forEach {
                it.config?.run {
                    add(it.config!!)
                }
            }
        }
    }

    override fun getConfig(uniqueKey: String): WidgetConfig<*>? {
        return getForm(uniqueKey)?.config
    }

    override fun getUniqueKeyByConfig(config: WidgetConfig<*>): String? {
        // Scans linearly, comparing with == (equals), and returns the first match in map order or
        // null.
        formMaps.forEach {
            if (it.value.config == config) {
                return it.key
            }
        }
        return null
    }

    override fun updateAll() {
        // Only reruns onValueInit; unlike updateForm(form), it does not reapply hints, defaults,
        // options or labels.
        formMaps.forEach {
            it.value.onValueInit()
        }
    }

    override fun remove() {
        // Removes every child view of atomLayout, not only the form views, then forgets all keys.
        // lastKey is not reset, so later keys stay larger than the removed ones.
        atomLayout.removeAllViews()
        formMaps.clear()
        keySet.clear()
    }

    private fun generateUniqueKey(): String {
        // Keys are millisecond timestamps bumped until unused, e.g. two adds at time 1000 give
        // keys "1000" and "1001". They go on past the last key that any atom gave out, since
        // getAtomByKey finds an atom by the key of one of its forms.
        var time = maxOf(System.currentTimeMillis(), lastKey + 1)
        // 同一毫秒内添加多个表单时避免键重复
        while (keySet.contains(time.toString())) time++
        lastKey = time
        return time.toString()
    }

    /**
     * Returns the live set, so later addForm and remove calls show through to anyone holding the
     * result.
     */
    override fun getKeys(): Set<String> = keySet

    fun markVisible(visible: Boolean) {
        this.isVisible = visible
        // Hiding also marks each current form as deleted, and showing clears that mark, so the
        // flag follows visibility for the forms present at the call.
        if (visible) {
            formMaps.forEach {
                it.value.show()
                it.value.markAsDelete(false)
            }
        } else {
            formMaps.forEach {
                it.value.hide()
                it.value.markAsDelete(true)
            }
        }
    }

    fun updateLabel(label: String) {
        formMaps.forEach {
            // Only LineForm entries are relabeled, in both their config and their displayed label.
            if (it.value is LineForm) {
                it.value.config?.labelText = label
                it.value.getFormLabelDelegate()?.setLabel(label)
            }
        }
    }

    companion object {
        // The last key that any atom gave out.
        private var lastKey = 0L
    }
}
