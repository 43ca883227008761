package com.yy.common.yyp;

import java.io.Serializable;

/**
 * An unsigned 32-bit protocol value (four bytes on the wire, little-endian).
 */
public class Uint32 implements Comparable<Uint32>, Serializable {
    private final long value;

    public Uint32(int value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint32(long value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint32(String value) {
        this(Long.parseLong(value.trim()));
    }

    public int intValue() {
        return (int) value;
    }

    public static Uint32 toUInt(int value) {
        return new Uint32(value);
    }

    public static Uint32 toUInt(long value) {
        return new Uint32(value);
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
    public int compareTo(Uint32 other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint32 && (((Uint32) o).value == value);
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
