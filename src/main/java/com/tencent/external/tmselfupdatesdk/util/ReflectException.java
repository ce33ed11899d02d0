package com.tencent.external.tmselfupdatesdk.util;

/** A class, method or field reached by reflection is missing or failed; unchecked, as callers catch it at will. */
public class ReflectException extends RuntimeException {
    /**
     * Keeps the reflection failure as its cause so callers can inspect it.
     */
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
