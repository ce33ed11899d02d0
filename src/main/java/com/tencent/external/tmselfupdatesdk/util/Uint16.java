/*
 * Holds an unsigned 16-bit value and converts it to and from two little-endian bytes, low byte
 * first; equality and hashing use the int value.
 */
package com.tencent.external.tmselfupdatesdk.util;

public final class Uint16
        implements Cloneable
{
    private int value;

    public Uint16(byte[] bytes)
    {
        this(bytes, 0);
    }

    /**
     * bytes[offset + 1] is the high byte and bytes[offset] the low one. The masks drop sign
     * extension, so {0x34, 0x92} gives 0x9234 rather than a negative number.
     */
    public Uint16(byte[] bytes, int offset)
    {
        this.value = ((bytes[(offset + 1)] << 8) & 0xFF00);
        this.value += (bytes[offset] & 0xFF);
    }

    public Uint16(int value)
    {
        this.value = value;
    }

    public boolean equals(Object other)
    {
        return (other != null) && ((other instanceof Uint16)) && (this.value == ((Uint16)other).getValue());
    }

    public byte[] toBytes()
    {
        byte[] bytes = new byte[2];
        bytes[0] = ((byte)(this.value & 0xFF));
        bytes[1] = ((byte)((this.value & 0xFF00) >> 8));
        return bytes;
    }

    public int getValue()
    {
        return this.value;
    }

    public int hashCode()
    {
        return this.value;
    }
}
