package com.tencent.external.tmselfupdatesdk.util;

/** Another name of ReflectUtil, under which some callers reach it. */
public class ReflectionHelper extends ReflectUtil {
    /**
     * Private: reached only through the inherited static factories; the super arguments are never
     * used.
     */
    private ReflectionHelper() {
        super(Object.class, null);
    }
}
