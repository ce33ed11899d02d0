package com.zl.module.common.constant

/**
 * The server every relative request path goes to; the domain setting screen changes it, and the
 * application loads the saved domain at start.
 */
object Url {
    /**
     * A var with JvmField is a plain mutable static field to Java, with no getter or setter.
     */
    @JvmField
    var OFFICIAL_URL: String = "https://erp.zhilu.example/api"

    /** The business-card recognition service the card scan calls. */
    @JvmField
    var OCR_URL: String = "https://aip.baidubce.com"
}
