// Stand-in for the unserved JCE runtime (com.qq.taf.jce): the readable dump the structs' display methods write.
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

/** Writes "name: value" lines indented by level (display) or values joined by '|' (displaySimple). */
public class JceDisplayer {
    private final StringBuilder builder;
    private final int level;

    public JceDisplayer(StringBuilder builder, int level) {
        this.builder = builder;
        this.level = level;
    }

    public JceDisplayer display(Object value, String name) {
        for (int i = 0; i < level; i++) builder.append('\t');
        if (name != null) builder.append(name).append(": ");
        if (value instanceof JceStruct) {
            builder.append("{\n");
            ((JceStruct) value).display(builder, level + 1);
            for (int i = 0; i < level; i++) builder.append('\t');
            builder.append("}\n");
        } else {
            simple(value);
            builder.append('\n');
        }
        return this;
    }

    public JceDisplayer displaySimple(Object value, boolean separator) {
        simple(value);
        if (separator) builder.append('|');
        return this;
    }

    /**
     * Booleans come out as true or false here and a list as [a,b] on one line; the library's
     * JceDisplayer writes booleans as T or F and, in display, puts a list's size first and each
     * item on its own line.
     */
    private void simple(Object value) {
        if (value instanceof JceStruct) {
            builder.append('{');
            ((JceStruct) value).displaySimple(builder, level + 1);
            builder.append('}');
        } else if (value instanceof Collection) {
            builder.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                if (!first) builder.append(',');
                simple(item);
                first = false;
            }
            builder.append(']');
        } else if (value instanceof Map) {
            builder.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) builder.append(',');
                simple(entry.getKey());
                builder.append(':');
                simple(entry.getValue());
                first = false;
            }
            builder.append('}');
        } else {
            builder.append(value);
        }
    }
}
