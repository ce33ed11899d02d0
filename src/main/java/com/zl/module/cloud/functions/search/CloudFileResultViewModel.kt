/*
 * Drives a cloud file search and folder browser over HTTP. queryRoot fills mRootList with the root
 * tree, search posts a name filter with the current parent path, and queryChildFile loads one
 * folder's children. Search and child results both pass through dealResult, which publishes them
 * through the list LiveData and caches them in mFolderMap under currentLevel. backToLast lowers
 * the level and republishes the cached list. This class only lowers or zeroes currentLevel, so
 * raising it before queryChildFile keeps one cached list per depth.
 */
package com.zl.module.cloud.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.CloudFileListRequestParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class CloudFileResultViewModel : BaseViewModel() {
    private var mCount = MutableLiveData(0)
    private var mParams = CloudFileListRequestParam()

    /**
     * Holds one list per folder depth, keyed by currentLevel, so backToLast can restore a parent
     * folder without a new request.
     */
    private val mFolderMap = mutableMapOf<Int, MutableList<CloudFileBean>>()
    val mRootList = mutableListOf<CloudFileBean>()

    var currentLevel = 0
    var listIndex = 0

    private var mResultList = MutableLiveData<MutableList<CloudFileBean>>(mutableListOf())

    val params: CloudFileListRequestParam
        get() = mParams


    fun queryRoot(result: (Boolean) -> Unit) {
        // The owner must be set before RxLife binds the request. The subscription is then disposed
        // with that owner, and the callbacks run on the main thread.
        checkLifecycleOwner()
        RxHttp.postJson("/blade-file/file/tree-list")
            .asRespList(CloudFileBean::class.java)
            .to(RxLife.toMain(owner))
            .subscribe({
                mRootList.clear()
                mRootList.addAll(it)
                result.invoke(true)
            }) {
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg) else showSnackbar("获取文件根目录失败")
                }
            }
    }

    fun observeCount(): LiveData<Int> {
        return mCount
    }

    fun observeList(): LiveData<MutableList<CloudFileBean>> {
        return mResultList
    }

    fun search(text: String) {
        // Empty input shows a message and stops the refresh spinner without sending any request.
        if (text.isEmpty()) {
            showSnackbar("请输入要查询的内容")
            mRefreshLayoutLoading.value = false
            return
        }
        checkLifecycleOwner()
        mParams.findName = text
        mRefreshLayoutLoading.value = true
        RxHttp.postForm("/blade-file/file/like-list")
            .add("findName", mParams.findName)
            .add("parentDirPath", mParams.parentDirPath)
            .asRespList(CloudFileBean::class.java)
            .to(RxLife.toMain(owner))
            .subscribe({
                // A new search discards all cached levels and returns to depth 0 before the
                // results are stored.
                reset()
                // The count leaves out the first entry, which dealResult drops. For example, 5
                // returned entries give a count of 4, and a null or empty list gives 0.
                if (it.isNullOrEmpty()) mCount.value = 0
                else mCount.value = it.size - 1
                dealResult(it?.toMutableList())
                mRefreshLayoutLoading.value = false
            }, {
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) showSnackbar(it) else showSnackbar("请求出错")
                }
            })
    }

    fun queryChildFile(parentDir: String, result: (Boolean) -> Unit) {
        // An empty path returns at once, and the result callback is not invoked.
        if (parentDir.isEmpty()) {
            return
        }
        checkLifecycleOwner()
        RxHttp.postForm("/blade-file/file/sub-list")
            .add("parentDirPath", parentDir)
            .asParser(object : ResponseParser<MutableList<CloudFileBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                dealResult(it)
                result.invoke(true)
            }) {
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg) else showSnackbar("文件列表获取失败")
                }
                result.invoke(false)
            }

    }

    private fun dealResult(files: MutableList<CloudFileBean>?) {
        if (files.isNullOrEmpty()) {
            // The same list instance is changed in place and assigned back, so observers are
            // notified even though the reference stays the same.
            mResultList.value = mResultList.value?.apply {
                this.clear()
            }
        } else {
            // the first entry is dropped before the list is shown
            if (files.size > 0) files.removeAt(0)
            // The trimmed list replaces whatever was cached for the current depth.
            mFolderMap[currentLevel] = files
            mResultList.value = mResultList.value?.apply {
                this.clear()
                this.addAll(files)
            }
        }
    }

    fun backToLast() {
        // Depth 0 is the floor, so calling this at depth 0 shows the depth-0 list again.
        if (currentLevel > 0) currentLevel--
        val files = mFolderMap[currentLevel]
        if (files.isNullOrEmpty()) {
            mResultList.value = mResultList.value?.apply {
                this.clear()
            }
        } else {
            mResultList.value = mResultList.value?.apply {
                this.clear()
                this.addAll(files)
            }
        }
    }

    fun reset() {
        mFolderMap.clear()
        currentLevel = 0
        mResultList.value = mResultList.value?.apply {
            this.clear()
        }
    }

    /**
     * The check is a case-sensitive suffix match, so "a.mp4" returns true and "a.MP4" returns
     * false.
     */
    fun isVideo(url: String): Boolean {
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

    /**
     * This uses the same case-sensitive suffix test as isVideo, applied to picture extensions.
     */
    fun isImage(url: String): Boolean {
        return url.endsWith(".jpg")
                || url.endsWith(".jpeg")
                || url.endsWith(".png")
                || url.endsWith(".bmp")
                || url.endsWith(".webp")
                || url.endsWith(".gif")
    }
}
