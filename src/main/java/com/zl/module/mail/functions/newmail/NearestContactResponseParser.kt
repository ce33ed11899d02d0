/*
 * Concrete ResponseParser subclass that fixes its result type to a list of NearestContact.
 */
package com.zl.module.mail.functions.newmail

import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.model.NearestContact

class NearestContactResponseParser : ResponseParser<List<NearestContact>>()
