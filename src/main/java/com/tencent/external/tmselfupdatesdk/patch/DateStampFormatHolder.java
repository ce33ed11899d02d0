/*
 * Gives each thread its own yyyyMMdd SimpleDateFormat, because SimpleDateFormat keeps mutable
 * state and must not be shared between threads without locking.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import java.text.SimpleDateFormat;

final class DateStampFormatHolder extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyyMMdd");
    }
}
