/*
 * Lets the user pick a mail folder from a tree and then opens that folder's mail list. The view
 * model's folder LiveData feeds updateList, which builds the tree adapter on the first result and
 * refreshes it afterwards. updateEmpty then switches between the status layout and the list.
 * EventBus events for deleted or moved mail call queryFolder again, and the new result comes back
 * through the same observer. Tapping a node routes to the folder mail list with that folder's id
 * and text.
 */
package com.zl.module.mail.functions.chooser.folder.chooser

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.tree.TreeRecyclerViewAdapter
import com.zl.module.common.model.Node
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.TreeDivider
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityFolderChooserBinding
import com.zl.module.mail.model.MailFolderBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FolderChooserActivity : BaseActivity<MailActivityFolderChooserBinding>() {
    private val mViewModel: FolderChooserViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = mViewModel
    override fun getLayoutId(): Int = R.layout.mail_activity_folder_chooser

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onActDestory() {}
    /**
     * MAIN thread mode makes this handler run on the main thread, so the reload starts from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        // Folder change events: reload the folder tree
        when (event.code) {
            EventCode.CODE_MAIL_DELETED -> mViewModel.queryFolder()
            EventCode.CODE_MAIL_MOVE_TO_OTHER -> {
                // The move event carries its data as a map. The safe cast gives null when obj is
                // not a Map.
                val map = event.obj as? Map<*, *>
                val folderId = map?.get("id") as String?
                val archiveFolderId = map?.get("archiveFolderId") as String?
                mViewModel.queryFolder()
            }
        }
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        binding?.topBar?.setCloseListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        binding?.topBar?.setTitle("请选择文件夹")
        mViewModel.observeFolder().observe(this, Observer { items -> updateList(items) })
        // The observer is registered before the first query so that the initial folder list
        // reaches updateList.
        mViewModel.queryFolder()
    }

    /**
     * Stays null until the first folder list arrives.
     */
    private var mTreeAdapter: MailFolderTreeAdapter<*>? = null
    private val mTreeNodeClickListener: TreeRecyclerViewAdapter.OnTreeNodeClickListener =
        object : TreeRecyclerViewAdapter.OnTreeNodeClickListener {
            override fun onClick(node: Node<*>?, position: Int) {
                // The tapped node's payload is cast to MailFolderBean and passed to onConfirmed.
                onConfirmed(node?.t!! as MailFolderBean)
            }
        }

    private fun updateList(items: List<MailFolderBean>) {
        if (mTreeAdapter == null) {
            mTreeAdapter = MailFolderTreeAdapter(this, items, 10)
            // The divider is added only on the first build, so later updates do not stack extra
            // dividers on the list.
            binding?.rcyList?.addItemDecoration(TreeDivider(ContextCompat.getColor(this, R.color.gray_e0), 0))
            mTreeAdapter!!.setOnTreeNodeClickListener(mTreeNodeClickListener)
            binding?.rcyList?.adapter = mTreeAdapter
        } else {
            // Later emissions keep the same adapter. update() runs before notifyDataSetChanged so
            // the redraw reflects it.
            mTreeAdapter!!.update()
            mTreeAdapter!!.notifyDataSetChanged()
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        // The empty layout appears only when the adapter exists and has no visible nodes. A null
        // adapter leaves the list showing.
        if (mTreeAdapter?.getShowNodes()?.isEmpty() == true) {
            binding?.statusLayout?.setVisibility(View.VISIBLE)
            binding?.rcyList?.setVisibility(View.GONE)
        } else {
            binding?.statusLayout?.setVisibility(View.GONE)
            binding?.rcyList?.setVisibility(View.VISIBLE)
        }
    }

    private fun onConfirmed(selected: MailFolderBean) {
        val bundle = Bundle()
        // The route receives the folder's id under "id" and its display text under "title".
        bundle.putString("id", selected.id)
        bundle.putString("title", selected.text)
        ARouterUtils.navigation("/mail/folder_mail_list", bundle)
    }
}
