/*
 * Keeps an in-memory list of attachment beans for an upload form and shows it in the given
 * RecyclerView. Callers change the list through the add, delete and set methods, then call
 * updateAdapter. The first updateAdapter call builds the adapter; later calls only refresh it. A
 * row's preview button posts an EventBus event, and its delete button removes the row and
 * refreshes. The isExist methods check for duplicates, and fileJSON serializes the current list.
 */
package com.zl.module.common.widget.dynamic.type.delegate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.zl.module.common.R
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerAttachmentBean
import java.io.File
import org.greenrobot.eventbus.EventBus

class FormUploadFileDelegate constructor(val rcyFiles: RecyclerView)
{
    /**
     * The same instance is handed to the adapter, so it is only mutated in place, never
     * reassigned.
     */
    private var mFileList: MutableList<CustomerAttachmentBean> = mutableListOf()

    /**
     * Read only by leftMax; none of the add methods check it.
     */
    var max = 10//默认是10

    /**
     * Re-serialized with fastjson on every read, so it always reflects the current list.
     */
    val fileJSON: String get() = JSON.toJSONString(mFileList)

    /**
     * Remaining slots, clamped at zero: with max 10 it gives 7 for 3 files and 0 for 12 files.
     */
    fun leftMax() = if (max - mFileList.size <= 0) 0 else max - mFileList.size


    /**
     * Clears and refills rather than reassigning, which keeps the list instance given to the
     * adapter; the view still needs updateAdapter.
     */
    fun setList(list: List<CustomerAttachmentBean>)
    {
        mFileList.clear()
        mFileList.addAll(list)
    }


    fun addFile(file: CustomerAttachmentBean)
    {
        mFileList.add(file)
    }

    fun addFiles(files: List<CustomerAttachmentBean>)
    {
        mFileList.addAll(files)
    }

    fun getFile(pos: Int) = mFileList[pos]

    fun deleteFile(pos: Int)
    {
        mFileList.removeAt(pos)
    }

    fun deleteFile(file: CustomerAttachmentBean)
    {
        mFileList.remove(file)
    }

    fun isExistByFileName(fileName: String): Boolean
    {
        mFileList.forEach {
            // Matches against either fileName or picName.
            if (it.fileName.equals(fileName) or it.picName.equals(fileName))
            {
                return true
            }
        }
        return false
    }

    fun isExistByPath(fileLocalPath: String): Boolean
    {
        if (fileLocalPath.isEmpty())
        {
            return false
        }
        mFileList.forEach {
            if (it.localPath.equals(fileLocalPath) or it.localPath.equals(fileLocalPath))
            {
                return true
            }
        }
        return false
    }

    fun isExistByFile(file: File): Boolean =
        isExistByPath(file.path)


    fun isExistByUrl(url: String): Boolean
    {
        mFileList.forEach {
            if (it.fileGuid.equals(url) or it.fileGuid.equals(url))
            {
                return true
            }
        }
        return false
    }

    //是否存在
    fun isExistByBean(bean: CustomerAttachmentBean): Boolean
    {
        mFileList.forEach {
            // Null fields become empty strings, and isExistByPath rejects an empty path; with an
            // empty list the method returns false without any lookup.
            if (isExistByUrl(bean.fileGuid ?: "")
                || isExistByPath(bean.localPath ?: "")
                || isExistByFileName(bean.fileName ?: ""))
                return true
        }
        return false
    }

    fun updateAdapter()
    {
        if (rcyFiles.adapter == null)
        {
            // Created only when no adapter is set; later calls take the else branch and just
            // notify.
            rcyFiles.adapter = FileUploadAdapter(rcyFiles.context, R.layout.item_upload_file_form, mFileList, { v, pos ->

                when (v.id)
                {
                    R.id.btnPreview ->
                    {//预览文件

                        EventBus.getDefault().post(
                            BusEvent(
                                EventCode.CODE_CUSTOMER_EDIT_FILE_PREVIEW,
                                mFileList[pos]
                            )
                        )


                    }
                    R.id.btnDelete ->
                    {//删除文件
                        deleteFile(pos)
                        updateAdapter()
                    }
                }
            })

            rcyFiles.layoutManager = LinearLayoutManager(rcyFiles.context)


        } else
        {
            rcyFiles.adapter?.also {
                it.notifyDataSetChanged()
            }
        }
    }
}
