/*
 * Shows a folder of cloud files in a RecyclerView that switches between a three-column grid and a
 * single-column list, opening subfolders or files when an item is tapped. Data flows from the view
 * model's observable file list through updateList, which installs the layout manager for the
 * current mode and lazily creates one adapter per mode. Tapping a folder raises the view model's
 * level and path and queries again. Back lowers the level, restores the previous list and returns
 * to its scroll position. Files open either in the image viewer or in a preview route that
 * receives a download info bundle.
 */
package com.zl.module.cloud.functions.list

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.cloud.R
import com.zl.module.cloud.databinding.CloudActivityListBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.utils.ARouterUtils
import java.io.Serializable

class CloudFileListActivity : BaseActivity<CloudActivityListBinding>() {

    internal val mViewModel: CloudFileListViewModel by viewModels()
    /**
     * Selects which layout manager and adapter updateList installs; the toolbar button flips it.
     */
    var isGrid = false
    /**
     * Each adapter is created the first time its mode is shown and reused afterwards, so a later
     * switch only re-attaches it and notifies it.
     */
    var mGridAdapter: CloudFileGridAdapter? = null
    var mListAdapter: CloudFileListAdapter? = null

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.cloud_activity_list
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(getViewModel())
        binding?.toolbar?.setCloseListener {
            onBackPressed()
        }
        binding?.toolbar?.addImageButton(R.drawable.ic_display_grid, View.OnClickListener {
            // The icon shows the mode a tap would switch to, and the current list is redrawn in
            // the new mode.
            isGrid = !isGrid
            (it as ImageView).setImageResource(if (isGrid) R.drawable.ic_display_list else R.drawable.ic_display_grid)
            // The view model starts the list as an empty list, so the value is never null here.
            updateList(mViewModel.observeFileList().value!!)
        })
        binding?.toolbar?.addImageButton(R.drawable.ic_black_search) {
            ARouterUtils.navigation("/cloud/search")
        }
        // A file counts as selected only when id, fileId, fileExt and pid all match a selected
        // entry; flags are only set to true here, never cleared.
        mViewModel.observeFileList().observe(this, Observer { list ->
            // Mark files that are already in the selection as selected
            mViewModel.selectedFile?.let { selectedList ->
                selectedList.forEach { select ->
                    list.forEach { file ->
                        if (file.id == select.id
                            && file.fileId == select.fileId
                            && file.fileExt == select.fileExt
                            && file.pid == select.pid
                        ) file.isSelected = true
                    }
                }
            }
            updateList(list)
        })
        // The first query loads the starting folder, and its callback hides the loading indicator.
        startLoading()
        mViewModel.query {
            stopLoading(50)
        }
    }

    override fun onActDestory() {
    }

    private fun updateList(list: MutableList<CloudFileBean>) {
        if (isGrid) {
            // A fresh layout manager is installed on every call, even when the mode has not
            // changed.
            binding?.rcyList?.layoutManager = GridLayoutManager(this, 3)
            if (mGridAdapter == null) {
                mGridAdapter = CloudFileGridAdapter(this, R.layout.cloud_item_grid, list)
                mGridAdapter?.setOnItemClickListener(mOnItemClickListener)
                binding?.rcyList?.adapter = mGridAdapter
            } else {
                binding?.rcyList?.adapter = mGridAdapter
                mGridAdapter?.notifyDataSetChanged()
            }
        } else {
            binding?.rcyList?.layoutManager = LinearLayoutManager(this)
            if (mListAdapter == null) {
                mListAdapter = CloudFileListAdapter(this, R.layout.cloud_item_list, list)
                mListAdapter?.setOnItemClickListener(mOnItemClickListener)
                binding?.rcyList?.adapter = mListAdapter
            } else {
                binding?.rcyList?.adapter = mListAdapter
                mListAdapter?.notifyDataSetChanged()
            }
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        // The empty state is judged from the list-mode adapter's data only; while that adapter is
        // null the comparison with true fails and the RecyclerView stays visible.
        if (mListAdapter?.getDatas()?.isEmpty() == true) {
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.txtDesc?.text = "文件目录为空"
        } else {
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Level 0 is the top folder, and only there does back leave the activity.
        if (mViewModel.currentLevel == 0) {
            super.onBackPressed()
        } else {
            // The list from getLast is applied before removeCurrentList runs; the level is then
            // lowered and clamped at zero, and the saved scroll position is restored.
            mViewModel.update(mViewModel.getLast())
            mViewModel.removeCurrentList()
            mViewModel.currentLevel--;
            if (mViewModel.currentLevel < 0) mViewModel.currentLevel = 0
            binding?.rcyList?.scrollToPosition(mViewModel.getLastScrollPos())
        }
    }

    private var mOnItemClickListener: MultiItemTypeAdapter.OnItemClickListener = object :
        MultiItemTypeAdapter.OnItemClickListener {

        override fun onItemClick(
            view: View,
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The cast holds in both modes because GridLayoutManager extends LinearLayoutManager;
            // the first visible position is stored so back can scroll to it.
            val lm = binding?.rcyList?.layoutManager as LinearLayoutManager
            val firstPos = lm?.findFirstVisibleItemPosition()
            mViewModel.setFirstVisiblePos(firstPos!!)
            val item = if (isGrid) mGridAdapter?.datas!![position] else mListAdapter?.datas!![position]
            // A type of "true" marks a file, and any other value is treated as a folder.
            if (item.type == "true") {
                if (mViewModel.isImage(".${item.fileExt}")) {
                    val list = mViewModel.observeFileList().value
                    // The filter tests the tapped item's extension, which is already known to be
                    // an image, so it keeps every entry; the per-bean check below does the real
                    // selection.
                    val images = list?.filter { mViewModel.isImage(".${item.fileExt}") }
                    val imageInfos = ArrayList<ImageInfo>()
                    images?.apply {
                        for (bean in images) {
                            if (mViewModel.isImage(".${bean.fileExt}")) {
                                // Image beans without a url are left out of the viewer's list.
                                bean.url?.let { imageInfos.add(ImageInfo(url = it, name = bean.text?:"", size = bean.size?:"")) }
                            }
                        }
                    }
                    val url = item.url
                    // The viewer opens only when the tapped image has a url, which becomes the
                    // current image among the collected ones.
                    if (!url.isNullOrEmpty()) {
                        ImageViewer.get().setConfig(
                            ViewConfig().apply { this.images = imageInfos }
                        ).setCurrent(url)
                        ARouterUtils.navigation("/common/image_viewer")
                    }
                } else {
                    // Non-image files go to the preview route with their name, size, url and a
                    // serializable download info.
                    val bundle = Bundle();
                    bundle.putString("fileName", item.folderName)
                    bundle.putString("fileSize", item.size)
                    bundle.putString("fileUrl", item.url)
                    bundle.putSerializable("info", MailParamsCreator.get().createDownloadInfo(item) as Serializable)
                    ARouterUtils.navigation(
                        "/mail/unsupported_file_preview",
                        bundle
                    )
                }
            } else {
                // Opening a folder raises the level and sets the path before the query, so the
                // observer redraws with that folder's contents.
                mViewModel.currentLevel++
                mViewModel.folderPath = item.value!!
                startLoading()
                mViewModel.query {
                    stopLoading(50)
                }
            }
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Long presses are consumed with no action.
            return true
        }
    }

}
