/*
 * Declares a response parser that reads a paged search list of BusiDetailBean records.
 */
package com.zl.module.mail.functions.overview.list

import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.network.ResponseParser

class BusiListRespParser : ResponseParser<BaseSearchListResp<BusiDetailBean>>() {
}
