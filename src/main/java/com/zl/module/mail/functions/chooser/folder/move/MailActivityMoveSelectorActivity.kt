/*
 * Lets the user pick a destination folder for a mail and moves the mail there. A SelectorConfig
 * read from the intent sets the title, the subtitle and the selection limit. The view model
 * supplies a list of simple folders plus a folder tree loaded asynchronously, shown in two
 * RecyclerViews. When the limit is one, choosing in either list clears the other. On confirm, a
 * chosen simple folder takes precedence over tree nodes, the view model performs the move, and
 * success is broadcast on EventBus before the screen closes.
 */
package com.zl.module.mail.functions.chooser.folder.move

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.tree.TreeRecyclerViewAdapter
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import com.zl.module.common.widget.TreeDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityMoveChooseBinding
import com.zl.module.mail.model.MailFolderBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MailActivityMoveSelectorActivity : BaseActivity<MailActivityMoveChooseBinding>() {

    /**
     * Holds the config, both folder sources and the move call; afterSetContentView sets the config
     * before any click handler reads its limit.
     */
    internal val mViewModel: MailActivityMoveSelectorViewModel by viewModels()
    /**
     * Created by updateTree on the first folder result and reused after that; null until then.
     */
    var mTreeAdapter: MailFolderTreeAdapter<*>? = null
    var mFolderSimpleAdapter: MailFolderSimpleAdapter? = null
    /**
     * Toggles a simple folder without checking the limit; in single mode the tree selection is
     * wiped first so only this list holds a choice.
     */
    private val mOnSimpleItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            if (mViewModel.config?.maxSelectedCount == 1) {
                // 多选模式改为了单选模式
                clearTreeSelect()
            }
            mViewModel.getSimpleFolders()[position].apply {
                isSelected = !isSelected
            }
            mFolderSimpleAdapter?.notifyDataSetChanged()
        }

        // Returning true consumes long presses so they do nothing.
        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return true
        }
    }
    /**
     * Shown-node position of the most recent tree toggle; -1 means nothing has been toggled yet,
     * which dealOverLimit uses to decide whether to swap the selection.
     */
    private var lastSelectedIndex = -1
    /**
     * Handles taps on the selection icon of a tree row; the row position comes from the view's
     * R.id.position tag and indexes the shown nodes.
     */
    private val mItemViewClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (view.id == R.id.imgSelectStatus) {
                view.getTag(R.id.position)?.let {
                    if (mViewModel.config?.maxSelectedCount == 1) {
                        // 多选模式改为了单选模式
                        mViewModel.clearSimpleSelect()
                        mFolderSimpleAdapter?.notifyDataSetChanged()
                    }
                    val selectedNodes: List<Node<*>?> = mTreeAdapter!!.getSelectedNodes()
                    val pos = it as Int
                    val node = mTreeAdapter!!.getShowNodes()[pos]
                    // -1 means no selection limit
                    if (mViewModel.config?.maxSelectedCount != -1 && selectedNodes.size >= mViewModel.config?.maxSelectedCount!!) {
                        dealOverLimit(node, pos)
                        return
                    }
                    node.isSelected = !node.isSelected!!
                    mTreeAdapter?.notifyDataSetChanged()

                    lastSelectedIndex = pos
                }
            }
        }
    }
    /**
     * Same selection logic as the icon listener, but for whole-row clicks; only leaf nodes are
     * toggled here.
     */
    private val mOnTreeNodeClickListener = object : TreeRecyclerViewAdapter.OnTreeNodeClickListener {
        override fun onClick(node: Node<*>?, position: Int) {
            if (node!!.isLeaf) {
                if (mViewModel.config?.maxSelectedCount == 1) {
                    // 多选模式改为了单选模式
                    mViewModel.clearSimpleSelect()
                    mFolderSimpleAdapter?.notifyDataSetChanged()
                }
                val selectedNodes: List<Node<*>?> = mTreeAdapter!!.getSelectedNodes()
                // -1 means no selection limit
                if (mViewModel.config?.maxSelectedCount != -1 && selectedNodes.size >= mViewModel.config?.maxSelectedCount!!) {
                    dealOverLimit(node, position)
                    return
                }
                node.isSelected = !node.isSelected!!
                mTreeAdapter?.notifyDataSetChanged()

                lastSelectedIndex = position
            }
        }
    }

    /**
     * Clears every node in mAllNodes rather than only the shown nodes.
     */
    fun clearTreeSelect() {
        mTreeAdapter?.mAllNodes?.forEach {
            it.isSelected = false
        }
        mTreeAdapter?.notifyDataSetChanged()
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.mail_activity_move_choose

    override fun onActDestory() {

    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        observableToastAndSnackbar(mViewModel)
        try {
            // A missing extra throws and a wrong type fails the cast; both land in the catch,
            // which shows a toast and closes the screen.
            val config: SelectorConfig = (intent.getSerializableExtra("config") ?: throw NullPointerException("null cannot be cast to non-null type com.zl.module.common.model.SelectorConfig")) as SelectorConfig
            mViewModel.config = config
            if (!TextUtils.isEmpty(config?.title)) {
                binding?.topBar?.setTitle(config?.title ?: "")
            }
            if (!TextUtils.isEmpty(config?.subtitle)) {
                binding?.txtSubtitle1?.text = config?.subtitle
            } else {
                // Fallback label when the config has no subtitle.
                binding?.txtSubtitle1?.text = "归档文件"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mViewModel.showToast("未获取到选项配置")
            finish()
        }
        binding?.topBar?.setCloseListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        binding?.topBar?.setConfirmListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Confirm only performs a move when the config's from value is "mail_detail"; for
                // any other value the tap has no effect.
                if (mViewModel.config?.from == "mail_detail") {
                    val id = intent.getStringExtra("id")

                    var archiveFolderId = ""
                    mViewModel.getSimpleFolders()?.forEach {
                        if (it.isSelected) {
                            // "-1" marks that a simple folder was chosen, which keeps the tree
                            // scan below from overwriting it.
                            archiveFolderId = "-1"
                        }
                    }
                    if (archiveFolderId != "-1" && archiveFolderId.isNullOrEmpty()) {
                        val selectedNodes: List<Node<*>?>? = mTreeAdapter?.getSelectedNodes()
                        // If several tree nodes are selected, the id of the last one in
                        // getSelectedNodes wins; a node whose payload is not a MailFolderBean
                        // yields an empty id.
                        selectedNodes?.forEach {
                            if (it!!.isSelected!!) {
                                val mailFolderBean = it.t as? MailFolderBean
                                archiveFolderId = mailFolderBean?.id ?: ""
                            }
                        }
                    }

                    if (archiveFolderId.isNullOrEmpty()) {
                        mViewModel.showSnackbar("请选择要移动到的文件夹")
                        return
                    }

                    // The marker is converted to an empty folder id before the move call, so
                    // moveMail never receives "-1".
                    if (archiveFolderId == "-1") {
                        archiveFolderId = ""
                    }

                    startLoading()
                    mViewModel.moveMail(id!!, archiveFolderId) {
                        stopLoading()
                        // The work after the move runs on the main dispatcher; the one-second
                        // delay keeps the success snackbar visible before finishing. Listeners to
                        // CODE_MAIL_MOVE_TO_OTHER receive the mail id and the resolved folder id.
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it) {
                                EventBus.getDefault().post(
                                    BusEvent(
                                        EventCode.CODE_MAIL_MOVE_TO_OTHER,
                                        mapOf("id" to id, "archiveFolderId" to archiveFolderId)
                                    )
                                )
                                mViewModel.showSnackbar("移动成功")
                                delay(1000)
                                finish()
                            }
                        }
                    }
                }

            }
        })
        // The simple list is set up before folders are requested, and the observer is registered
        // before queryFolder so the loaded tree reaches updateTree.
        initSimple()
        mViewModel.observeFolder().observe(this, Observer {
            updateTree(it)
        })
        mViewModel.queryFolder()
    }

    /**
     * The first call builds the adapter, its divider and its binding; later calls keep the same
     * adapter and call update on it rather than passing the new list in. The subtitle above the
     * tree is hidden whenever the tree has no nodes.
     */
    fun updateTree(list: List<MailFolderBean>) {
        if (mTreeAdapter == null) {
            mTreeAdapter = MailFolderTreeAdapter(this, list, 10, mItemViewClickListener).apply {
                onTreeNodeClickListener = mOnTreeNodeClickListener
            }
            binding?.rcyList1?.addItemDecoration(TreeDivider(ContextCompat.getColor(this, R.color.gray_e0)))
            binding?.rcyList1?.adapter = mTreeAdapter
        } else {
            mTreeAdapter!!.update()
            mTreeAdapter!!.notifyDataSetChanged()
        }
        if (mTreeAdapter?.mAllNodes?.isEmpty() == true) {
            binding?.txtSubtitle1?.visibility = View.GONE
        } else {
            binding?.txtSubtitle1?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the simple list adapter over the view model's simple folders with a fixed section
     * label; a second call only refreshes it.
     */
    private fun initSimple() {
        binding?.txtSubtitle2?.text = "垃圾邮件"
        if (mFolderSimpleAdapter == null) {
            mFolderSimpleAdapter = MailFolderSimpleAdapter(this, R.layout.item_select_style_1, mViewModel.getSimpleFolders())
            mFolderSimpleAdapter!!.onItemClickListener = mOnSimpleItemClickListener
            binding?.rcyList2?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(this, R.color.gray_e0), 30))
            binding?.rcyList2?.adapter = mFolderSimpleAdapter

        } else {
            mFolderSimpleAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Called when the selection count has reached the limit. With a limit of 1 and an earlier tree
     * toggle, all selected nodes are cleared and the tapped node is toggled, which swaps the
     * single selection. With larger limits the tap is refused with a snackbar naming the limit.
     */
    private fun dealOverLimit(node: Node<*>, pos: Int) {
        if (mViewModel.config?.maxSelectedCount == 1) {
            if (lastSelectedIndex != -1) {
                mTreeAdapter?.getSelectedNodes()?.forEach {
                    it!!.isSelected = false
                }
                node.isSelected = !node.isSelected!!
                mTreeAdapter?.notifyDataSetChanged()
            }
        } else {
            mViewModel.showSnackbar("您最多可以选择${mViewModel.config?.maxSelectedCount}个")
        }
    }
}
