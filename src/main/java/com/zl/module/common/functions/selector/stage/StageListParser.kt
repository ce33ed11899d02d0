package com.zl.module.common.functions.selector.stage

import com.zl.module.common.model.BusiStageBean
import com.zl.module.common.network.ResponseParser

/**
 * 销售阶段数据解析
 */
class StageListParser : ResponseParser<MutableList<BusiStageBean>?>()
