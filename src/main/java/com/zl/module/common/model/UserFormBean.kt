/*
 * Pairs two nullable ItemForm lists, held as customer and linker.
 */
package com.zl.module.common.model

data class UserFormBean(
    var customer: MutableList<ItemForm>?,
    var linker: MutableList<ItemForm>?
)
