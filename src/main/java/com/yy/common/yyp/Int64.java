package com.yy.common.yyp;

/**
 * A signed 64-bit protocol value (eight bytes on the wire, little-endian).
 */
public class Int64 implements Comparable<Int64> {
    private final long value;

    public Int64(int value) {
        this.value = value;
    }

    public Int64(long value) {
        this.value = value;
    }

    public Int64(String value) {
        this(Long.parseLong(value.trim()));
    }

    public int intValue() {
        return (int) value;
    }

    public static Int64 toUInt(long value) {
        return new Int64(value);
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
    public int compareTo(Int64 other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Int64 && (((Int64) o).value == value);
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
