// Stand-in for the unserved JCE runtime (com.qq.taf.jce): the decoder the structs' readFrom uses.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads tagged fields (see JceType). A read looks its tag up among the fields of the struct being read, so the
 * order of reads doesn't matter; a missing optional tag gives back the default, a missing required one fails.
 * Prototypes tell the kind of list entries, map keys and values, and nested structs.
 */
public class JceInputStream {
    private final ByteBuffer buf;
    /** Where the fields of the struct being read begin. */
    private int start;

    /**
     * Bytes are laid out here as one whole byte of tag, one byte of kind, then big-endian
     * fixed-width values with int lengths; the real JCE runtime packs tag and type into one head
     * byte (with a second byte for tags of 15 and up) and writes numbers in the smallest type that
     * holds them, so data from the real encoder does not decode with this stub.
     */
    public JceInputStream(byte[] data) {
        this.buf = ByteBuffer.wrap(data);
        this.start = 0;
    }

    /** Moves to the field with this tag; returns its kind, or -1 when the struct holds no such field. */
    private int seek(int tag) {
        // Each lookup restarts from the struct's first field, so fields can be read in any order;
        // the real JceInputStream only scans forward, so a tag read after a higher one gives the
        // default there (or fails when required).
        buf.position(start);
        while (buf.remaining() >= 2) {
            int at = buf.position();
            int t = buf.get() & 0xff;
            byte kind = buf.get();
            if (kind == JceType.STRUCT_END) {
                buf.position(at);
                return -1;
            }
            if (t == tag) return kind;
            skip(kind);
        }
        return -1;
    }

    private void skip(byte kind) {
        switch (kind) {
            case JceType.INT8: buf.position(buf.position() + 1); break;
            case JceType.INT16: buf.position(buf.position() + 2); break;
            case JceType.INT32: case JceType.FLOAT: buf.position(buf.position() + 4); break;
            case JceType.INT64: case JceType.DOUBLE: buf.position(buf.position() + 8); break;
            case JceType.STRING: case JceType.BYTES: {
                int length = buf.getInt();
                buf.position(buf.position() + length);
                break;
            }
            case JceType.LIST: {
                int n = buf.getInt();
                for (int i = 0; i < n; i++) skipField();
                break;
            }
            case JceType.MAP: {
                int n = buf.getInt();
                for (int i = 0; i < 2 * n; i++) skipField();
                break;
            }
            case JceType.STRUCT_BEGIN: skipToEnd(); break;
            default: throw new JceDecodeException("unknown kind " + kind);
        }
    }

    private void skipField() {
        buf.get();
        skip(buf.get());
    }

    /** Skips the fields of a struct and its end mark. */
    private void skipToEnd() {
        while (true) {
            buf.get();
            byte kind = buf.get();
            if (kind == JceType.STRUCT_END) return;
            skip(kind);
        }
    }

    private boolean found(int kind, int tag, boolean required) {
        if (kind >= 0) return true;
        if (required) throw new JceDecodeException("required tag " + tag + " not found");
        return false;
    }

    private long number(int kind) {
        switch (kind) {
            case JceType.INT8: return buf.get();
            case JceType.INT16: return buf.getShort();
            case JceType.INT32: return buf.getInt();
            case JceType.INT64: return buf.getLong();
            default: throw new JceDecodeException("kind " + kind + " is not a whole number");
        }
    }

    private double real(int kind) {
        switch (kind) {
            case JceType.FLOAT: return buf.getFloat();
            case JceType.DOUBLE: return buf.getDouble();
            default: return number(kind);
        }
    }

    private byte[] raw(int kind) {
        if (kind != JceType.STRING && kind != JceType.BYTES) throw new JceDecodeException("kind " + kind + " has no bytes");
        byte[] data = new byte[buf.getInt()];
        buf.get(data);
        return data;
    }

    public boolean read(boolean value, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? number(kind) != 0 : value;
    }

    public byte read(byte value, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? (byte) number(kind) : value;
    }

    public short read(short value, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? (short) number(kind) : value;
    }

    public int read(int value, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? (int) number(kind) : value;
    }

    public long read(long value, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? number(kind) : value;
    }

    public float read(float value, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? (float) real(kind) : value;
    }

    public double read(double value, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? real(kind) : value;
    }

    public String readString(int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? new String(raw(kind), StandardCharsets.UTF_8) : null;
    }

    public String read(String value, int tag, boolean required) {
        String read = readString(tag, required);
        return read != null ? read : value;
    }

    public byte[] read(byte[] value, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? raw(kind) : value;
    }

    public JceStruct read(JceStruct proto, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? (JceStruct) value(kind, proto) : null;
    }

    /** A list, map, struct, string, bytes or boxed number shaped like the prototype. */
    public Object read(Object proto, int tag, boolean required) {
        int kind = seek(tag);
        return found(kind, tag, required) ? value(kind, proto) : null;
    }

    /** The kind of the next list entry, map key or map value. */
    private int element() {
        buf.get();
        return buf.get();
    }

    private Object value(int kind, Object proto) {
        if (proto instanceof JceStruct || kind == JceType.STRUCT_BEGIN) return struct(kind, proto);
        if (proto instanceof List || kind == JceType.LIST) {
            if (kind != JceType.LIST) throw new JceDecodeException("kind " + kind + " is not a list");
            Object itemProto = proto instanceof List && !((List<?>) proto).isEmpty() ? ((List<?>) proto).get(0) : null;
            int n = buf.getInt();
            ArrayList<Object> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++) list.add(value(element(), itemProto));
            return list;
        }
        if (proto instanceof Map || kind == JceType.MAP) {
            if (kind != JceType.MAP) throw new JceDecodeException("kind " + kind + " is not a map");
            Object keyProto = null, valueProto = null;
            if (proto instanceof Map && !((Map<?, ?>) proto).isEmpty()) {
                Map.Entry<?, ?> first = ((Map<?, ?>) proto).entrySet().iterator().next();
                keyProto = first.getKey();
                valueProto = first.getValue();
            }
            int n = buf.getInt();
            HashMap<Object, Object> map = new HashMap<>();
            for (int i = 0; i < n; i++) {
                Object key = value(element(), keyProto);
                map.put(key, value(element(), valueProto));
            }
            return map;
        }
        if (proto instanceof byte[] || (proto == null && kind == JceType.BYTES)) return raw(kind);
        if (proto instanceof String || kind == JceType.STRING) return new String(raw(kind), StandardCharsets.UTF_8);
        if (proto instanceof Float) return (float) real(kind);
        if (proto instanceof Double || kind == JceType.FLOAT || kind == JceType.DOUBLE) return real(kind);
        long n = number(kind);
        if (proto instanceof Byte) return (byte) n;
        if (proto instanceof Short) return (short) n;
        if (proto instanceof Integer) return (int) n;
        if (proto instanceof Boolean) return n != 0;
        return n;
    }

    private JceStruct struct(int kind, Object proto) {
        if (kind != JceType.STRUCT_BEGIN) throw new JceDecodeException("kind " + kind + " is not a struct");
        if (!(proto instanceof JceStruct)) throw new JceDecodeException("a struct needs a struct prototype");
        JceStruct struct;
        try {
            struct = (JceStruct) proto.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("can't make " + proto.getClass().getName() + ": " + e);
        }
        int outer = start;
        start = buf.position();
        struct.readFrom(this);
        buf.position(start);
        skipToEnd();
        start = outer;
        return struct;
    }
}
