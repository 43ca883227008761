/*
 * Key-value counterpart of ObservableList: a HashMap whose put, remove and clear notify observers
 * grouped by location key, with will calls to every observer before the change and did calls plus
 * updated after it. Replacing a key is handled as a full removal followed by an addition.
 */
package com.yy.yylivekit.observables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

public class ObservableMap<KeyType, ValueType> {

    public abstract static class Observer<InnerKey, InnerValue> {

        public void willAdd(InnerKey key, InnerValue value) {
        }

        public void didAdd(InnerKey key, InnerValue value) {
        }

        public void willRemove(InnerKey key, InnerValue value) {
        }

        public void didRemove(InnerKey key, InnerValue value) {
        }

        public void updated(Map<InnerKey, InnerValue> map) {
        }

    }

    private interface Iterator<InnerKey, InnerValue> {
        void iterate(Observer<InnerKey, InnerValue> observer);
    }

    public int size() {
        return dictionary.size();
    }

    /**
     * Returns the HashMap's live view; changes through it or through values() bypass observers.
     */
    public Set<KeyType> keySet() {
        return dictionary.keySet();
    }

    public Collection<ValueType> values() {
        return dictionary.values();
    }

    private HashMap<KeyType, ValueType> dictionary = new HashMap<KeyType, ValueType>();

    public void put(final KeyType key, final ValueType value) {

        // An existing key is removed first, so replacing a value fires willRemove, didRemove and
        // updated for the old pair before willAdd, didAdd and a second updated for the new one.
        if (dictionary.containsKey(key)) {
            remove(key);
        }

        final ObservableMap<KeyType, ValueType> self = this;
        {
            forAllObservers(new Iterator<KeyType, ValueType>() {
                @Override
                public void iterate(Observer<KeyType, ValueType> observer) {
                    observer.willAdd(key, value);
                }
            });

            dictionary.put(key, value);

            forAllObservers(new Iterator<KeyType, ValueType>() {
                @Override
                public void iterate(Observer<KeyType, ValueType> observer) {
                    observer.didAdd(key, value);
                    // Passes the live map, not a copy.
                    observer.updated(self.dictionary);
                }
            });
        }
    }

    public ValueType get(KeyType key) {
        return dictionary.get(key);
    }

    public Boolean contains(KeyType key) {
        // Tests the stored value, so a key mapped to null reports false here while put still
        // treats it as present.
        boolean has = dictionary.get(key) != null;
        return has;
    }

    public void remove(final KeyType key) {
        // A missing key makes assertTrue throw AssertionFailedError before any observer is
        // notified.
        Assert.assertTrue(dictionary.containsKey(key));

        final ValueType value = dictionary.get(key);
        final ObservableMap<KeyType, ValueType> self = this;

        forAllObservers(new Iterator<KeyType, ValueType>() {
            @Override
            public void iterate(Observer<KeyType, ValueType> observer) {
                observer.willRemove(key, value);
            }
        });

        dictionary.remove(key);

        forAllObservers(new Iterator<KeyType, ValueType>() {
            @Override
            public void iterate(Observer<KeyType, ValueType> observer) {
                observer.didRemove(key, value);
                observer.updated(self.dictionary);
            }
        });

    }

    public void clear() {
        // Keys are copied first because each remove changes the map; removing while iterating the
        // key set directly would throw ConcurrentModificationException.
        Object[] allkeys = dictionary.keySet().toArray();
        for (Object key : allkeys) {
            remove((KeyType) key);
        }
    }

    public void register(final Object location, Boolean immediate, Observer<KeyType, ValueType> observer) {
        ArrayList<Observer<KeyType, ValueType>> locationForObservers = observers.get(location);
        if (locationForObservers == null) {
            locationForObservers = new ArrayList<Observer<KeyType, ValueType>>();
            observers.put(location, locationForObservers);
        }

        locationForObservers.add(observer);

        // Only the new observer is told, and only through updated.
        if (immediate) {
            observer.updated(dictionary);
        }
    }

    public void unregister(final Object location) {
        observers.remove(location);
    }

    /**
     * Same rules as ObservableList: unspecified order across locations, and no registering or
     * unregistering from inside a callback.
     */
    private void forAllObservers(Iterator<KeyType, ValueType> iterator) {
        Collection<ArrayList<Observer<KeyType, ValueType>>> lists = observers.values();
        java.util.Iterator<ArrayList<Observer<KeyType, ValueType>>> iter = lists.iterator();
        while (iter.hasNext()) {
            ArrayList<Observer<KeyType, ValueType>> observers = iter.next();
            for (Observer<KeyType, ValueType> observer : observers) {
                iterator.iterate(observer);
            }
        }
    }

    private HashMap<Object, ArrayList<Observer<KeyType, ValueType>>> observers = new HashMap<Object, ArrayList<Observer<KeyType, ValueType>>>();

}
