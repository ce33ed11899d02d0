/*
 * Manages a growing list of rows, each inflated from one layout with a clickable choice label, a
 * text input and an add/remove button. Rows are kept in four parallel lists indexed by row, and an
 * optional account object can be bound to each row view. Rows are created with createItem and then
 * addressed by index or by view tag. After remove, resetTag renumbers the tags and
 * updateAddViewImage refreshes the button icons against the limit from setMax.
 */
package com.zl.module.common.widget.dynamic.type.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zl.module.common.R
import com.zl.module.common.model.CustomerSocialAccount
import com.zl.module.common.utils.AppTextWatcher

/**
 * 选择类型
 *
 */
class FormChooseInputDelegate {
    // 子项的标签
    private val labelsView = ArrayList<TextView>()
    // 子项的输入框
    private val inputsView = ArrayList<EditText>()
    // 子项的添加/删除按钮
    private val addsView = ArrayList<ImageView>()
    // 子项的主要布局
    private val itemsView = ArrayList<View>()
    // 自定义的数据
    var socialAccountMap = HashMap<View,CustomerSocialAccount>()
    // 最多添加多少项
    private var max = 1


    /**
     * Stores the limit used by updateAddViewImage. A limit of 1 hides every existing add/remove
     * button at once; any other value changes no visibility until updateAddViewImage runs.
     */
    fun setMax(max: Int){
        this.max = max
        if(max == 1 && addsView.isNotEmpty()){
            addsView.forEach {
                it.visibility = View.GONE
            }
        }
    }


    /**
     * 创建一个选择类型的子项布局
     *
     * @param context
     * @param position 设置这个子项的标签
     *
     */
    fun createItem(context: Context, position: Int): View {
        // Inflated without a parent, so the root's layout attributes are not applied here and the
        // caller must attach the returned view.
        val itemView = LayoutInflater.from(context).inflate(R.layout.dynamic_map_item, null)
        // The item and its three child views all carry the position as a tag; remove and resetTag
        // rely on these tags matching list indexes.
        itemView.tag = position
        itemsView.add(itemView)
        val label = itemView.findViewById<TextView>(R.id.txtChoose)
        label.tag = position
        // Label and input are inserted at position while the button and item are appended, so
        // position must lie between 0 and the current list size or add throws
        // IndexOutOfBoundsException.
        labelsView.add(position, label)
        val edtInput = itemView.findViewById<EditText>(R.id.edtInput)
        edtInput.setText("")
        edtInput.tag = position
        inputsView.add(position,edtInput)
        val btnAdd = itemView.findViewById<ImageView>(R.id.btnAdd)
        btnAdd.tag = position
        addsView.add(btnAdd)
        return itemView
    }

    fun reset(){
        labelsView.clear()
        inputsView.clear()
        addsView.clear()
    }


    /**
     * Returns null instead of throwing for an empty list or an index outside 0 until size; the
     * index getters below have no such guard and throw on a bad position.
     */
    fun getItem(pos: Int):View?{
        if(itemsView.isNotEmpty()){
            val size = itemsView.size
            if(pos>=0 && size > pos){
                return itemsView[pos]
            }
        }
        return null
    }

    /**
     * 获取对应选择标签
     *
     * @param position
     * @return
     */
    fun getLabel(position: Int): TextView {
        return labelsView[position]
    }


    /**
     * 获取对应输入内容
     *
     * @param position
     * @return
     */
    fun getEditText(position: Int): EditText {
        return inputsView[position]
    }


    /**
     * 设置对应选择标签显示的内容
     *
     * @param position 对应下标标签
     * @param text 选择的内容
     */
    fun setLabelText(position: Int, text: String) {
        getLabel(position).text = text
    }

    /**
     * 设置对应选择标签默认显示的内容
     *
     * @param position 对应下表标签
     * @param hint 默认提示
     */
    fun setLabelHint(position: Int, hint: String) {
        getLabel(position).hint = hint
    }


    /**
     * 获取对应选择标签显示的内容
     *
     * @return
     */
    fun getLabelText(position: Int): String {
        return getLabel(position).text?.toString() ?: ""
    }

    /**
     * 设置选择标签的监听事件
     *
     * @param l
     */
    fun setLabelClickListener(position: Int, l: View.OnClickListener) {
        getLabel(position).setOnClickListener(l)
    }



    /**
     * 批量设置选择标签显示的内容
     *
     * @param
     */
    fun setLabelText(text: String) {
        // Each bulk setter throws when no row exists yet, so createItem must have run before any
        // of them.
        if (labelsView.isEmpty()) {
            throw NullPointerException("Please create item first! ")
        }

        labelsView.forEach {
            it.text = text
        }
    }

    /**
     * 批量设置选择标签默认显示的内容
     *
     * @param
     */
    fun setLabelHint(hint: String) {
        if (labelsView.isEmpty()) {
            throw NullPointerException("Please create item first! ")
        }
        labelsView.forEach {
            it.hint = hint
        }
    }


    /**
     * 设置对应输入框显示的内容
     *
     * @param
     * @param text 输入显示的内容
     */
    fun setText(position: Int, text: String) {
        getEditText(position).setText(text)
    }

