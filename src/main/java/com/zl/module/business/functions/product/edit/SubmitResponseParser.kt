/*
 * Response parser for the product save call, typed to String.
 */
package com.zl.module.business.functions.product.edit

import com.zl.module.common.network.ResponseParser

class SubmitResponseParser : ResponseParser<String>()
