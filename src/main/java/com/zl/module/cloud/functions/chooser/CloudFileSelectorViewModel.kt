/*
 * Backs a cloud file chooser. query posts folderPath to a tree-list endpoint at the root or a
 * sub-list endpoint below it, and pushes the parsed items into the one list that observeFileList
 * exposes. Each non-empty result is also cached per level so getLast can return to a parent
 * folder. Scroll positions are saved per level so getLastScrollPos can restore them, and
 * removeCurrentList drops one level. query needs a lifecycle owner, which it checks first.
 */
package com.zl.module.cloud.functions.chooser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.network.ResponseExceptionProcessor
import rxhttp.RxHttp

/**
 * @desc 文件选择器
 */
class CloudFileSelectorViewModel : BaseViewModel() {
    var currentLevel = 0
    var listIndex = 0
    /**
     * Lists are stored under listIndex but read and removed by currentLevel, so the caller must
     * keep both counters in step.
     */
    private val mFolderMap = HashMap<Int, List<CloudFileBean>>()
    var currentPid = "0"
    var firstVisiblePosMap: HashMap<Int, Int> = HashMap()
    var folderPath = ""
    var selectedFile: MutableList<CloudFileBean> = ArrayList()

    /**
     * 获取某个文件夹下的文件
     */
    fun query(result: (Boolean) -> Unit) {
        checkLifecycleOwner()
           // An empty folderPath selects the root endpoint; any other path lists that folder's
           // children.
           val path = if (folderPath.isEmpty()) "/blade-file/file/tree-list" else "/blade-file/file/sub-list"
           RxHttp.postForm(path)
               .add("parentDirPath",folderPath)
            .asParser(CloudFileListParser())
            .to(RxLife.toMain(owner))
            .subscribe({
                if (it.isNotEmpty()) {
                    // 非根级时移除列表的第一条数据
                    if (currentLevel != 0) it.removeAt(0)
                    mFolderMap[listIndex] = it
                    // Only a non-empty result takes a cache slot, so an empty folder leaves
                    // listIndex unchanged.
                    listIndex++
                }
                update(it)
                result(true)
            }, {
                // On failure the shown list is emptied before the message appears, and the
                // callback then gets false.
                update(ArrayList())
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) showSnackbar(it)
                    else showSnackbar("文件列表获取失败")
                }
                result(false)
            })
    }

    /**
     * 监听文件列表
     */
    fun observeFileList(): LiveData<List<CloudFileBean>> {
        return mShowData
    }

    fun getLast(): List<CloudFileBean> {
        // At level 0 this returns the root list; at level n it returns the list cached under n-1,
        // or an empty list.
        return if (currentLevel == 0) {
            mFolderMap[0] ?: ArrayList()
        } else {
            mFolderMap[currentLevel - 1] ?: ArrayList()
        }
    }

    fun update(list: List<CloudFileBean>) {
        // The cast holds because mShowData starts as an ArrayList and every write here stores that
        // same instance again. Reassigning it re-notifies observers.
        val data = mShowData.value!! as MutableList<CloudFileBean>
        data.clear()
        data.addAll(list)
        mShowData.value = data
    }

    fun removeCurrentList() {
        mFolderMap.remove(currentLevel)
        firstVisiblePosMap.remove(currentLevel)
        listIndex--
    }

    fun setFirstVisiblePos(pos: Int) {
        firstVisiblePosMap[currentLevel] = pos
    }

    fun getLastScrollPos(): Int {
        // Level 0 always scrolls to the top. Deeper levels use the position saved by
        // setFirstVisiblePos, or 0.
        return if (currentLevel < 1) {
            0
        } else {
            val last = firstVisiblePosMap[currentLevel]
            last ?: 0
        }
    }

    // 当前展示的数据
    private var mShowData: MutableLiveData<List<CloudFileBean>> = MutableLiveData(ArrayList<CloudFileBean>())

    fun removeSelect(pos: Int) {
        val item = selectedFile[pos]
        // The entry is dropped from selectedFile only while its flag is still set. Items match by
        // equality or by the same fileId and id.
        if (item.isSelected) {
            selectedFile.removeAt(pos)
        }
        mFolderMap.forEach { entry ->
            entry.value.forEach {
                if (it == item || (it.fileId == item.fileId && it.id == item.id)) {
                    it.isSelected = false
                }
            }
        }
        mShowData.value?.forEach {
            if (it == item || (it.fileId == item.fileId && it.id == item.id)) {
                it.isSelected = false
            }
        }
        // Writing back the same list re-notifies observers so the cleared flags are redrawn.
        mShowData.value = mShowData.value
    }

    fun isVideo(url:String): Boolean {
        // Plain suffix match on the string, so letter case must match.
        if (url.endsWith(".m3u8") || url.endsWith(".mp4") || url.endsWith(".rm") || url.endsWith(".rmvb")
            || url.endsWith(".flv") || url.endsWith(".3gp") || url.endsWith(".mepg") || url.endsWith(".wmv")
            || url.endsWith(".mov") || url.endsWith(".avi") || url.endsWith(".mkv"))
            return true
        return false
    }
    fun isImage(url:String): Boolean {
        if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png") || url.endsWith(".bmp")
            || url.endsWith(".webp") || url.endsWith(".gif"))
            return true
        return false
    }
}
