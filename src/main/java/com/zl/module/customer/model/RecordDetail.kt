/*
 * Immutable Serializable record pairing a detail text with its time string and label.
 */
package com.zl.module.customer.model

import java.io.Serializable

data class RecordDetail(val detail: String, val time: String, val label: String) : Serializable
