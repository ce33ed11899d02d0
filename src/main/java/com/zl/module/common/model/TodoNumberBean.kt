package com.zl.module.common.model

/**
 * Counts default to 0 but are nullable, so a null can still be set; callers need a fallback before
 * arithmetic.
 */
data class TodoNumberBean(
    var finishNumber: Int? = 0,
    var myNumber: Int? = 0,
    var participationNumber: Int? = 0,
    var sponsorNumber: Int? = 0,
    var starNumber: Int? = 0,
    var waitingProcessNumber: Int? = 0,
)
