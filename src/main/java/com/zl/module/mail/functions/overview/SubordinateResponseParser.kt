/*
 * Binds the shared response parser to the nested list of departments and users.
 */
package com.zl.module.mail.functions.overview

import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.network.ResponseParser

class SubordinateResponseParser : ResponseParser<List<SubordinateChooseListBean>>()
