// Stand-in for the signalling SDK's collection helpers: emptiness, size, equality, first element, list and text forms.
package com.bratevik.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FP {
    private FP() {
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static <T> boolean empty(T[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return empty(c);
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return empty(m);
    }

    public static boolean isEmpty(CharSequence s) {
        return empty(s);
    }

    public static <T> boolean isEmpty(T[] a) {
        return empty(a);
    }

    public static boolean isEmptyMap(Map<?, ?> m) {
        return empty(m);
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }

    public static int size(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static <T> int size(T[] a) {
        return a == null ? 0 : a.length;
    }

    public static int size(int[] a) {
        return a == null ? 0 : a.length;
    }

    public static int size(byte[] a) {
        return a == null ? 0 : a.length;
    }

    /** Both null, or equal. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The first element in iteration order, or null when there is none. */
    public static <T> T first(Collection<T> c) {
        if (empty(c)) {
            return null;
        }
        Iterator<T> it = c.iterator();
        return it.next();
    }

    public static <T> T firstOf(Collection<T> c) {
        return first(c);
    }

    @SafeVarargs
    public static <T> List<T> toList(T... items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static List<Integer> toList(int[] items) {
        List<Integer> list = new ArrayList<>();
        if (items != null) {
            for (int i : items) {
                list.add(i);
            }
        }
        return list;
    }

    /** The elements joined by ",", or "" for none. */
    public static String asString(Collection<?> c) {
        if (empty(c)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : c) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
