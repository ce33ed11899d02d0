/*
 * Contract for managing a root-hosted list of FormAtom groups: creation, removal, index or key
 * lookup, and bulk refresh.
 */
package com.zl.module.common.widget.dynamic

import android.view.ViewGroup

import com.zl.module.common.widget.dynamic.config.WidgetConfig

interface MolecularAction {
    fun setRoot(rootView: ViewGroup)

    /**
     * linkId defaults to an empty string, so callers without a source form can omit it.
     */
    fun createAtomForm(configs: List<WidgetConfig<*>>, linkId: String = ""): FormAtom

    fun createAtomForm(
        configsMap: HashMap<Int, out List<WidgetConfig<*>>>,
        linkIds: HashMap<Int, String>
    )

    fun getConfigs(index: Int): List<WidgetConfig<*>>

    fun removeAtomForm(index: Int)

    fun notifyDataChangedAll()

    fun removeAll()

    fun getAtom(index: Int): FormAtom

    fun getAtomByKey(uniqueKey: String): FormAtom?

    fun findFirstConfigByFiledName(fieldName: String): WidgetConfig<*>?

    fun getKeys(): Set<String>

    fun getAtomCount(): Int
}
