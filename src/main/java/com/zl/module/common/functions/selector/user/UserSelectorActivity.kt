/*
 * Lets the user pick one colleague, either from a tree list or from a keyword search, and then
 * opens the "/common/email_selector" route with that person's email accounts. The `SelectorConfig`
 * extra is stored on the view model before `query()` runs. The view model's list LiveData feeds
 * the tree adapter, and its search LiveData feeds the flat search adapter. Typing in the search
 * box switches which of the two lists is visible and calls `doSearch`. A tree leaf tap, a
 * search-result tap and the confirm button all end in `onConfirm`. The screen finishes itself when
 * a mail dispatch result event arrives.
 */
package com.zl.module.common.functions.selector.user

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityUserSelectorBinding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.tree.TreeRecyclerViewAdapter
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.model.UserEmailSelectorBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AppTextWatcher
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.common.widget.TreeDivider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserSelectorActivity : BaseActivity<ActivityUserSelectorBinding>() {

    private val mViewModel: UserSelectorViewModel by viewModels()
    /**
     * Stays null until the view model emits the first list, so tapping confirm before that point
     * shows the "请选择同事" snackbar.
     */
    private var mAdapter: UserSelectorAdapter<UserEmailSelectorBean>? = null
    var mSearchAdapter: UserSelectorNormalAdapter? = null

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.activity_user_selector

    override fun enableEventBus(): Boolean = true

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        // A missing extra, or one of another type, becomes null, which leads to the multi-select
        // top bar and the default title.
        val config = intent.getSerializableExtra("config") as? SelectorConfig
        mViewModel.config = config

        binding?.topBar?.setCloseListener {
            finish()
        }

        // With a limit of exactly one, the confirm button is hidden because a tap on a person
        // confirms at once; otherwise confirm uses only the first selected node.
        if (config != null && config.maxSelectedCount == 1) {
            binding?.topBar?.setShowRight(false)
        } else {
            binding?.topBar?.setConfirmListener {
                val selectedNodes = mAdapter?.getSelectedNodes()
                if (selectedNodes.isNullOrEmpty()) {
                    mViewModel.showSnackbar("请选择同事")
                } else {
                    onConfirm(selectedNodes[0].t as UserEmailSelectorBean)
                }
            }
        }
        // A null or empty config title, e.g. "", gives "选择同事"; any other title is shown as given.
        binding?.topBar?.setTitle(if (config?.title.isNullOrEmpty()) "选择同事" else config?.title!!)

        mViewModel.observeList().observe(this) {
            updateList(it)
        }

        mViewModel.observeSearchList().observe(this) {
            updateSearchList(it)
        }

        // Called after both observers are attached, so the first emission reaches `updateList`.
        mViewModel.query()

        binding?.clearIcon?.visibility = View.GONE
        binding?.rcySearchList?.visibility = View.GONE
        binding?.rcyList?.visibility = View.VISIBLE

        setClick(binding?.clearIcon)
        binding?.edtSearch?.addTextChangedListener(watcher)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clearIcon -> {
                binding?.edtSearch?.setText("")
                binding?.rcySearchList?.visibility = View.GONE
                binding?.rcyList?.visibility = View.VISIBLE
                binding?.rcyList?.adapter = mAdapter
            }

            else -> {}
        }
    }

    private fun updateList(list: List<UserEmailSelectorBean>) {
        // The adapter and its divider are created only on the first emission; later emissions do
        // not pass the new list and only call `update()` and `notifyDataSetChanged()`.
        if (mAdapter == null) {
            mAdapter = UserSelectorAdapter(this, list, 1)
            // 设置回调
            mAdapter!!.setOnTreeNodeClickListener(mOnTreeNodeClickListener)
            binding?.rcyList?.addItemDecoration(TreeDivider(ContextCompat.getColor(this, R.color.gray_e0)))
            binding?.rcyList?.adapter = mAdapter
        } else {
            mAdapter?.update()
            mAdapter?.notifyDataSetChanged()
        }

        updateEmpty()
    }

    private fun updateSearchList(list: List<UserEmailSelectorBean>) {
        if (mSearchAdapter == null) {
            // The adapter is created with the keywords current at that moment; later keyword
            // changes reach it through `updateKeywords` in the text watcher.
            mSearchAdapter = UserSelectorNormalAdapter(this, R.layout.item_list_simple, list, mViewModel.keywords)
            mSearchAdapter!!.setOnItemClickListener(mOnItemClickListener)
            binding?.rcySearchList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(this, R.color.gray_e0), 30))
            binding?.rcySearchList?.adapter = mSearchAdapter
        } else {
            mSearchAdapter?.notifyDataSetChanged()
        }

        // `statusLayout` is shared with the tree list, so its visibility is set by whichever
        // update method ran last.
        if (mSearchAdapter?.datas?.isEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcySearchList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcySearchList?.visibility = View.VISIBLE
        }
    }

    private fun updateEmpty() {
        // When the adapter is still null the comparison is false, so the tree list is shown and
        // the empty view is hidden.
        if (mAdapter?.getShowNodes()?.isEmpty() == true) {
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        } else {
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        // Other event codes are ignored; the handler runs on the main thread because of the
        // subscription mode.
        if (event.code == EventCode.CODE_MAIL_DISPATCH_RESULT) finish()
    }

    private val watcher = object : AppTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Clearing the text brings the tree back, yet the search below still runs with an
            // empty keyword.
            if (s.isNullOrEmpty()) {
                binding?.clearIcon?.visibility = View.GONE
                binding?.rcySearchList?.visibility = View.GONE
                binding?.rcyList?.visibility = View.VISIBLE
            } else {
                binding?.clearIcon?.visibility = View.VISIBLE
                binding?.rcySearchList?.visibility = View.VISIBLE
                binding?.rcyList?.visibility = View.GONE
            }
            // A null `Editable` maps to "", so the adapter and the view model always receive a
            // non-null string.
            val keywords = s?.toString() ?: ""
            mSearchAdapter?.updateKeywords(keywords)
            mViewModel.doSearch(keywords)
        }
    }

    private val mOnTreeNodeClickListener = object : TreeRecyclerViewAdapter.OnTreeNodeClickListener {
        override fun onClick(node: Node<*>?, position: Int) {
            // Taps on nodes that are not leaves do nothing here. A leaf whose bean type is "user"
            // or "1" is confirmed, and any other leaf gets the "pick a person, not a department"
            // hint.
            if (node?.isLeaf == true) {
                val bean = node.t as? UserEmailSelectorBean
                if (bean?.type == "user" || bean?.type == "1") {
                    onConfirm(bean)
                } else {
                    if (node.isLeaf) {
                        mViewModel.showSnackbar("请选择人员而不是部门")
                    }
                }
            }
        }
    }

    private val mOnItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {

        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The position indexes the search adapter's current `datas`, which is the same list it
            // displays.
            mSearchAdapter?.datas!![position].let {
                onConfirm(it)
            }
        }

        // Returning true consumes the long press, so nothing else reacts to it.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }

    }

    /**
     * Requires the bean's account list to be non-empty. For example, a bean with two accounts is
     * sent as a two-element JSON array under "data", and "type" falls back to 0 when the intent
     * lacks it. "emailId", "senderEmailAddr" and the config subtitle are passed through unchanged.
     */
    private fun onConfirm(bean: UserEmailSelectorBean) {
        // 确定
        val list = bean.list
        if (list.isNullOrEmpty()) {
            mViewModel.showSnackbar("该用户下无邮箱账号")
            return
        }

        val bundle = Bundle()
        bundle.putString("data", com.alibaba.fastjson.JSON.toJSONString(list))
        bundle.putInt("type", intent.getIntExtra("type", 0))
        bundle.putString("emailId", intent.getStringExtra("emailId"))
        bundle.putString("title", mViewModel?.config?.subtitle)
        bundle.putString("senderEmailAddr", intent?.getStringExtra("senderEmailAddr"))
        ARouterUtils.navigation("/common/email_selector", bundle)
    }

    override fun onActDestory() {

    }
}
