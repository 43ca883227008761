/*
 * Null-tolerant helpers: emptiness and size checks that treat null as empty or zero, array-to-list
 * conversions, and equality tests that accept null. It also declares two small function interfaces
 * whose first type parameter is the result type. The empty and lengthOf methods only forward to
 * isEmpty and length.
 */
package com.yy.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FP {
    public interface UnaryFunc<R, A> {
        R apply(A a);
    }

    public interface BinaryFunc<R, A, B> {
        R apply(A a, B b);
    }

    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static <T> boolean isEmpty(T[] arr) {
        return arr == null || arr.length == 0;
    }

    public static boolean isEmpty(long[] arr) {
        return arr == null || arr.length == 0;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean empty(CharSequence str) {
        return isEmpty(str);
    }

    public static boolean empty(Map<?, ?> map) {
        return isEmpty(map);
    }

    public static int size(Collection<?> coll) {
        return coll == null ? 0 : coll.size();
    }

    public static int length(CharSequence str) {
        return str == null ? 0 : str.length();
    }

    public static <K> int length(K[] arr) {
        return arr == null ? 0 : arr.length;
    }

    public static int size(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    public static int lengthOf(CharSequence str) {
        return length(str);
    }

    /**
     * Always returns a new mutable ArrayList, empty for a null or empty array; null elements are
     * copied as they are.
     */
    public static <T> List<T> toList(T[] arr) {
        List<T> target = new ArrayList<>();
        if (!isEmpty(arr)) {
            for (T t : arr) {
                target.add(t);
            }
        }
        return target;
    }

    /**
     * Boxes each long into a Long in array order; a null array gives an empty list.
     */
    public static List<Long> toLongList(long[] arr) {
        List<Long> target = new ArrayList<>();
        if (!isEmpty(arr)) {
            for (long t : arr) {
                target.add(t);
            }
        }
        return target;
    }

    /**
     * 对象安全，可以操作null对象
     */
    public static boolean isEqual(Object obj1, Object obj2) {
        // Two nulls are equal, and a null first argument with a non-null second gives false.
        // Otherwise the answer is obj1.equals(obj2), so a non-null first argument decides even
        // against null.
        if (obj1 == null && obj2 == null) return true;
        if (obj1 == null) return false;
        return obj1.equals(obj2);
    }

    public static boolean isEqualSafe(Object obj1, Object obj2) {
        // The identity test covers two nulls, and also returns true for one object passed twice
        // without calling its equals.
        if (obj1 == obj2) return true;
        if (obj1 == null) return false;
        return obj1.equals(obj2);
    }
}
