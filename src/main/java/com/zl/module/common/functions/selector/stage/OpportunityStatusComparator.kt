/*
 * Orders stage beans ascending by opportunityStatus; compareValues places a null status before any
 * non-null one.
 */
package com.zl.module.common.functions.selector.stage

import com.zl.module.common.model.BusiStageBean

import kotlin.comparisons.compareValues

class OpportunityStatusComparator : Comparator<BusiStageBean> {
    override fun compare(item1: BusiStageBean, item2: BusiStageBean) =
        compareValues(item1.opportunityStatus, item2.opportunityStatus)
}
