/*
 * Turns raw mail, attachment and file data into the objects that mail sending, image preview and
 * attachment download take. A shared instance comes from get(). Send parameters and forwarding
 * beans are built straight from caller values. Preview lists are filtered from attachment lists or
 * URL strings. Each createDownloadInfo overload copies name, URL and size from its source type
 * into a fresh AttachmentDownloadInfo.
 */
package com.zl.module.common.model

import com.erp.imageviewer.model.ImageInfo

import java.io.File
import java.net.URLEncoder

/**
 * 创建发送邮件API的入参对象
 */

class MailParamsCreator {

    private object MailParamsCreatorHolder {
        internal var creator: MailParamsCreator? = null
    }

    companion object {
        /**
         * Builds the instance on the first call and returns that same one on every later call.
         */
        fun get(): MailParamsCreator {
            if (MailParamsCreatorHolder.creator == null) {
                MailParamsCreatorHolder.creator = MailParamsCreator()
            }
            return MailParamsCreatorHolder.creator!!
        }
    }

    /**
     * 工具类，为邮件发送设置参数
     * @param senderEmail 发件人
     * @param addresseeEmail 收件人
     * @param emailSubject 邮件主题
     * @param emailContent 邮件正文
     * @param userId 用户ID
     * @param isHtml 正文是否是HTML
     * @param originalEmailId 被回复的邮件的id
     */
    fun createSendParam(senderEmail: String, addresseeEmail: List<String>, emailSubject: String, emailContent: String,
                       userId: String, isHtml: Boolean, originalEmailId: String): EmailSendParam {
        val param = EmailSendParam()
        param.userId = userId
        // HTML bodies are URL-encoded as UTF-8, so "<b>" is sent as "%3Cb%3E". Plain text goes
        // through unchanged.
        param.emailContent = if (isHtml) URLEncoder.encode(emailContent, "utf-8") else emailContent
        param.emailSubject = emailSubject
        // Copies the recipients into a new mutable list rather than keeping the caller's list.
        param.addresseeEmail = addresseeEmail.toMutableList()
        param.senderEmail = senderEmail
        param.emailOriginalId = originalEmailId
        return param
    }


    /**
     * Wraps one file in a one-element attachment list and hands it to the list overload. A null
     * fileId is stored as is.
     */
    fun createEmailExtForward(fileName: String, fileSize: String, fileUrl: String, fileId: String?): MailBean {
        val list = ArrayList<SendAttachmentBean>()
        val bean = SendAttachmentBean().create(fileName, fileUrl, fileSize)
        bean.id = fileId
        list.add(bean)
        return createEmailExtForward(list)
    }

    fun createEmailExtForward(extList: List<SendAttachmentBean>): MailBean {
        val mail = MailBean()
        mail.emailHtmlpicList = extList
        return mail
    }

    fun createImagePreview(extList: List<SendAttachmentBean>?): List<ImageInfo> {
        if (extList == null || extList.isEmpty()) return emptyList()
        val list = ArrayList<ImageInfo>()
        // The extension check is case-sensitive, so "a.JPG" is left out. Entries with a null
        // picName are dropped before the check.
        extList.filter { it.picName != null && isImageFile(it.picName!!) }
                .mapTo(list) {
                    // A null guid, name or size becomes an empty string, so ImageInfo never
                    // receives null for those three.
                    ImageInfo("", it.fileGuid ?: "", it.picName ?: "", it.fileSize
                            ?: "", "", it.sourcePath)
                }
        return list
    }

    private fun isImageFile(imageName: String): Boolean {
        return imageName.endsWith(".jpg") ||
                imageName.endsWith(".jpeg") ||
                imageName.endsWith(".gif") ||
                imageName.endsWith(".png") ||
                imageName.endsWith(".webp")
    }


    fun createImagePreviewFromString(images: List<String>): List<ImageInfo> {
        if (images.isEmpty()) return emptyList()
        val list = ArrayList<ImageInfo>()
        // Blank entries are skipped, so the result can be shorter than the input.
        images.filter { it.isNotEmpty() }
                .mapTo(list) { ImageInfo(null, it) }
        return list
    }

    fun createDownloadInfo(attachment: SendAttachmentBean): AttachmentDownloadInfo {
        val info = AttachmentDownloadInfo()
        info.corpid = attachment.corpid
        info.filename = attachment.picName
        info.url = attachment.fileGuid
        info.userId = attachment.userID
        info.size = attachment.fileSize
        info.state = attachment.state
        return info
    }


    fun createDownloadInfo(attachment: BacklogFile): AttachmentDownloadInfo {
        val info = AttachmentDownloadInfo()
        info.filename = attachment.fileName
        info.url = attachment.fileUrl
        info.size = attachment.fileSize
        return info
    }

    fun createDownloadInfo(attachment: CustomerAttachmentBean): AttachmentDownloadInfo {
        val info = AttachmentDownloadInfo()
        info.filename = attachment.fileName
        info.url = attachment.fileGuid
        info.size = attachment.fileSize
        info.path = attachment.localPath
        val localPath = attachment.localPath
        // A local copy that already exists marks the download as finished. Otherwise status and
        // progress keep their defaults.
        if (!localPath.isNullOrEmpty() && File(localPath).exists()) {
            info.status = 3 //已经下载完成
            info.progress = 100
        }
        return info
    }


    fun createDownloadInfo(cloudFile: CloudFileBean): AttachmentDownloadInfo {
        val info = AttachmentDownloadInfo()
        // The folder name serves as the file name for cloud files.
        info.filename = cloudFile.folderName
        info.url = cloudFile.url
        info.size = cloudFile.size
        info.state = cloudFile.state
        return info
    }
}
