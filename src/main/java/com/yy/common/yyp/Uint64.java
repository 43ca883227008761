package com.yy.common.yyp;

import java.io.Serializable;

/**
 * An unsigned 64-bit protocol value (eight bytes on the wire, little-endian); the bits are kept in a long.
 */
public class Uint64 implements Comparable<Uint64>, Serializable {
    private final long value;

    public Uint64(int value) {
        this.value = value;
    }

    public Uint64(long value) {
        this.value = value;
    }

    public Uint64(String value) {
        this(Long.parseUnsignedLong(value.trim()));
    }

    public int intValue() {
        return (int) value;
    }

    public static Uint64 toUInt(long value) {
        return new Uint64(value);
    }

    public long longValue() {
        return value;
    }

    public int toInt() {
        return (int) value;
    }

    public long toLong() {
        return value;
    }

    public float toFloat() {
        return value;
    }

    @Override
    public int compareTo(Uint64 other) {
        return Long.compareUnsigned(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && (((Uint64) o).value == value);
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
