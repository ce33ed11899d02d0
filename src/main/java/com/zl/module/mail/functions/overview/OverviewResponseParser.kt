/*
 * Binds the shared response parser to the overview statistics model.
 */
package com.zl.module.mail.functions.overview

import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.model.OverviewStatisticsBean

class OverviewResponseParser : ResponseParser<OverviewStatisticsBean>()
