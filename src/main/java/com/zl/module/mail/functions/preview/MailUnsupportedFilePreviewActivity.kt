/*
 * Shows a mail attachment that cannot be previewed in place, so the user can download it, open it
 * once downloaded, share it from a grid menu, or play it online when its URL is a video. The
 * activity passes its intent to PreviewViewModel, then observes the model's LiveData (name,
 * download progress, download state, url) to update the views. Button clicks in onClick call back
 * into the model. An integer download state drives both the button labels and the back-press
 * guard.
 */
package com.zl.module.mail.functions.preview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.smtt.sdk.TbsVideo
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.ListDialog
import com.zl.module.common.dialog.MenuGridAdapter
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.mail.R
import com.zl.module.mail.databinding.MailActivityFilePreviewUnsupportBinding

class MailUnsupportedFilePreviewActivity :
    BaseActivity<MailActivityFilePreviewUnsupportBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.mail_activity_file_preview_unsupport
    }

    /**
     * Scoped to this activity and also returned from getViewModel, so the base class and the
     * toast/snackbar observer use this same instance.
     */
    private val mViewModel: PreviewViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        setClick(
            binding?.btnBack,
            binding?.btnMenu,
            binding?.btnDownload,
            binding?.btnReDownload,
            binding?.btnPlayOnLine
        )
        // The intent is handed to the model first, so the observers registered below read values
        // taken from it.
        mViewModel.dealIntent(intent)
        mViewModel.name.observe(this) {
            // The file size is read only when the name changes, so a size posted later does not
            // refresh this text; a null size shows the "size unknown" placeholder.
            binding?.txtFileName?.text = "$it ( ${mViewModel.fileSize.value ?: "大小未知"} )"
            binding?.txtTitle?.text = it
        }
        observableToastAndSnackbar(mViewModel)
        mViewModel.downloadProgress.observe(this) { progress ->
            if (1 > progress || 99 < progress) {
                binding?.downloadProgress?.visibility = View.GONE//隐藏进度条
                binding?.txtProgress?.visibility = View.GONE//隐藏进度文字
            } else {
                binding?.downloadProgress?.visibility = View.VISIBLE//显示进度
                binding?.txtProgress?.visibility = View.VISIBLE

                binding?.downloadProgress?.progress = (progress)//更新进度
                binding?.txtProgress?.text = "$progress%"//更新进度文字
            }
        }
        mViewModel.downloadState.observe(this) {
            // Re-download is hidden on every state change and shown again only for state 3, so it
            // never lingers after leaving that state.
            binding?.btnReDownload?.visibility = View.GONE
            // Any code outside 1–5 leaves the button label unchanged.
            when (it) {
                1 -> {
                    binding?.btnDownload?.text = getString(R.string.downloading)
                    binding?.txtDownloadTip?.text = "下载时请不要关闭当前界面哦！"
                    binding?.txtDownloadTip?.visibility = View.VISIBLE

                }
                2 -> {
                    binding?.btnDownload?.text = getString(R.string.continue_download)
                }
                3 -> {
                    binding?.btnDownload?.text = getString(R.string.open_file)
                    // The path is read when state 3 arrives, not when the download starts.
                    binding?.txtDownloadTip?.text = "文件保存在${mViewModel.getFilePath()}"
                    binding?.txtDownloadTip?.visibility = View.VISIBLE
                    binding?.btnReDownload?.visibility = View.VISIBLE
                }
                4 -> {
                    binding?.btnDownload?.text = getString(R.string.redownload)
                }
                5 -> {
                    binding?.btnDownload?.text = getString(R.string.redownload)
                }
            }
        }
        mViewModel.url.observe(this) {
            binding?.btnPlayOnLine?.visibility =
                if (mViewModel.isVideo(it)) View.VISIBLE else View.GONE
        }
    }

    override fun onActDestory() {
    }

    override fun onBackPressed() {
        // Only while the state is 1 does leaving ask for confirmation; confirming calls the
        // default back handling, and any other state leaves at once.
        if (mViewModel.downloadState.value == 1)
            SimpleDialog(this)
                .setMessage("退出会导致下载中断,继续退出吗?")
                .setRightButton("确定") {
                    super.onBackPressed()
                }.showPopupWindow()
        else
            super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnMenu -> {
                // The dialog and its adapter are built on the first tap and reused, in a
                // five-column grid; the adapter is refreshed before each show.
                if (null == mShareDialog) {
                    mShareDialog = ListDialog(this)
                    if (null == mMenuGridAdapter) {
                        mMenuGridAdapter = MenuGridAdapter(
                            this, R.layout.item_share_grid, mViewModel.createShareList()
                        )
                        mMenuGridAdapter!!.setOnItemClickListener(mOnMenuItemClickListener)
                    }
                    mShareDialog!!.setAdapter(GridLayoutManager(this, 5), mMenuGridAdapter!!)
                }
                mMenuGridAdapter?.notifyDataSetChanged()
                mShareDialog!!.showPopupWindow()
            }
            R.id.btnReDownload -> {
                // The download starts only inside the permission callback; a null URL is passed as
                // an empty string.
                mViewModel.requestPermissions(this) {
                    mViewModel.execDownload(mViewModel.url.value ?: "")
                }
            }
            R.id.btnDownload -> {
                mViewModel.requestPermissions(this) {
                    // Once the state is 3, the same button opens the file instead of downloading
                    // again.
                    if (mViewModel.downloadState.value == 3) {
                        mViewModel.openFile(this)
                    } else {
                        mViewModel.execDownload(mViewModel.url.value ?: "")
                    }
                }
            }
            R.id.btnPlayOnLine -> {
                // Player availability is checked on each tap; if it is missing, a snackbar reports
                // that the player is unavailable.
                if (TbsVideo.canUseTbsPlayer(this))
                    TbsVideo.openVideo(
                        this,
                        mViewModel.url.value,
                        bundleOf("screenMode" to "102")
                    )
                else
                    mViewModel.showSnackbar("播放器不可用")
            }
        }
    }

    private var mShareDialog: ListDialog? = null

    private var mMenuGridAdapter: MenuGridAdapter? = null

    /**
     * Hands the tapped position and this activity to the model, then closes the share dialog.
     */
    private val mOnMenuItemClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(
            view: View,
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            mViewModel.onItemClick(position, this@MailUnsupportedFilePreviewActivity)
            mShareDialog?.dismiss()
        }

        // Long presses return true, consuming the event without any action.
        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) =
            true
    }
}
