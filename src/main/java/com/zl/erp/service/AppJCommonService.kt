/*
 * Subclasses the JPush common service with no overrides, so every behavior comes from
 * JCommonService.
 */
package com.zl.erp.service

import cn.jpush.android.service.JCommonService

class AppJCommonService : JCommonService()
