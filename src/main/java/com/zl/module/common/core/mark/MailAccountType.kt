/*
 * Empty marker type that bounds the account models MailAccountMgr handles.
 */
package com.zl.module.common.core.mark

interface MailAccountType
