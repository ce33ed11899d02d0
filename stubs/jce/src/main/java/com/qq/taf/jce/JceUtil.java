// Stand-in for the unserved JCE runtime (com.qq.taf.jce): the field comparison the structs' equals uses.
package com.qq.taf.jce;

import java.util.Objects;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
