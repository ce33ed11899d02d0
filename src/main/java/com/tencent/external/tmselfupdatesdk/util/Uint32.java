/*
 * Holds an unsigned 32-bit value in a long and writes it as four little-endian bytes; equality and
 * hashing use the stored long.
 */
package com.tencent.external.tmselfupdatesdk.util;

public final class Uint32
        implements Cloneable
{
    private long value;

    public Uint32(long value)
    {
        this.value = value;
    }

    public boolean equals(Object other)
    {
        return (other != null) && ((other instanceof Uint32)) && (this.value == ((Uint32)other).getValue());
    }

    /**
     * Only the low 32 bits are written, lowest byte first: 0x12345678 gives 78 56 34 12.
     */
    public byte[] toBytes()
    {
        byte[] bytes = new byte[4];
        bytes[0] = ((byte)(int)(0xFFL & this.value));
        bytes[1] = ((byte)(int)((0xFF00L & this.value) >> 8));
        bytes[2] = ((byte)(int)((0xFF0000L & this.value) >> 16));
        bytes[3] = ((byte)(int)((0xFF000000L & this.value) >> 24));
        return bytes;
    }

    public long getValue()
    {
        return this.value;
    }

    public int hashCode()
    {
        return (int)this.value;
    }
}
