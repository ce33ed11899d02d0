/*
 * Shows cloud file search results for a keyword inside one chosen root directory. Tapping a result
 * opens an image in the viewer, sends any other file to a preview screen, or steps into a folder.
 * The view model holds the query params (parentDirPath, findName), currentLevel, the root list and
 * the LiveData for loading, count and list, and this fragment redraws whenever they change. search
 * needs a parent directory before it runs, so on the first call it fetches the roots and picks
 * one. The catalog dropdown re-runs the stored keyword against whichever root the user picks.
 */
package com.zl.module.cloud.functions.search

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.blankj.utilcode.util.ScreenUtils
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zhy.adapter.MultiItemTypeAdapter.OnItemClickListener
import com.zl.module.cloud.R
import com.zl.module.cloud.databinding.CloudFragmentSearchResultBinding
import com.zl.module.cloud.functions.list.CloudFileListAdapter
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.DropdownAdapter
import com.zl.module.common.dialog.DropdownDialog
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.DropdownMenu
import com.zl.module.common.model.MailParamsCreator
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.widget.RecyclerViewItemLineDivider
import razerdp.basepopup.BasePopupWindow
import java.util.ArrayList

class CloudFileResultFragment:BaseFragment<CloudFragmentSearchResultBinding>() {
    private val mViewModel by viewModels<CloudFileResultViewModel>()
    private var mFileAdapter:CloudFileListAdapter?=null
    /**
     * Keeps the last keyword so that choosing a new root can repeat the same search.
     */
    private var mSearchStr:String = ""
    /**
     * Tracks whether the arrow is turned, so expand and collapse each animate only once per change
     * of state.
     */
    private var isExpand:Boolean = false

    /**
     * The adapter and dialog are built on the first showRootDialog call and reused, so the root
     * list is read only once.
     */
    private var mRootAdapter:DropdownAdapter?=null
    private var mRootDialog:DropdownDialog?=null
    override fun getLayoutId(): Int {
        return R.layout.cloud_fragment_search_result
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When loading ends, any refresh or load-more still running is closed after a 500 ms
        // delay; the !! needs the binding to exist.
        mViewModel.observeLayoutLoading().observe(viewLifecycleOwner,{
            if(!it){
                if(binding?.smartRefreshLayout?.isRefreshing!!)
                    binding?.smartRefreshLayout?.finishRefresh(500)
                if(binding?.smartRefreshLayout?.isLoading!!)
                    binding?.smartRefreshLayout?.finishLoadMore(500)
            }
        })
        mViewModel.observeCount().observe(viewLifecycleOwner,{
            updateResultCount(it)
        })

        mViewModel.observeList().observe(viewLifecycleOwner,{
            updateList(it)
        })

        /** 禁用刷新 **/
        binding?.smartRefreshLayout?.setEnableLoadMore(false)
        binding?.smartRefreshLayout?.setEnableRefresh(false)

        setClick(binding?.txtCatalog)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns false after moving up one folder level, and true only at level 0, leaving the back
     * action to the caller.
     */
    fun onBackPressed():Boolean{
        if(mViewModel.currentLevel>0){
            mViewModel.backToLast()
            return false
        }else{
            return true
        }
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.txtCatalog->{
                // The arrow turns before the dropdown opens; the dialog's dismiss listener turns
                // it back.
                expand()
                showRootDialog(v)
            }
        }
    }
    private fun updateList(list:List<CloudFileBean>?){
        // The adapter is created once from the first list, which must be non-null; later calls
        // ignore their argument and only reset the keywords and redraw the adapter's own data.
        if(null == mFileAdapter){
            mFileAdapter = CloudFileListAdapter(requireContext(),R.layout.cloud_item_list,list!!)
            mFileAdapter?.setOnItemClickListener(itemClickListener)
            // The divider is added only together with the adapter, so repeated updates don't stack
            // decorations.
            binding?.rcyList?.addItemDecoration(RecyclerViewItemLineDivider(ContextCompat.getColor(requireContext(),R.color.gray_e0),30))
            mFileAdapter?.setKeywords(mViewModel.params.findName)
            binding?.rcyList?.adapter = mFileAdapter
        }else{
            mFileAdapter?.setKeywords(mViewModel.params.findName)
            mFileAdapter?.notifyDataSetChanged()
        }

        // The empty state is chosen from the adapter's data rather than from the list passed in.
        if(mFileAdapter!!.datas.size>0){
            binding?.statusLayout?.visibility = View.GONE
            binding?.rcyList?.visibility = View.VISIBLE
        }else{
            binding?.txtDesc?.text = "没有文件"
            binding?.statusLayout?.visibility = View.VISIBLE
            binding?.rcyList?.visibility = View.GONE
        }
    }

