/*
 * Specializes ResponseParser so the colleague query's response is read as a list of
 * SubordinateChooseListBean.
 */
package com.zl.module.todo.functions.add

import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.network.ResponseParser

class ColleagueResponseParser : ResponseParser<List<SubordinateChooseListBean>>() {
}
