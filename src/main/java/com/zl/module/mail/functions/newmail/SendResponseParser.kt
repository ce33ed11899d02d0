/*
 * Specializes the common ResponseParser for String results, adding no members.
 */
package com.zl.module.mail.functions.newmail

import com.zl.module.common.network.ResponseParser

class SendResponseParser : ResponseParser<String>()