    private var itemClickListener:OnItemClickListener = object :OnItemClickListener{
        override fun onItemClick(view: View, holder: ViewHolder, position: Int) {
            // The item is looked up by position in the view model's current list.
            val bean = mViewModel.observeList().value?.get(position)
            // A type of "true" marks a file; any other value, including a null bean, is treated as
            // a folder.
            if(bean?.type=="true"){
                if(mViewModel.isImage(".${bean.fileExt}")){
                    val list = mViewModel.observeList().value?.filter {
                        mViewModel.isImage(".${bean.fileExt}")
                    }
                    val images = ArrayList<ImageInfo>()
                    list?.forEach {
                        // Only entries whose own extension is an image go into the viewer's list.
                        if(mViewModel.isImage(".${it.fileExt}")){
                            val url = it.url!!
                            val text = if(null == it.text) "" else it.text
                            val size = if(null == it.size) "" else it.size
                            val info = ImageInfo(url = url, name = text ?: "", size = size ?: "")
                            images.add(info)
                        }
                    }

                    // The viewer opens only when the tapped image has a non-empty url; setCurrent
                    // uses that url to pick the starting image.
                    bean.url?.takeIf { it.isNotEmpty() }?.run {
                        ImageViewer.get()
                            .setConfig(ViewConfig().also { config ->
                                config.images = images
                            })
                            .setCurrent(this)
                        ARouterUtils.navigation("/common/image_viewer")
                    }
                }else{
                    // Non-image files go to the preview screen with their name, size, url and
                    // download info.
                    val params = Bundle()
                    params.putString("fileName",bean.folderName)
                    params.putString("fileSize",bean.size)
                    params.putString("fileUrl",bean.url)
                    params.putSerializable("info",MailParamsCreator.get().createDownloadInfo(bean))
                    ARouterUtils.navigation("/mail/unsupported_file_preview",params)
                }
            }else{
                // The level is raised before the query so that onBackPressed can step back out of
                // this folder.
                mViewModel.currentLevel++
                val path = bean?.value ?: ""
                mViewModel.queryChildFile(path) {

                }
            }
        }

        override fun onItemLongClick(view: View, holder: ViewHolder, position: Int): Boolean {
            return true
        }
    }

    fun updateResultCount(count:Int){
        // The count is inserted by the resource string itself.
        binding?.txtResultCount?.text = String.format(getString(R.string.search_result_count,count))
    }
    fun search(text:String){
        mSearchStr = text
        // Without a parent directory, the roots are fetched first. The second root is preferred
        // when there are at least two, then the first, then a fixed fallback name; for roots [A,
        // B, C], B is used.
        if(mViewModel.params.parentDirPath.isNullOrEmpty()){
            mViewModel.queryRoot {
                if(it){
                    if(mViewModel.mRootList.size>1){
                        mViewModel.params.parentDirPath = mViewModel.mRootList[1].value
                    }else if(mViewModel.mRootList.size>0){
                        mViewModel.params.parentDirPath = mViewModel.mRootList[0].value
                    }else{
                        mViewModel.params.parentDirPath = "公司目录"
                    }

                    // Slashes are stripped for display only; params keep the full path.
                    binding?.txtCatalog?.text = mViewModel.params.parentDirPath?.replace("/","")
                    binding?.smartRefreshLayout?.autoRefresh()
                    mViewModel.search(text)
                    // If the root query fails, the error text replaces the list and no search
                    // runs.
                    showSuccess()
                }else{
                    showEmpty()
                    binding?.txtDesc?.text = "获取父目录失败"
                }
            }
        }else{
            binding?.smartRefreshLayout?.autoRefresh()
            mViewModel.search(text)
            showSuccess()
        }
    }

