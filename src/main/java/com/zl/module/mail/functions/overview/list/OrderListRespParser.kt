/*
 * Declares a response parser that reads a paged search list of OrderListBean records.
 */
package com.zl.module.mail.functions.overview.list

import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.network.ResponseParser

class OrderListRespParser : ResponseParser<BaseSearchListResp<OrderListBean>>() {
}
