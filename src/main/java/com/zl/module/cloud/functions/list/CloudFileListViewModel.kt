/*
 * Holds the state for browsing nested cloud folders. Each non-empty query result is cached in
 * mFolderMap under listIndex, and listIndex then moves to the next slot; removeCurrentList removes
 * the entry for currentLevel and steps listIndex back. currentLevel and folderPath must be set
 * before calling query, which chooses the endpoint and publishes rows through a single LiveData
 * list. Scroll positions per level and the selection list are kept alongside, and removeSelect
 * keeps them in step.
 */
package com.zl.module.cloud.functions.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.network.ResponseExceptionProcessor
import rxhttp.RxHttp

// 文件管理列表ViewModel
class CloudFileListViewModel : BaseViewModel() {

    // 文件列表请求接口层级
    var listIndex = 0

    // 视图当前层级
    var currentLevel = 0

    // 文件列表数据
    private val mFolderMap = HashMap<Int, List<CloudFileBean>>()

    // 上一级目录的id
    var currentPid = "0"

    // 文件列表位置
    var firstVisiblePosMap = HashMap<Int, Int>()

    // 文件夹路径
    var folderPath: String = ""

    // 选中的文件
    var selectedFile = mutableListOf<CloudFileBean>()

    // 视图数据
    private val mShowData = MutableLiveData<MutableList<CloudFileBean>>(mutableListOf())

    // 获取上一级文件列表
    fun getLast(): List<CloudFileBean> {
        // Returns the list one level up, for example mFolderMap[1] when currentLevel is 2; at the
        // root it returns the root list, and a missing entry gives an empty list.
        return if (currentLevel == 0) mFolderMap[0] ?: mutableListOf() else mFolderMap[currentLevel - 1]
            ?: mutableListOf()
    }

    /**
     * 刷新数据（表单）
     * 根节点：/blade-file/file/tree-list
     * 有子节点：/blade-file/file/sub-list
     */
    fun query(result: (Boolean) -> Unit) {
        // The request below binds to owner, so a lifecycle owner has to be attached first.
        checkLifecycleOwner()
        // An empty path means the root, so the tree endpoint is used; any other path asks for its
        // sub-list.
        val apiURL = if (folderPath.isEmpty()) {
            "/blade-file/file/tree-list"
        } else {
            "/blade-file/file/sub-list"
        }
        RxHttp.postForm(apiURL)
            .add("parentDirPath", folderPath)
            .asParser(CloudFileListParser())
            .to(RxLife.toMain(owner))
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    // Below the root, the first entry of the response is dropped before the list
                    // is cached or shown.
                    if (currentLevel != 0) list.removeAt(0)
                    mFolderMap[listIndex] = list
                    listIndex++
                }
                // update also runs when the result is empty, so the view is cleared instead of
                // keeping the previous folder's rows.
                update(list)
                result(true)
            }, { e ->
                update(mutableListOf())
                // Shows the processor's message, or a generic failure text when that message is
                // empty.
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    } else {
                        showSnackbar("文件列表获取失败")
                    }
                }
                result(false)
            })
    }

    // 数据监听
    fun observeFileList(): LiveData<MutableList<CloudFileBean>> {
        return mShowData
    }

    // 添加数据
    fun update(list: List<CloudFileBean>) {
        // The same list instance is refilled and then assigned back, which makes observers fire;
        // the !! relies on the initial empty list.
        mShowData.value!!.run {
            this.clear()
            this.addAll(list)
            mShowData.value = this
        }
    }

    // 删除当前数据
    fun removeCurrentList() {
        mFolderMap.remove(currentLevel)
        firstVisiblePosMap.remove(currentLevel)
        listIndex--
    }

    // 记录文件列表位置
    fun setFirstVisiblePos(pos: Int) {
        firstVisiblePosMap[currentLevel] = pos
    }

    // 获取上一次列表滚动位置
    fun getLastScrollPos(): Int {
        // The root always reopens at the top; deeper levels restore the position saved by
        // setFirstVisiblePos, or 0.
        return if (currentLevel < 1) 0 else firstVisiblePosMap[currentLevel] ?: 0
    }

    // 取消选中文件，并同步各级列表中的选中状态
    fun removeSelect(pos: Int) {
        val target = selectedFile[pos]
        // The entry leaves selectedFile only while it is still flagged as selected, but its
        // matching copies are cleared in any case.
        if (target.isSelected) {
            selectedFile.removeAt(pos)
        }
        mFolderMap.values.forEach {
            it.forEach {
                // Cached items can be separate objects from the selected one, so a match is either
                // the same object or the same fileId and id pair.
                if (it == target || (it.fileId == target.fileId && it.id == target.id)) {
                    it.isSelected = false
                }
            }
        }
        mShowData.value?.forEach {
            if (it == target || (it.fileId == target.fileId && it.id == target.id)) {
                it.isSelected = false
            }
        }
        // Reassigning the unchanged list notifies observers so the cleared checkmarks are redrawn.
        mShowData.value = mShowData.value
    }

    // 文件是否为视频
    fun isVideo(url: String): Boolean {
        // The suffix match is case-sensitive, so ".MP4" is not treated as a video.
        return url.endsWith(".m3u8")
                || url.endsWith(".mp4")
                || url.endsWith(".rm")
                || url.endsWith(".rmvb")
                || url.endsWith(".flv")
                || url.endsWith(".3gp")
                || url.endsWith(".mpeg")
                || url.endsWith(".wmv")
                || url.endsWith(".mov")
                || url.endsWith(".avi")
                || url.endsWith(".mkv")
    }

    // 文件是否为图片
    fun isImage(url: String): Boolean {
        return url.endsWith(".jpg")
                || url.endsWith(".jpeg")
                || url.endsWith(".png")
                || url.endsWith(".bmp")
                || url.endsWith(".webp")
                || url.endsWith(".gif")
    }
}
