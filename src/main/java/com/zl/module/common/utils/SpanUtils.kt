package com.zl.module.common.utils

/**
 * The span builder of the served AndroidUtilCode library, under the name the app uses.
 */
typealias SpanUtils = com.blankj.utilcode.util.SpanUtils
