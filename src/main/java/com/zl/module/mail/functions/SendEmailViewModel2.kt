/*
 * Fixes ResponseParser's type argument to Any and adds nothing else.
 */
package com.zl.module.mail.functions

import com.zl.module.common.network.ResponseParser

class SendEmailViewModel2: ResponseParser<Any>() {

}
