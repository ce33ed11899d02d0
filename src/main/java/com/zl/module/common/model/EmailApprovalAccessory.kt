package com.zl.module.common.model

import java.io.Serializable

/**
 *  描述:       邮件审批邮件对应的附件模型
 */
data class EmailApprovalAccessory(var accessoryName: String?,
                                  var accessorySize: String?,
                                  var accessoryUrl: String?,
                                  var emailApprovalId: String?,
                                  var id: String?,
                                  var state: String?): Serializable