    fun showSuccess(){
        binding?.txtResultCount?.visibility = View.VISIBLE
        binding?.rcyList?.visibility = View.VISIBLE
        binding?.statusLayout?.visibility = View.GONE
    }
    fun showEmpty(){
        binding?.txtResultCount?.visibility = View.GONE
        binding?.rcyList?.visibility = View.GONE
        binding?.statusLayout?.visibility = View.VISIBLE
    }

    /**
     * Picking a root checks only that entry and closes the dialog. It sets parentDirPath to the
     * entry's name plus "/", so a root named X becomes "X/", and then searches again with the
     * saved keyword.
     */
    private var mOrderByItemClickListener = object :OnItemClickListener{
        override fun onItemClick(view: View, holder: ViewHolder, position: Int) {
            collapse()
            mRootAdapter!!.datas.forEach {
                it.checked = false
            }
            mRootAdapter!!.datas[position].checked = true
            mRootAdapter!!.notifyDataSetChanged()
            mRootDialog!!.dismiss()
            mViewModel.params.parentDirPath = mRootAdapter!!.datas[position].name+"/"
            binding?.txtCatalog?.text = mRootAdapter!!.datas[position].name
            search(mSearchStr)
        }

        override fun onItemLongClick(view: View, holder: ViewHolder, position: Int): Boolean {
            return true
        }
    }
    private fun showRootDialog(anchorView: View?){
        if(null == mRootDialog){
            val sortList = mViewModel.mRootList
            val list = ArrayList<DropdownMenu>()
            var index = 0
            sortList.forEach {
                // The index matches the list position, a null folderName shows as "空", and an
                // entry starts checked when its value equals the current parentDirPath.
                val menu = DropdownMenu(index,it.folderName ?: "空",it.value  == mViewModel.params.parentDirPath)
                list.add(menu)
                index++
            }
            mRootAdapter = DropdownAdapter(requireContext(),R.layout.item_dropdown,list)

            mRootDialog = DropdownDialog(requireContext()).apply {
                hideBg()
                customBg(R.drawable.shadow_bottom_left)
                setAdapter(mRootAdapter!!)
                setItemDivider(RecyclerViewItemLineDivider(ContextCompat.getColor(context,R.color.gray_f2),10))
                setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
                    override fun onDismiss() {
                        collapse()
                    }
                })
            }
            // The dropdown is at most a third of the screen wide.
            mRootDialog!!.setMaxWidth(ScreenUtils.getScreenWidth()/3)
            mRootAdapter!!.setOnItemClickListener(mOrderByItemClickListener)
        }
        // A second tap while the dropdown is open does nothing.
        if(mRootDialog!!.isShowing)return
        mRootDialog!!.showPopupWindow(anchorView)
    }
    fun expand(){
        if(isExpand)return
        // Rotates around the icon's centre; fillAfter holds the 180° end pose. The !! calls need
        // the binding and the icon to exist.
        val animation = RotateAnimation(0F,180F,binding?.imgDrop?.width!!/2f,binding?.imgDrop?.height!!/2f)
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 300
        animation.fillAfter = true
        binding?.imgDrop?.startAnimation(animation)
        isExpand = true
    }
    fun collapse(){
        if(!isExpand)return
        // Turns from 180° on to 360°, which brings the icon back to its starting orientation.
        val animation = RotateAnimation(180F,360F,binding?.imgDrop?.width!!/2f,binding?.imgDrop?.height!!/2f)
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 300
        animation.fillAfter = true
        binding?.imgDrop?.startAnimation(animation)
        isExpand = false
    }
}
