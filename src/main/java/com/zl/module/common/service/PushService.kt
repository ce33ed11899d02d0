/*
 * Declares an empty subclass of JPush's JCommonService, adding no behaviour.
 */
package com.zl.module.common.service

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
