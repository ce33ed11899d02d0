/*
 * Empty marker type that bounds the parameter objects MailSendMgr.send accepts.
 */
package com.zl.module.common.core.mark

interface MailSendParamType
