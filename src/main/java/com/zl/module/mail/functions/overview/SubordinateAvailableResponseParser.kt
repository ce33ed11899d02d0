/*
 * Binds the shared response parser to a raw string, which querySubordinateAvailable parses as
 * JSON.
 */
package com.zl.module.mail.functions.overview

import com.zl.module.common.network.ResponseParser

class SubordinateAvailableResponseParser : ResponseParser<String>()
