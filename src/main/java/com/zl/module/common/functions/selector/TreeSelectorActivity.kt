/*
 * Runs a tree-shaped picker screen. It reads a SelectorConfig from the intent and gets the node
 * list from a sticky EventBus event, which it hands to the view model. It then draws each list the
 * model emits through TreeSelectorAdapter. Tapping a row's checkbox, or tapping a leaf row,
 * toggles that node's isSelected within maxSelectedCount. Confirm checks minSelectedCount, posts
 * the selected nodes as a CODE_TREE_SELECTOR_RESULT event and closes. Defaults from the config are
 * applied once, on the first list update.
 */
package com.zl.module.common.functions.selector

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivitySelectorBinding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.tree.TreeRecyclerViewAdapter
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.widget.TreeDivider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TreeSelectorActivity : BaseActivity<ActivitySelectorBinding>() {
    private val mViewModel by viewModels<TreeSelectorViewModel>()
    private var mAdapter: TreeSelectorAdapter<Node<*>>? = null
    //默认选中是否处理过
    var hasSetDefault = false
    //上一次点击是第几个，防止正在勾选中的这一个过了最大限制之后，取消勾选，改变上一次的选中
    private var lastSelectedIndex = -1
    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.activity_selector

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        observableToastAndSnackbar(mViewModel)

        try {
            // A missing extra or one of another type makes this cast throw. The catch below then
            // shows a toast and finishes, although the listeners further down are still set.
            val config = intent.getSerializableExtra("config") as SelectorConfig
            mViewModel.config = config

            if(!config.title.isNullOrEmpty()) {
                binding?.toolbar?.title = config.title
            }

            if(!config.subtitle.isNullOrEmpty()) {
                binding?.txtSubtitle?.text = config.subtitle
                binding?.txtSubtitle?.visibility = View.VISIBLE
            } else binding?.txtSubtitle?.visibility = View.GONE
        } catch (ex : Exception) {
            ex.printStackTrace()
            mViewModel.showToast("未获取到选项配置")
            finish()
        }

        binding?.toolbar?.setCloseListener(View.OnClickListener {
            finish()
        })

        binding?.toolbar?.setConfirmListener(View.OnClickListener {
            val config = mViewModel.config
            if (null == config) {
                mViewModel.showToast("未获取到页面配置信息")
                return@OnClickListener
            }
            val selected = mAdapter?.getSelectedNodes()!!
            //遍历选择结果
            for (node in selected) {
                Log.d("Node", node.toString())
            }
            //校验选择的数量
            if (config.minSelectedCount != 0 && selected.size < config.minSelectedCount) {
                mViewModel.showSnackbar("您至少需要选择" + config.minSelectedCount + "项")
                return@OnClickListener
            }
            // The map pairs the caller's config.from with the selected nodes, which come from
            // every node and not only the visible rows.
            EventBus.getDefault().post(BusEvent(EventCode.CODE_TREE_SELECTOR_RESULT, mapOf("from" to config.from, "list" to selected)))
            finish()
        })

        mViewModel.observeValues().observe(this, Observer { list ->
            updateList(list)
        })
    }

    /**
     * Being sticky, this event is delivered even if it was posted before the activity registered,
     * and enableEventBus returns true for that registration. Removing it after loading keeps it
     * from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        if(event.code == EventCode.CODE_TREE_SELECTOR) {
            if(null == event.obj) {
                mViewModel.showToast("未获取到数据源")
                finish()
                return
            }
            val data = event.obj as MutableList<Node<*>>
            mViewModel.load(data)
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * The first call needs a non-null list and builds the adapter with an expand level of 1. Later
     * emissions only call notifyDataSetChanged and do not pass the new list to the adapter.
     */
    private fun updateList(list : List<Node<*>>?) {
        if(mAdapter == null) {
            mAdapter = TreeSelectorAdapter<Node<*>>(this, list!!, 1, mItemViewClickListener)
            mAdapter!!.setOnTreeNodeClickListener(mOnTreeNodeClickListener)
            binding?.rcyList?.addItemDecoration(
                TreeDivider(
                    ContextCompat.getColor(this, R.color.gray_e0)
                )
            )
            binding?.rcyList?.adapter = mAdapter
        } else mAdapter!!.notifyDataSetChanged()

        //设置默认值
        setDefaultChecked()

        //显示空页面
        if(mAdapter!!.getShowNodes().isNullOrEmpty()) {
            binding?.txtEmpty?.visibility = View.VISIBLE
        } else binding?.txtEmpty?.visibility = View.GONE
    }


    //条目选中
    private val mItemViewClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.imgSelectStatus -> {
                    val id = v.getTag(R.id.position) ?: return
                    val selectedNodes =
                        mAdapter!!.getSelectedNodes()
                    val position = id as Int

                    // The position comes from the tag the adapter put on the checkbox, so it
                    // indexes getShowNodes.
                    val selectedNode = mAdapter!!.getShowNodes()[position]

                    // A maxSelectedCount of -1 means no limit. When the limit is set, the check
                    // runs before the toggle and only for an unselected row, so a selected row
                    // can always be unchecked.
                    if (selectedNode.isSelected != true && mViewModel.config?.maxSelectedCount != -1 && selectedNodes.count() >= mViewModel.config?.maxSelectedCount!!) {
                        dealOverLimit(selectedNode, position)
                        return
                    }
                    selectedNode.isSelected = !selectedNode.isSelected!!
                    mAdapter?.notifyDataSetChanged()
                    lastSelectedIndex = position
                }
            }
        }
    }

    //条目点击，如果为末级就勾选
    private val mOnTreeNodeClickListener = object : TreeRecyclerViewAdapter.OnTreeNodeClickListener {

        override fun onClick(node: Node<*>?, position: Int) {
            // Only leaf rows toggle on a row tap. The count here comes from getSelectedNodes, so
            // it includes selected nodes that are not currently shown.
            if (node!!.isLeaf) {
                val selectedNodes = mAdapter!!.getSelectedNodes()
                if (node.isSelected != true && mViewModel.config?.maxSelectedCount != -1 && selectedNodes.size >= mViewModel.config?.maxSelectedCount!!) {
                    dealOverLimit(node, position)
                    return
                }
                node.isSelected = !node.isSelected!!
                mAdapter?.notifyDataSetChanged()
                lastSelectedIndex = position
            }
        }
    }

    //处理大于最大可选数量
    fun dealOverLimit(node: Node<*>, position: Int) {
        // When the over-limit row is the last one toggled, its selection is flipped and redrawn.
        // Otherwise a toast states the limit, for example a limit of 3 gives the text with 3 in
        // it.
        if(position == lastSelectedIndex) {
            node.isSelected = !node.isSelected!!
            mAdapter!!.notifyDataSetChanged()
        }
        else mViewModel.showToast("最多只能选择" + mViewModel.config?.maxSelectedCount + "个标签")
    }

    //设置默认选中
    fun setDefaultChecked() {
        if(hasSetDefault) return

        // defaultSelected is a comma-separated string: "a,b" becomes ["a", "b"]. That list is
        // passed, with the shown nodes, to the view model's setDefaultChecked.
        val defaultSelected = mViewModel.config?.defaultSelected
        if(!defaultSelected.isNullOrEmpty()) {
            val splits = defaultSelected.split(",")
            mViewModel.setDefaultChecked(splits, mAdapter!!.getShowNodes())
            mAdapter!!.notifyDataSetChanged()
        }
        // This is set even when there were no defaults, so the config is read at most once.
        hasSetDefault = true
    }

    override fun enableEventBus(): Boolean = true

    override fun onActDestory() {
    }

}