    /**
     * 设置对应输入框默认内容hint
     *
     * @param
     * @param hint 默认提示
     */
    fun setHint(position: Int, hint: String) {
        getEditText(position).hint = hint
    }


    /**
     * 获取对应输入框的内容
     *
     * @param position 对应下标内容
     * @return
     */
    fun getText(position: Int): String {
        return getEditText(position).text?.toString() ?: ""
    }



    /**
     * 输入监听
     *
     * @param
     * @param watcher
     */
    fun setTextWatcher(position: Int, watcher: AppTextWatcher) {
        // Each call adds another watcher; earlier watchers on the same input stay attached.
        getEditText(position).addTextChangedListener(watcher)
    }

    /**
     * 设置对应输入框显示的内容
     *
     * @param
     * @param text 输入显示的内容
     */
    fun setText(text: String) {
        if (inputsView.isEmpty()) {
            throw NullPointerException("Please create item first! ")
        }
        inputsView.forEach {
            it.setText(text)
        }
    }

    /**
     * 设置对应输入框默认内容hint
     *
     * @param
     * @param hint 默认提示
     */
    fun setHint(hint: String) {
        if (inputsView.isEmpty()) {
            throw NullPointerException("Please create item first! ")
        }
        inputsView.forEach {
            it.hint = hint
        }
    }

    /**
     * 设置选择的标签监听事件
     *
     * @param l
     */
    fun setChooseClickListener(l: View.OnClickListener) {
        if (labelsView.isEmpty()) {
            throw NullPointerException("Please create item first! ")
        }
        labelsView.forEach {
            it.setOnClickListener(l)
        }


    }

    /**
     * 增加或删除按钮监听事件
     *
     * @param l
     */
    fun setAddClickListener(l: View.OnClickListener) {
        if (labelsView.isEmpty()) {
            throw NullPointerException("Please create item first! ")
        }
        addsView.forEach {
            it.setOnClickListener(l)
        }
    }


    /**
     * 更新 加号/减号图片
     *
     */
    fun updateAddViewImage(addEnable: Boolean = true) {
        if (addsView.isNotEmpty()) {

            // Every button but the last shows the remove icon; only the last can show add, and
            // only the last has its visibility changed.
            for (i in 0 until addsView.size) {
                if (i == addsView.size - 1) {
                    if (max == 1) {
                        addsView[i].visibility = View.GONE
                    } else {
                        addsView[i].visibility = View.VISIBLE
                    }

                    // Example with max 3: with two rows the last index 1 differs from max - 1 = 2,
                    // so it shows add when addEnable is true; with three rows index 2 equals 2, so
                    // it shows remove.
                    if (addEnable && i != max - 1) {
                        addsView[i].setImageResource(R.drawable.ic_blue_add)
                    } else {
                        addsView[i].setImageResource(R.drawable.ic_blue_remove)


                    }
                } else {
                    addsView[i].setImageResource(R.drawable.ic_blue_remove)
                }
            }

        }

    }


    /**
     * 重置标记，一般删除子项之后需要进行标志重置
     *
     */
    fun resetTag(){
        // Renumbers every tag to its current list index; after removing index 1 of three rows,
        // tags 0 and 2 become 0 and 1, so the next remove hits the right entries.
        labelsView.forEachIndexed { index, textView ->
            textView.tag = index
        }
        inputsView.forEachIndexed { index, editText ->
            editText.tag = index
        }
        addsView.forEachIndexed { index, imageView ->
            imageView.tag = index
        }
        itemsView.forEachIndexed { index, view ->
            view.tag = index
        }
    }

    /**
     * 移除当前项
     *
     * @param view
     */
    fun remove(view: View){
        // A view with no Int tag counts as index 0. Tags are not renumbered here; if a removeAt
        // throws, the exception is only printed and lists already shortened stay shortened.
        val index = view.tag as? Int ?: 0
        try {
            labelsView.removeAt(index)
            inputsView.removeAt(index)
            addsView.removeAt(index)
            itemsView.removeAt(index)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * Also clears the item views and every bound account, which reset leaves in place.
     */
    fun removeAll(){
        labelsView.clear()
        inputsView.clear()
        addsView.clear()
        itemsView.clear()
        socialAccountMap.clear()
    }

    /**
     * 移除绑定的自定义数据
     *
     * @param view
     */
    fun removeAccount(view: View){
        if(socialAccountMap.containsKey(view)){
            socialAccountMap.remove(view)
        }

    }

    /**
     * 如果有需要，可绑定一个自定义数据
     *
     * @param view
     */
    fun addAccount(view: View,account: CustomerSocialAccount){
        // Accounts are keyed by the view object itself; a second call for the same view replaces
        // the first.
        socialAccountMap[view] = account
    }

    /**
     * 获取自定义数据，没有则返回一个新的空数据
     *
     * @param view
     * @return
     */
    fun getAccount(view: View):CustomerSocialAccount{
        // A new account returned for an unbound view is not stored in the map, so edits to it are
        // kept only if passed to addAccount.
        return socialAccountMap.get(view) ?: CustomerSocialAccount()
    }
    


}
