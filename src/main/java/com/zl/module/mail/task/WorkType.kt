/*
 * String constants naming kinds of mail work: receiving, sending, downloading attachments,
 * uploading and syncing.
 */
package com.zl.module.mail.task

object WorkType {
    const val TYPE_RECEIVE_MAIL = "receive_mail"
    const val TYPE_SEND_MAIL = "send_mail"
    const val TYPE_DOWNLOAD_ATTACHMENT = "download_attachment"
    const val TYPE_UPLOAD = "upload"
    const val TYPE_SYNC_MAIL = "sync_mail"
}
