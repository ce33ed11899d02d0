package com.zl.module.common.model

import java.io.Serializable

/**
 * 商品附件
 */
data class ProductAttach(var corpid: String?,
                         var fileExt: String?,
                         var fileName: String?,
                         var fileOsskey: String?,
                         var fileSize: String?,
                         var fileUrl: String?,
                         var id: Int?,
                         var isdefault: Boolean?, //是否默认
                         var productId: Int?) : Serializable
