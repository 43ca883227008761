package com.yy.common.yyp;

/**
 * An unsigned 16-bit protocol value (two bytes on the wire, little-endian).
 */
public class Uint16 implements Comparable<Uint16> {
    private final long value;

    public Uint16(int value) {
        this.value = value & 0xFFFFL;
    }

    public Uint16(long value) {
        this.value = value & 0xFFFFL;
    }

    public Uint16(String value) {
        this(Long.parseLong(value.trim()));
    }

    public int intValue() {
        return (int) value;
    }

    public short shortValue() {
        return (short) intValue();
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
    public int compareTo(Uint16 other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint16 && (((Uint16) o).value == value);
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
