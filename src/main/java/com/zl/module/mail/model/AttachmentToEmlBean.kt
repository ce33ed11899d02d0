/*
 * Carries an attachment's fileName, fileSize and fileUrl as nullable strings with no defaults.
 */
package com.zl.module.mail.model

data class AttachmentToEmlBean(
    var fileName: String?,
    var fileSize: String?,
    var fileUrl: String?
)
