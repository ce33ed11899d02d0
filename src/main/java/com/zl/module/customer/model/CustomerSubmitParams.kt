package com.zl.module.customer.model

import com.zl.module.common.model.CustomerContactInfo

/**
 * The id and the removed contacts of a customer being saved; an empty id means a new customer.
 */
class CustomerSubmitParams {
    /**
     * An empty id marks a new customer, so the save creates one instead of updating an existing
     * one.
     */
    var id: String = ""
    /**
     * Holds only contacts that were removed. It stays an empty list, never null, when nothing was
     * deleted.
     */
    var custDelLinkDtos: List<CustomerContactInfo> = ArrayList()
}
