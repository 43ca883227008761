/*
 * Bounded map built on LinkedHashMap. removeEldestEntry drops the oldest entry whenever an insert
 * pushes size past cacheSize. put first removes the key, so a re-put moves it to the newest end
 * even in insertion order. The reverse methods return copies ordered newest first.
 */
package com.yy.common.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 普通LruCache
 *
 */
public class LruCache<K, V> extends LinkedHashMap<K, V> {
    private int cacheSize;

    public LruCache(int cacheSize) {
        this(cacheSize, false);
    }

    public LruCache(int cacheSize, boolean accessOrder) {
        super(10, 0.75f, accessOrder);
        this.cacheSize = cacheSize;
    }

    @Override
    public V put(K key, V value) {
        // Without this removal, insertion order would keep an updated key in its old place. With
        // cacheSize 2, putting a, b and then a again makes a newest, so putting c evicts b.
        remove(key);
        return super.put(key, value);
    }

    public List<K> reverseKeySet() {
        ArrayList<K> keyList = new ArrayList<>(this.keySet());
        ListIterator<K> listIterator = keyList.listIterator(size());
        ArrayList<K> invertedList = new ArrayList<>();
        while (listIterator.hasPrevious()) {
            invertedList.add(listIterator.previous());
        }
        return invertedList;
    }

    public List<V> reverseValues() {
        ArrayList<V> valueList = new ArrayList<>(this.values());
        ListIterator<V> listIterator = valueList.listIterator(size());
        ArrayList<V> invertedList = new ArrayList<>();
        while (listIterator.hasPrevious()) {
            invertedList.add(listIterator.previous());
        }
        return invertedList;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after every insert; a cacheSize of zero or less removes each entry right after
        // it is put.
        return size() > cacheSize;
    }
}
