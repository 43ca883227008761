// Stand-in for the push SDK base library's date and time of a log line: year, month, day, hour, minute, second.
package com.yy.base;

public class b {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;

    /** Below, equal to or above zero as this time is before, the same as or after the other. */
    public int a(b other) {
        int[] mine = {a, b, c, d, e, f};
        int[] theirs = {other.a, other.b, other.c, other.d, other.e, other.f};
        for (int i = 0; i < mine.length; i++) {
            if (mine[i] != theirs[i]) {
                return mine[i] < theirs[i] ? -1 : 1;
            }
        }
        return 0;
    }
}
