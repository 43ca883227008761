package com.yy.common.yyp;

/**
 * An unsigned 8-bit protocol value (one byte on the wire).
 */
public class Uint8 implements Comparable<Uint8> {
    private final long value;

    public Uint8(int value) {
        this.value = value & 0xFFL;
    }

    public Uint8(long value) {
        this.value = value & 0xFFL;
    }

    public Uint8(String value) {
        this(Long.parseLong(value.trim()));
    }

    public int intValue() {
        return (int) value;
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
    public int compareTo(Uint8 other) {
        return Long.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint8 && (((Uint8) o).value == value);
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
