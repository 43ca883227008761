/*
 * Presents several lists as one read-only sequence in argument order, holding references to the
 * given lists rather than copying their elements, so later changes to those lists show through
 * size and get. Positional reads walk the lists directly. iterator, contains, indexOf and both
 * toArray forms instead answer from a fresh ArrayList that snapshot fills from all lists.
 */
package com.yy.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 将多个list串起来挨个读取，自己不会做数据拷贝
 *
 */
public class ConcatList<E> extends CopyOnWriteArrayList<E> {
    private final List<List<? extends E>> lists;

    /**
     * A null argument throws IllegalStateException before anything is stored.
     */
    public ConcatList(List<? extends E>... lists) {
        for (List<?> list : lists) {
            if (list == null) {
                throw new IllegalStateException("list must not be null");
            }
        }
        this.lists = Arrays.asList(lists);
    }

    @Override
    public E get(int index) {
        // Walks the lists with a running offset. For lists of sizes 2 and 3, index 3 fails 3 < 2,
        // then passes 3 < 5 and reads the second list at 3 - 2 = 1. An index at or beyond size()
        // falls through and returns null.
        int totalLen = 0;
        for (List<? extends E> list : lists) {
            int len = totalLen + list.size();
            if (index < len) return list.get(index - totalLen);
            totalLen = len;
        }
        return null;
    }

    @Override
    public int size() {
        int totalSize = 0;
        for (List<?> list : lists) {
            totalSize += list.size();
        }
        return totalSize;
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(snapshot()).iterator();
    }

    @Override
    public boolean contains(Object o) {
        return snapshot().contains(o);
    }

    @Override
    public int indexOf(Object o) {
        return snapshot().indexOf(o);
    }

    @Override
    public Object[] toArray() {
        return snapshot().toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return snapshot().toArray(a);
    }

    private List<E> snapshot() {
        List<E> all = new ArrayList<E>(size());
        for (List<? extends E> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
