/*
 * Holds one customer contact entry as three mutable, non-null strings: id, number and name.
 */
package com.zl.module.customer.model

data class CustomerContactListBean(
    var id: String,
    var number: String,
    var name: String
)
