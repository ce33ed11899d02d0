/*
 * Holds the four filter dates as yyyy-MM-dd strings, where an empty string means unset; reset
 * restores that all-blank state.
 */
package com.zl.module.order.functions.filter

import com.zl.module.common.base.BaseViewModel

class OrderFilterViewModel		: BaseViewModel() {

    var filterMap				: HashMap<String, String> = hashMapOf("startTime1" to "", "endTime1" to "", "startTime2" to "", "endTime2" to "")

	fun reset() {
        filterMap.clear()
        filterMap["startTime1"] = ""
        filterMap["endTime1"] = ""
        filterMap["startTime2"] = ""
        filterMap["endTime2"] = ""
	}
}
