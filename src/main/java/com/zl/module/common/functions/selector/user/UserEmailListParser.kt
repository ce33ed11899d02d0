/*
 * Specializes the shared response parser so a request decodes into a list of UserEmailSelectorBean
 * items.
 */
package com.zl.module.common.functions.selector.user

import com.zl.module.common.model.UserEmailSelectorBean
import com.zl.module.common.network.ResponseParser

class UserEmailListParser : ResponseParser<List<UserEmailSelectorBean>>()
