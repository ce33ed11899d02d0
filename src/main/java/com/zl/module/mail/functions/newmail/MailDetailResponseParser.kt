/*
 * Concrete ResponseParser subclass that fixes its result type to MailBean.
 */
package com.zl.module.mail.functions.newmail

import com.zl.module.common.model.MailBean
import com.zl.module.common.network.ResponseParser

class MailDetailResponseParser : ResponseParser<MailBean>()
