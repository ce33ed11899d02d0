/*
 * Serializable holder of nullable callName and callTel strings, both freely reassignable.
 */
package com.zl.module.common.model

import java.io.Serializable

data class Call(var callName: String?, var callTel: String?) : Serializable
