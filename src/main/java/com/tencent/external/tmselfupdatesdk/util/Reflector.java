package com.tencent.external.tmselfupdatesdk.util;

/** Another name of ReflectUtil, under which the hot-patch loader reaches it. */
public class Reflector extends ReflectUtil {
    /**
     * Private: reached only through the inherited static factories; the super arguments are never
     * used.
     */
    private Reflector() {
        super(Object.class, null);
    }
}
