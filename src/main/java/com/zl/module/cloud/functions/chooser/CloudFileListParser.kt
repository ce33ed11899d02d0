package com.zl.module.cloud.functions.chooser

import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.network.ResponseParser

/**
 * @desc 文件列表解析
 */
class CloudFileListParser: ResponseParser<MutableList<CloudFileBean>>()
