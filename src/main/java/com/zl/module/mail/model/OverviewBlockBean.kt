package com.zl.module.mail.model

/**
 * One block of the overview grid: its icon, the figure shown and the caption under it.
 */
data class OverviewBlockBean(
    var icon: Int,
    var value: String,
    var name: CharSequence
)
