/*
 * Concrete ResponseParser subclass that fixes its result type to ApproveCheckBean.
 */
package com.zl.module.mail.functions.newmail

import com.zl.module.common.model.ApproveCheckBean
import com.zl.module.common.network.ResponseParser

class ApproveCheckResponseParser : ResponseParser<ApproveCheckBean>()
