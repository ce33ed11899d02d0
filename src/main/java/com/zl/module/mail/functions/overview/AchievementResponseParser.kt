/*
 * Binds the shared response parser to a paged search result of target list entries.
 */
package com.zl.module.mail.functions.overview

import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.TargetListBean
import com.zl.module.common.network.ResponseParser

class AchievementResponseParser : ResponseParser<BaseSearchListResp<TargetListBean>>()
