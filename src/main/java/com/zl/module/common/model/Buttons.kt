/*
 * Holds a nullable list for each named field; leads and voice accept any element type, while every
 * other field holds strings.
 */
package com.zl.module.common.model

data class Buttons(
    var custom: List<String>?,
    var email: List<String>?,
    var file: List<String>?,
    var hg: List<String>?,
    var leads: List<Any>?,
    var order: List<String>?,
    var product: List<String>?,
    var shangji: List<String>?,
    var system: List<String>?,
    var voice: List<Any>?,
    var yingxiao: List<String>?
)
