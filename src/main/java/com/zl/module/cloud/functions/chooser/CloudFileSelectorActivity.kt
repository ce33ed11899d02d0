/*
 * Lets the user browse a cloud folder tree and pick up to a capped number of files, then sends the
 * picks to event-bus listeners. The activity keeps only the adapter and the cap. Folder path,
 * depth, scroll positions and the selected list live in CloudFileSelectorViewModel, whose
 * observeFileList emissions feed updateList. Tapping a folder row raises currentLevel and
 * re-queries, and back reverses that until level 0, where the activity closes. dealSelect toggles
 * rows of the current list and keeps selectedFile, the count text and the confirm button in step,
 * and confirm posts selectedFile and finishes.
 */
package com.zl.module.cloud.functions.chooser

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.tencent.smtt.sdk.TbsVideo
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.cloud.R
import com.zl.module.cloud.databinding.CloudActivityFileSelectorBinding
import com.zl.module.cloud.functions.dialog.BottomSheetListDialog
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class CloudFileSelectorActivity : BaseActivity<CloudActivityFileSelectorBinding>() {

    /**
     * Upper bound on selectedFile size checked in dealSelect; afterSetContentView overwrites it
     * from the "max" intent extra, which also falls back to 9.
     */
    var maxCount : Int = 9

    /**
     * Created by updateList on the first emitted list and reused for later emissions; it stays
     * null until the first query result arrives.
     */
    var mAdapter : CloudFileSelectorAdapter? = null

    override fun onActDestory() {

    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int = R.layout.cloud_activity_file_selector

    override fun afterSetContentView(savedInstanceState: Bundle?) {

        binding?.topBar?.setTitle("云文件中心")
        binding?.topBar?.setCloseListener {
            finish()
        }


        // Read before the first query so the cap is in place before any row can be tapped.
        maxCount = intent.getIntExtra("max", 9)

        mViewModel.observeFileList().observe(this, Observer<List<CloudFileBean>>{
            // keep files that were already selected marked as selected in the new list
            for(selectFile in mViewModel.selectedFile){
                for(item in it){
                    // A match needs all four fields equal, so a file with the same id but a
                    // different pid or extension stays unselected.
                    if(item.id == selectFile.id && item.fileId == selectFile.fileId && item.fileExt == selectFile.fileExt && item.pid == selectFile.pid){
                        item.isSelected = true
                    }
                }
            }
            updateList(it)
        })

        observableToastAndSnackbar(mViewModel)

        setClick(binding?.btnSelectedFileCount, binding?.txtConfirm)

        // The loading state stays up until the query callback runs stopLoading.
        startLoading()
        mViewModel.query {
            stopLoading(50)
        }

        // Confirm starts disabled and grey; dealSelect is where it is enabled again once
        // selectedFile is non-empty.
        binding?.txtConfirm?.isEnabled = false
        binding?.txtConfirm?.setTextColor(ContextCompat.getColor(this, R.color.gray_8c))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSelectedFileCount -> {
                // The preview sheet lists mViewModel.selectedFile; removing a row calls
                // removeSelect, refreshes this adapter and rewrites the count text.
                val selectedFileAdapter =
                    CloudFilePreviewAdapter(
                        this,
                        R.layout.cloud_item_file_preview,
                        mViewModel.selectedFile
                    ).apply {
                        setItemClickListener(View.OnClickListener {
                            if (it.id == R.id.btnRemove) {
                                // The row index is read from the R.id.position tag on the remove
                                // button, not from a holder.
                                val pos = it.getTag(R.id.position) as Int
                                mViewModel.removeSelect(pos)
                                notifyDataSetChanged()

                                binding?.txtSelectedFileCount?.setText(
                                    SpanUtils()
                                        .append("已选择")
                                        .append(mViewModel.selectedFile.size.toString())
                                        .setForegroundColor(ContextCompat.getColor(this@CloudFileSelectorActivity, R.color.blue_2a))
                                        .append("个文件").create()
                                )
                            }
                        })
                        setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
                            override fun onItemClick(
                                view: View?,
                                holder: RecyclerView.ViewHolder?,
                                position: Int
                            ) {
                                // Preview taps index selectedFile directly and branch in order:
                                // video, then image, then every other type.
                                val bean = mViewModel.selectedFile[position]
                                // The extension gets a leading dot before the check, so fileExt
                                // "mp4" is tested as ".mp4".
                                val isVideo = mViewModel.isVideo("." + bean.fileExt)

                                if (isVideo) {
                                    // Video plays in the TBS player only when canUseTbsPlayer
                                    // allows it; otherwise a toast is shown and nothing opens.
                                    if(TbsVideo.canUseTbsPlayer(this@CloudFileSelectorActivity)) {
                                        val bundle = bundleOf(Pair("screenMode", "102"))
                                        TbsVideo.openVideo(this@CloudFileSelectorActivity, bean.url, bundle)
                                    } else {
                                        mViewModel.showToast("播放器不可用")
                                    }
                                } else {

                                    val isImage = mViewModel.isImage("." + bean.fileExt)

                                    if (isImage) {

                                        // Only the selected images that have a url go to the
                                        // viewer.
                                        val list = mViewModel.selectedFile.filter {
                                            mViewModel.isImage("." + it.fileExt) && !it.url.isNullOrEmpty()
                                        }.map {
                                            ImageInfo(
                                                url = it.url!!,
                                                name = it.text ?: "",
                                                size = it.size ?: ""
                                            )
                                        }

                                        // The viewer opens only when the tapped image has a url;
                                        // setCurrent uses that url to choose the starting image
                                        // within list.
                                        val url = bean.url

                                        if(!url.isNullOrEmpty()){
                                            ImageViewer.get()
                                                .setConfig(ViewConfig().apply {
                                                    images = list
                                                })
                                                .setCurrent(url)

                                            ARouterUtils.navigation("/common/image_viewer")
                                        }
                                    } else {
                                        // Other types go to the unsupported-file preview route
                                        // with name, size, url and a download info built from the
                                        // bean; the name comes from folderName.
                                        val bd = Bundle()
                                        bd.putString("fileName", bean.folderName)
                                        bd.putString("fileSize", bean.size)
                                        bd.putString("fileUrl", bean.url)
                                        bd.putSerializable(
                                            "info",
                                            MailParamsCreator.get()
                                                .createDownloadInfo(bean) as Serializable
                                        )
                                        ARouterUtils.navigation("/mail/unsupported_file_preview", bd)
                                    }

                                }
                            }

                            override fun onItemLongClick(
                                view: View?,
                                holder: RecyclerView.ViewHolder?,
                                position: Int
                            ): Boolean {
                                // Returning true consumes long presses, so they trigger nothing
                                // else.
                                return true
                            }
                        })
                    }
                // The sheet's cancel listener is empty, so dismissing it only closes the sheet.
                BottomSheetListDialog(this)
                    .setAdapter(selectedFileAdapter)
                    .setTitle("已选择文件列表")
                    .setCancelListener {
                    }
                    .build()
                    .show()

            }
            R.id.txtConfirm -> {
                // Posts the selected list under CODE_CLOUD_FILE_SELECTOR_RESULT and finishes.
                EventBus.getDefault().post(BusEvent(EventCode.CODE_CLOUD_FILE_SELECTOR_RESULT, mViewModel.selectedFile))
                finish()
            }
        }
    }

    private fun updateList(cloudFileList: List<CloudFileBean>){
        // The divider is added only when the adapter is first created; adding it on every emission
        // would stack a new decoration each time.
        if(mAdapter == null){
            mAdapter = CloudFileSelectorAdapter(this, R.layout.cloud_item_filetype_selector, cloudFileList, false)
                .apply {
                    setItemClickListener(mOnItemViewClickListener)
                    setOnItemClickListener(mOnItemLayoutClickListener)
                }

            binding?.rcyList?.addItemDecoration(
                RecyclerViewItemLineDivider(
                    ContextCompat.getColor(
                        this,
                        R.color.gray_e0
                    ), 30
                )
            )

            binding?.rcyList?.adapter = mAdapter
        }else{
            // Later lists reuse the existing adapter and only trigger a full redraw.
            mAdapter?.notifyDataSetChanged()
        }

        updateEmpty()

        // The bottom bar holding the count and confirm button is hidden at the root level 0 and
        // shown inside any folder.
        if(mViewModel.currentLevel == 0){
            binding?.bottomLayout?.visibility = View.GONE
        }else{
            binding?.bottomLayout?.visibility = View.VISIBLE
        }
    }

    private fun updateEmpty(){
        // A null adapter makes this comparison false, so the list stays visible and the empty
        // state stays hidden.
        if(mAdapter?.getDatas()?.isEmpty() == true){
            binding?.rcyList?.visibility = View.GONE
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.txtDesc?.setText("文件目录为空")
        }else{
            binding?.rcyList?.visibility = View.VISIBLE
            binding?.statusLayout?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // At the root, back leaves the activity; inside a folder it restores the previous list
        // through the view model instead.
        if(mViewModel.currentLevel == 0){
            super.onBackPressed()
        }else{
            mViewModel.update(mViewModel.getLast())
            mViewModel.removeCurrentList()

            mViewModel.currentLevel = mViewModel.currentLevel - 1
            // Clamp keeps currentLevel from going below 0.
            if(mViewModel.currentLevel < 0) mViewModel.currentLevel = 0

            // Scrolls to the position the view model reports for the restored list.
            binding?.rcyList?.scrollToPosition(mViewModel.getLastScrollPos())
        }
    }

    /**
     * Handles the select icon inside a row; the row index comes from the R.id.position tag.
     */
    private var mOnItemViewClickListener = View.OnClickListener{
        when(it?.id){
            R.id.imgSelectStatus ->{
                val pos = it.getTag(R.id.position) as Int
                dealSelect(pos)
            }
        }
    }

    private var mOnItemLayoutClickListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            // The first visible position is stored through setFirstVisiblePos before the row is
            // handled, whether it is a file or a folder.
            val manager = binding?.rcyList?.layoutManager as LinearLayoutManager

            val pos = manager.findFirstVisibleItemPosition()

            mViewModel.setFirstVisiblePos(pos)

            val bean = mAdapter!!.getDatas()[position]
            // A row whose type is the string "true" is toggled as a file; any other value, null
            // included, is opened as a folder.
            if (bean.type == "true") {

                dealSelect(position)
                return
            }

            // open the folder one level deeper
            mViewModel.currentLevel = mViewModel.currentLevel + 1
            // The folder's value becomes the new path; a null value throws here.
            mViewModel.folderPath = bean.value!!

            startLoading()
            mViewModel.query {
                stopLoading(50)
            }
        }

        override fun onItemLongClick(
            view: View?,
            holder: RecyclerView.ViewHolder?,
            position: Int
        ): Boolean {
            // Long presses on rows are consumed and do nothing.
            return true
        }
    }

    /**
     * Lazily obtained view model that the selection, folder level and path state are read from and
     * written to.
     */
    internal val mViewModel by viewModels<CloudFileSelectorViewModel>()

    internal fun dealSelect(pos : Int){

        // The limit is checked before the toggle, against the size of the current selection. With
        // maxCount 9 and nine files picked, a tap on an unselected file shows the snackbar and
        // changes nothing.
        if (!mAdapter!!.getDatas()[pos].isSelected && mViewModel.selectedFile.size >= maxCount) {
            mViewModel.showSnackbar("您一次最多可以选择${maxCount}个文件")
            return
        }

        // The flag is flipped first, then selectedFile gets the same bean added or removed, so the
        // row flag and the list agree.
        val bean = mAdapter!!.getDatas()[pos]
        bean.isSelected = !bean.isSelected
        if (bean.isSelected) {
            mViewModel.selectedFile?.add(bean)
        } else {
            mViewModel.selectedFile?.remove(bean)
        }
        mAdapter!!.notifyDataSetChanged()

        // Rebuilds the count text with the number in blue_2a, for example 3 after picking three
        // files.
        binding?.txtSelectedFileCount?.setText(
            SpanUtils()
                .append("已选择")
                .append(mViewModel.selectedFile.size.toString())
                .setForegroundColor(ContextCompat.getColor(this, R.color.blue_2a))
                .append("个文件").create()
        )

        // Confirm is enabled only while at least one file is selected, so an empty selection can't
        // be sent.
        if(mViewModel.selectedFile.isEmpty()) {
            binding?.txtConfirm?.isEnabled = false
            binding?.txtConfirm?.setTextColor(ContextCompat.getColor(this, R.color.gray_8c))
        } else {
            binding?.txtConfirm?.isEnabled = true
            binding?.txtConfirm?.setTextColor(ContextCompat.getColor(this, R.color.blue_2a))
        }
    }
}
