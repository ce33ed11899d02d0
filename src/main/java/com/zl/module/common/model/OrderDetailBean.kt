/*
 * Declares a Serializable class that has no properties or methods.
 */
package com.zl.module.common.model

import java.io.Serializable

class OrderDetailBean:Serializable {
}
