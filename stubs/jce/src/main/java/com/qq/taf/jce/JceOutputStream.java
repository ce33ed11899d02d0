// Stand-in for the unserved JCE runtime (com.qq.taf.jce): the encoder the structs' writeTo uses.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/** Writes tagged fields (see JceType for the layout). Nulls are left out, as the structs expect. */
public class JceOutputStream {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    /**
     * Writes a two-byte header (tag byte, then kind byte) with this stub's own kind numbers, so
     * its output is not the JCE wire format, where tag and type share one byte when the tag is
     * under 15.
     */
    private void head(int tag, byte kind) {
        if (tag < 0 || tag > 255) throw new IllegalArgumentException("tag out of range: " + tag);
        try {
            out.writeByte(tag);
            out.writeByte(kind);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(boolean value, int tag) {
        write((byte) (value ? 1 : 0), tag);
    }

    /**
     * A zero still gets its INT8 value byte here; the JCE library writes a zero as a header alone
     * with its zero kind.
     */
    public void write(byte value, int tag) {
        head(tag, JceType.INT8);
        try {
            out.writeByte(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(short value, int tag) {
        if (value == (byte) value) {
            write((byte) value, tag);
            return;
        }
        head(tag, JceType.INT16);
        try {
            out.writeShort(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(int value, int tag) {
        if (value == (short) value) {
            write((short) value, tag);
            return;
        }
        head(tag, JceType.INT32);
        try {
            out.writeInt(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(long value, int tag) {
        if (value == (int) value) {
            write((int) value, tag);
            return;
        }
        head(tag, JceType.INT64);
        try {
            out.writeLong(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(float value, int tag) {
        head(tag, JceType.FLOAT);
        try {
            out.writeFloat(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(double value, int tag) {
        head(tag, JceType.DOUBLE);
        try {
            out.writeDouble(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every string gets a four-byte length here; the library uses a one-byte length for strings of
     * up to 255 bytes.
     */
    public void write(String value, int tag) {
        if (value == null) return;
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        head(tag, JceType.STRING);
        raw(data);
    }

    public void write(byte[] value, int tag) {
        if (value == null) return;
        head(tag, JceType.BYTES);
        raw(value);
    }

    private void raw(byte[] data) {
        try {
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void count(int n) {
        try {
            out.writeInt(n);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(Collection<?> value, int tag) {
        if (value == null) return;
        head(tag, JceType.LIST);
        count(value.size());
        for (Object item : value) write(item, 0);
    }

    public void write(Map<?, ?> value, int tag) {
        if (value == null) return;
        head(tag, JceType.MAP);
        count(value.size());
        for (Map.Entry<?, ?> entry : value.entrySet()) {
            write(entry.getKey(), 0);
            write(entry.getValue(), 1);
        }
    }

    public void write(JceStruct value, int tag) {
        if (value == null) return;
        head(tag, JceType.STRUCT_BEGIN);
        value.writeTo(this);
        head(0, JceType.STRUCT_END);
    }

    /** Any value the other overloads take, chosen by its runtime type. */
    public void write(Object value, int tag) {
        if (value == null) return;
        if (value instanceof Byte) write((byte) (Byte) value, tag);
        else if (value instanceof Boolean) write((boolean) (Boolean) value, tag);
        else if (value instanceof Short) write((short) (Short) value, tag);
        else if (value instanceof Integer) write((int) (Integer) value, tag);
        else if (value instanceof Long) write((long) (Long) value, tag);
        else if (value instanceof Float) write((float) (Float) value, tag);
        else if (value instanceof Double) write((double) (Double) value, tag);
        else if (value instanceof String) write((String) value, tag);
        else if (value instanceof byte[]) write((byte[]) value, tag);
        else if (value instanceof Collection) write((Collection<?>) value, tag);
        else if (value instanceof Map) write((Map<?, ?>) value, tag);
        else if (value instanceof JceStruct) write((JceStruct) value, tag);
        else throw new IllegalArgumentException("no JCE form for " + value.getClass().getName());
    }
}
