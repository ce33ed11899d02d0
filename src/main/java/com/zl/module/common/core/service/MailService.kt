/*
 * The mail ManagerService type. AppService maps its simple name to an implementation class name.
 */
package com.zl.module.common.core.service

import com.zl.module.common.core.ManagerService

interface MailService : ManagerService
