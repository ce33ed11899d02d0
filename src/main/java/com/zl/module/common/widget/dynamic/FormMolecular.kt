/*
 * Builds and tracks a list of form groups, each a vertical LinearLayout added to a root ViewGroup
 * and wrapped in a FormAtom that holds widgets made from one config list. setRoot must come before
 * createAtomForm, because each new container takes mRoot's context and is attached to mRoot. Each
 * atom is stamped with its position in atomList and a link id. Lookups by index, key or field name
 * all scan atomList in insertion order, and atom visibility drives the visible count and the
 * numbered labels.
 */
package com.zl.module.common.widget.dynamic

import android.view.ViewGroup
import android.widget.LinearLayout

import com.zl.module.common.widget.dynamic.config.WidgetConfig

class FormMolecular : MolecularAction {
    var mRoot: ViewGroup? = null
    val atomList: MutableList<FormAtom> = arrayListOf()

    override fun setRoot(rootView: ViewGroup) {
        mRoot = rootView
    }

    override fun createAtomForm(
        configs: List<WidgetConfig<*>>,
        linkId: String/*用来标记源表表单*/
    ): FormAtom {
        // An empty config list throws NullPointerException rather than producing an empty group.
        if (configs.isEmpty()) {
            throw NullPointerException("表单配置:configs 为空")
        }
        // 构建一个新的root容器
        val llContainer = LinearLayout(mRoot?.context)
        llContainer.orientation = LinearLayout.VERTICAL
        llContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mRoot?.addView(llContainer)

        val formAtom = FormAtom(llContainer)
        configs.forEach {
            val engineForm = formAtom.createForm(it)
            engineForm.config = it
            formAtom.addForm(engineForm)
        }
        // The index is set before the add, so it equals the atom's list position; for example, a
        // third atom gets 2.
        formAtom.index = atomList.size
        formAtom.bindLinkId(linkId)
        atomList.add(formAtom)
        return formAtom
    }

    override fun createAtomForm(
        configsMap: HashMap<Int, out List<WidgetConfig<*>>>,
        linkIds: HashMap<Int, String>/*用来标记源表表单*/
    ) {
        configsMap.forEach {
            // A key absent from linkIds gives an empty link id, and the elvis below also turns a
            // null value into an empty one; atoms are created in the HashMap's iteration order,
            // which the map does not tie to key order.
            val linkId = if (linkIds.keys.contains(it.key)) {
                linkIds[it.key]
            } else {
                ""
            }
            this.createAtomForm(it.value, linkId ?: "")
        }
    }

    override fun getConfigs(index: Int): List<WidgetConfig<*>> {
        val atomCount = atomList.size
        // Out-of-range indexes return an empty list instead of throwing, unlike getAtom.
        if (index < 0 || atomCount <= index) {
            return arrayListOf()
        }
        return atomList[index].configs
    }

    override fun notifyDataChangedAll() {
        atomList.forEach {
            it.updateAll()
        }
    }

    /**
     * 联系人1开始排序
     */
    fun notifyAllLabels() {
        // Only visible atoms are numbered, and the numbers run without gaps: visible, hidden,
        // visible gives 联系人1 and 联系人2.
        var count = 0
        atomList.forEach {
            if (it.isVisible) {
                count += 1
                it.updateLabel("联系人${count}")
            }
        }
    }

    override fun removeAtomForm(index: Int) {
        // This changes only atomList, and the index fields stored in the remaining atoms stay as
        // they were.
        atomList.removeAt(index)
    }

    override fun removeAll() {
        // Each atom's own remove runs first, then the list is emptied and all child views are
        // stripped from the root.
        atomList.forEach {
            it.remove()
        }
        atomList.clear()
        mRoot?.removeAllViews()
    }

    override fun getAtom(index: Int): FormAtom = atomList[index]

    override fun getAtomByKey(uniqueKey: String): FormAtom? {
        // The first atom in list order that owns the key wins; the return leaves the whole method
        // because forEach is inline.
        atomList.forEach { atom ->
            atom.getKeys().forEach {
                if (it == uniqueKey) return atom
            }
        }
        return null
    }

    /**
     * Matches on config.key, not uniqueKey, and returns the first hit in atom order, then config
     * order.
     */
    override fun findFirstConfigByFiledName(fieldName: String): WidgetConfig<*>? {
        atomList.forEach { formAtom ->
            formAtom.configs.forEach { config ->
                if (config.key == fieldName) {
                    return config
                }
            }
        }
        return null
    }

    override fun getKeys(): Set<String> {
        val result = mutableSetOf<String>()
        // Collected into a set, so a key present in several atoms appears once.
        atomList.forEach {
            result.addAll(it.getKeys())
        }
        return result
    }

    override fun getAtomCount(): Int = atomList.size

    /**
     * The JvmName gives Java a getter named atomCount(), which avoids a JVM signature clash with
     * getAtomCount().
     */
    val atomCount: Int
        @JvmName("atomCount") get() = getAtomCount()

    val visibleAtomCount: Int
        @JvmName("visibleAtomCount") get() = getVisibleAtomCount()

    fun getVisibleAtomCount(): Int {
        var count = 0
        atomList.forEach {
            if (it.isVisible) count++
        }
        return count
    }

}
