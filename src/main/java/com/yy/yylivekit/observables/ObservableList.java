/*
 * Wraps an ArrayList and reports each add and remove made through this class to registered
 * observers. Every change first calls willAdd or willRemove on all observers, then mutates the
 * list, then calls didAdd or didRemove followed by updated on each observer in turn. Observers are
 * grouped under an arbitrary location key so one unregister call drops the whole group. All of it
 * runs synchronously on the caller's thread without locking.
 */
package com.yy.yylivekit.observables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import junit.framework.Assert;

public class ObservableList<ValueType> {
    public abstract static class Observer<InnerValue> {

        public void willAdd(InnerValue value) {
        }

        public void didAdd(InnerValue value) {
        }

        public void willRemove(InnerValue value) {
        }

        public void didRemove(InnerValue value) {
        }

        public void updated(boolean isInited, List<InnerValue> values) {
        }

    }

    private interface Iterator<InnerValue> {
        void iterate(Observer<InnerValue> observer);
    }

    /**
     * Returns the backing list itself, so changes made through it reach no observer.
     */
    public List<ValueType> get() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void add(final ValueType value) {
        final ObservableList<ValueType> self = this;
        {
            forAllObservers(new Iterator<ValueType>() {
                @Override
                public void iterate(Observer<ValueType> observer) {
                    observer.willAdd(value);
                }
            });

            list.add(value);

            forAllObservers(new Iterator<ValueType>() {
                @Override
                public void iterate(Observer<ValueType> observer) {
                    observer.didAdd(value);
                    // Passes the live list, not a snapshot; an observer that keeps it will see
                    // later changes.
                    observer.updated(false, self.list);
                }
            });
        }
    }

    /**
     * Same notification order as add(value); an out-of-range index throws from ArrayList.add after
     * willAdd has already gone out.
     */
    public void add(int index, final ValueType value) {
        final ObservableList<ValueType> self = this;

        forAllObservers(new Iterator<ValueType>() {
            @Override
            public void iterate(Observer<ValueType> observer) {
                observer.willAdd(value);
            }
        });

        list.add(index, value);

        forAllObservers(new Iterator<ValueType>() {
            @Override
            public void iterate(Observer<ValueType> observer) {
                observer.didAdd(value);
                observer.updated(false, self.list);
            }
        });

    }

    /**
     * Removes only the first occurrence, found by indexOf; assertTrue throws AssertionFailedError
     * when the value is absent.
     */
    public void remove(ValueType value) {
        Assert.assertTrue(list.contains(value));
        if (!list.contains(value)) {
            return;
        }

        remove(list.indexOf(value));
    }

    public void remove(int index) {
        // Checks only the upper bound; a negative index fails at list.get before any observer
        // hears of it.
        Assert.assertTrue(list.size() > index);

        final int i = index;
        final ValueType value = list.get(index);
        final ObservableList<ValueType> self = this;

        forAllObservers(new Iterator<ValueType>() {
            @Override
            public void iterate(Observer<ValueType> observer) {
                observer.willRemove(value);
            }
        });

        list.remove(i);

        forAllObservers(new Iterator<ValueType>() {
            @Override
            public void iterate(Observer<ValueType> observer) {
                observer.didRemove(value);
                observer.updated(false, self.list);
            }
        });
    }

    public ValueType at(int index) {
        return list.get(index);
    }

    public void clear() {
        // Removes from the front one element at a time, so each element gets its own willRemove,
        // didRemove and updated; clearing three elements sends three updated calls.
        while ((list.isEmpty()) == false) {
            remove(list.get(0));
        }
    }

    public Boolean contains(ValueType value) {
        return list.contains(value);
    }

    /**
     * Several observers may share one location; with immediate true only the new observer gets
     * updated(true, list) at once. A null immediate throws on unboxing.
     */
    public void register(final Object location, Boolean immediate, Observer<ValueType> observer) {
        ArrayList<Observer<ValueType>> locationForObservers = observers.get(location);
        if (locationForObservers == null) {
            locationForObservers = new ArrayList<Observer<ValueType>>();
            observers.put(location, locationForObservers);
        }

        locationForObservers.add(observer);

        if (immediate) {
            observer.updated(true, list);
        }
    }

    public void unregister(final Object location) {
        observers.remove(location);
    }

    /**
     * Order across locations follows the HashMap and is unspecified; within a location it is
     * registration order. A callback that registers or unregisters changes the map mid-iteration
     * and can throw ConcurrentModificationException.
     */
    private void forAllObservers(Iterator<ValueType> iterator) {
        Collection<ArrayList<Observer<ValueType>>> lists = observers.values();
        java.util.Iterator<ArrayList<Observer<ValueType>>> iter = lists.iterator();
        while (iter.hasNext()) {
            ArrayList<Observer<ValueType>> innerobservers = iter.next();
            for (Observer<ValueType> observer : innerobservers) {
                iterator.iterate(observer);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder all = new StringBuilder();

        all.append("(ObservableList[");
        // Prints the number of locations, not of observers.
        all.append(observers.size());
        all.append("]");
        if (list.size() == 0) {
            all.append(" <empty> ");
        } else if (list.size() > 1) {
            all.append("\n");
        }
        for (ValueType value : list) {
            all.append(value);
            all.append("\n");
        }

        all.append(")");

        return all.toString();
    }

    private final HashMap<Object, ArrayList<Observer<ValueType>>> observers = new HashMap<Object, ArrayList<Observer<ValueType>>>();
    private final List<ValueType> list = new ArrayList<ValueType>();

}
