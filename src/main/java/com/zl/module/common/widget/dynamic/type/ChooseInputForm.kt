/*
 * Form field built from a variable number of rows inside R.id.mapContainer, each with a
 * tree-selector choice and a text input. FormChooseInputDelegate tracks the rows and one
 * CustomerSocialAccount per row view, and currentCount and maxCount bound the row count.
 * onValueInit rebuilds the rows from a saved list. updateSelected writes a selector result into
 * the row recorded by the choose listener. prepareData gathers the accounts, with the row texts,
 * into defaultSubmitValue.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.zl.module.common.R
import com.zl.module.common.model.CustomerSocialAccount
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.Node
import com.zl.module.common.widget.dynamic.FormOperator
import com.zl.module.common.widget.dynamic.type.ability.ChooseMapAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormChooseInputDelegate

class ChooseInputForm(context: Context) :
    BaseForm(context), ChooseMapAbility {

    private val mFormChooseInputDelegate = FormChooseInputDelegate()

    private var currentCount = 1//当前数据集合内还存在的item个数
    private var maxCount = 1

    //记录当前操作的是哪一个index的view
    private var currentIndex = 0

    private var mapContainer: ViewGroup? = null

    private var isMulti = false

    //已经完成数据初始化的状态
    var hasInit = false

    /**
     * Index of the row whose selector was last opened, which is the row that updateSelected writes
     * to.
     */
    fun current() = currentIndex

    /**
     * Resets to one row with a limit of one, so the add button then neither adds nor removes rows.
     */
    fun setNotMulti() {
        this.isMulti = false
        currentIndex = 0
        currentCount = 1
        maxCount = 1
        init()
        setMax(1)
    }

    fun setMulti() {
        isMulti = true
        currentIndex = 0
        currentCount = 1
        init()
    }

    fun setMax(max: Int) {
        maxCount = max
        getChooseInputDelegate().setMax(max)
    }

    fun addItem(index: Int) {
        getContainer().addView(getChooseInputDelegate().createItem(context, index))
    }

    /**
     * Row 0 is created without an account entry; accounts are registered by addView, onValueInit
     * and updateSelected.
     */
    fun init() {
        getChooseInputDelegate().removeAll()
        getContainer().removeAllViews()
        addItem(0)
        getChooseInputDelegate().setChooseClickListener(mChooseListener)
        getChooseInputDelegate().setAddClickListener(mAddClickListener)
    }

    private val mChooseListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The row tag is its index, and a missing tag falls back to row 0.
            currentIndex = v?.tag as? Int ?: 0
            FormOperator.openTreeSelector(1, getConfig()?.key ?: "", getConfig()?.uniqueKey!!,
                getFormLabelDelegate()?.getLabelText()?.replace("*", "") ?: "请选择")
        }
    }

    private val mAddClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val tag = v?.tag as? Int ?: 0
            // Example with maxCount 3 and two rows: tapping row 1 adds a third row, and tapping
            // row 0 removes it. Once three rows exist, every button removes its own row.
            if (maxCount != 1) {
                if (tag == currentCount - 1 && currentCount != maxCount) {
                    addView()
                } else {
                    removeView(getChooseInputDelegate().getItem(tag))
                }
            }
            getChooseInputDelegate().updateAddViewImage()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_map
    }

    override fun getType(): String {
        return "choose_input"
    }

    override fun onCreated() {

    }

    override fun onDestroyed() {

    }

    override fun prepareData() {
        val socialAccounts = ArrayList<CustomerSocialAccount>()

        // The n-th account in the map's iteration order is paired with row n's text, so that order
        // must follow the row order. With no accounts, an empty list is submitted.
        getChooseInputDelegate().socialAccountMap.forEach {
            socialAccounts.add(it.value)
        }

        if (socialAccounts.isNotEmpty()) {
            socialAccounts.forEachIndexed { index, customerSocialAccount ->
                customerSocialAccount.socialAccount = getChooseInputDelegate().getText(index)
            }
        }
        getConfig()?.defaultSubmitValue = socialAccounts
    }

    override fun onValueInit() {
        init()
        // Anything other than a list leaves a single row with no registered account.
        val v = getConfig()?.defaultValue
        if (v is List<*>) {
            val size = v.size
            // A saved list longer than the limit raises the limit, so every account gets a row.
            if (maxCount != 1 && size > maxCount) setMax(size)
            /**首先创建视图**/
            if (size > 1) {
                for (i in 0 until size - 1) {
                    // addView's guard does not stop growth while maxCount is 1, so every saved
                    // entry still gets a row.
                    addView()
                }
            }
            for (i in 0 until size) {
                val account = v[i] as? CustomerSocialAccount ?: CustomerSocialAccount()
                val social = account.social ?: ""
                val account1 = account.socialAccount ?: ""
                getChooseInputDelegate().let {
                    // Only the part before the first colon is shown, so "a:b" becomes "a".
                    if (social.contains(":")) {
                        val index = social.indexOf(":")
                        it.setLabelText(i, social.substring(0, index))
                    } else {
                        it.setLabelText(i, social)
                    }
                    it.setText(i, account1)
                }
            }

            (0 until currentCount).map { getChooseInputDelegate().getItem(it)!! }.forEachIndexed { index, tag ->
                if (index < 0 || v.size <= index) {
                    getChooseInputDelegate().addAccount(tag, CustomerSocialAccount())
                    return@forEachIndexed
                }
                val toString = v[index] as? CustomerSocialAccount
                if (toString != null) {
                    getChooseInputDelegate().addAccount(tag, toString)
                } else {
                    getChooseInputDelegate().addAccount(tag, CustomerSocialAccount())
                }
            }
        }
        hasInit = true
        // With a limit of one, the button gets the same image that addView uses for a full list.
        if (maxCount == 1) {
            getChooseInputDelegate().updateAddViewImage(false)
        }
    }

    fun getContainer(): ViewGroup {
        if (mapContainer == null) {
            this.mapContainer = getView().findViewById(R.id.mapContainer)
        }
        return mapContainer!!
    }

    override fun getChooseInputDelegate(): FormChooseInputDelegate {
        return mFormChooseInputDelegate
    }

    fun updateSelected(bean: Node<*>?) {
        // Throws if currentIndex no longer names a row. A null result clears the label and resets
        // the row to a blank account.
        val tag = getChooseInputDelegate().getItem(currentIndex)!!
        if (bean == null) {
            getChooseInputDelegate().setLabelText(currentIndex, "")
            getChooseInputDelegate().addAccount(tag, CustomerSocialAccount())
            return
        }
        getChooseInputDelegate().setLabelText(currentIndex, bean.text)
        // The node payload must be a FieldDictionary, whose value and key are copied onto the
        // row's existing account so that its other fields are kept.
        val extra = bean.t as FieldDictionary
        val inputAccount = getChooseInputDelegate().getAccount(tag)
        inputAccount.social = extra.dictValue
        inputAccount.socialType = extra.dictKey
        getChooseInputDelegate().addAccount(tag, inputAccount)
    }

    private fun removeView(view: View?) {
        if (view == null) {
            Log.e("ChooseInputForm", "移除view失败,该view为空");
            return
        }
        // currentCount drops first, and then the row leaves the container, the delegate's list and
        // the account map.
        currentCount--;
        getContainer().removeView(view);
        getChooseInputDelegate().remove(view);
        getChooseInputDelegate().resetTag()
        getChooseInputDelegate().removeAccount(view)
    }

    private fun addView() {
        if (maxCount != 1 && currentCount == maxCount) {
            return
        }
        // The new row goes at index currentCount, which is why its account is registered before
        // the count is incremented.
        addItem(currentCount)
        getChooseInputDelegate().addAccount(getChooseInputDelegate().getItem(currentCount)!!, CustomerSocialAccount())
        currentCount++
        getChooseInputDelegate().resetTag()
        getChooseInputDelegate().setAddClickListener(mAddClickListener)
        getChooseInputDelegate().setChooseClickListener(mChooseListener)
        if (currentCount == maxCount) {//增加过后，如果集合的大小和最大值一样，那么需要把加号换成减号
            getChooseInputDelegate().updateAddViewImage(false)
        } else {
            getChooseInputDelegate().updateAddViewImage()
        }
    }
}
