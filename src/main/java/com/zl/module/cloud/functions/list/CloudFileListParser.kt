package com.zl.module.cloud.functions.list

import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.network.ResponseParser

/**
 * 文件管理列表请求结果解析器
 */
internal class CloudFileListParser : ResponseParser<MutableList<CloudFileBean>>() {

}
