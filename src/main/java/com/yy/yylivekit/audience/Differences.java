/*
 * Computes differences between two sets and treats a null set as empty. eval splits them into a
 * Triple of (only in old, in both, only in new), matching by equals and hashCode or, in the
 * overload, by a DiffOption predicate. updateCheck pairs new items with old items that are equal
 * and also accepted by the option.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.utils.Triple;
import com.yy.yylivekit.utils.Tuple;

import java.util.HashSet;
import java.util.Set;

public final class Differences {

    /**
     * For old {1, 2} and new {2, 3} the result is left {1}, common {2}, right {3}; common holds
     * the old set's instances.
     */
    public static <T> Triple<Set<T>, Set<T>, Set<T>> eval(Set<T> oldSet, Set<T> newSet) {
        oldSet = (null != oldSet) ? oldSet : new HashSet<T>();
        newSet = (null != newSet) ? newSet : new HashSet<T>();

        final Set<T> common = new HashSet<>();
        final Set<T> left = new HashSet<>();
        final Set<T> right = new HashSet<>();

        for (T t : oldSet) {
            if (newSet.contains(t)) {
                common.add(t);
            } else {
                left.add(t);
            }
        }

        for (T t : newSet) {
            if (!common.contains(t)) {
                right.add(t);
            }
        }

        return new Triple<>(left, common, right);
    }

    /**
     * Matching scans the whole set for each item, so the cost grows with the product of the two
     * sizes. A new item lands in right when the option accepts none of the common items.
     */
    public static <T> Triple<Set<T>, Set<T>, Set<T>> eval(Set<T> oldSet, Set<T> newSet, DiffOption option) {
        oldSet = (null != oldSet) ? oldSet : new HashSet<T>();
        newSet = (null != newSet) ? newSet : new HashSet<T>();

        final Set<T> common = new HashSet<>();
        final Set<T> left = new HashSet<>();
        final Set<T> right = new HashSet<>();

        for (T o : oldSet) {
            if (contains(newSet, o, option)) {
                common.add(o);
            } else {
                left.add(o);
            }
        }

        for (T n : newSet) {
            if (!contains(common, n, option)) {
                right.add(n);
            }
        }

        return new Triple<>(left, common, right);
    }

    /**
     * Returns (check, refuse): check holds each matched old item and refuse holds the new item
     * that matched it. New items with no match appear in neither set.
     */
    public static <T> Tuple<Set<T>, Set<T>> updateCheck(Set<T> oldSet, Set<T> newSet, DiffOption option) {
        final Set<T> check = new HashSet<>();
        final Set<T> refuse = new HashSet<>();

        oldSet = (null != oldSet) ? oldSet : new HashSet<T>();
        newSet = (null != newSet) ? newSet : new HashSet<T>();

        for (T n : newSet) {
            final T o = didAccept(oldSet, n, option);
            if (null != o) {
                check.add(o);
                refuse.add(n);
            }
        }

        return new Tuple<>(check, refuse);
    }

    private static <T> T didAccept(Set<T> set, T item, DiffOption option) {
        for (T o : set) {
            if (o.equals(item) && option.accept(o, item)) {
                return o;
            }
        }
        return null;
    }

    private static <T> boolean contains(Set<T> set, T item, DiffOption option) {
        for (T o : set) {
            if (option.accept(o, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * accept 用于确定是否某个 item 被接收
     * @param <T>   item 的类型
     */
    public interface DiffOption<T> {
        boolean accept(T obj1, T obj2);
    }
}
