/*
 * Concrete ResponseParser subclass that fixes its result type to a list of UserSignature.
 */
package com.zl.module.mail.functions.newmail

import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.model.UserSignature

class UserSignatureResponseParser : ResponseParser<List<UserSignature>>()
