/*
 * Holds one value and notifies observers when set replaces it, running each observer's callbacks
 * through a Dispatcher picked at registration. The direct dispatcher runs callbacks inline; the
 * main dispatcher runs them inline on the main thread and otherwise posts them to a main-looper
 * Handler, so they may run after set returns. Each observer is filed both in a per-owner group,
 * which lets removeObserver(owner) drop them together, and in one flat list that set walks; the
 * observer keeps a link to its group for single removal.
 */
package com.yy.yylivekit.observables;

import android.os.Handler;
import android.os.Looper;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.threading.Dispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

public class ObservableValue<ValueType> {

    private static final String TAG = "ObservableValue";

    public abstract static class Observer<InnerType> {
        /**
         * FIXME 在回调中隐式切线程
         * @param valueInit 是否为添加观察者时的立即通知
         */
        public void updated(boolean valueInit, InnerType oldValue, InnerType newValue) {
        }

        /**
         * 只有@link updated(...)调用时才调用
         */
        public void willChange(InnerType oldValue, InnerType newValue) {
        }

        /**
         * Overwritten on every addObserver call, so an observer registered more than once keeps
         * only the last group and dispatcher.
         */
        private List<Observer<InnerType>> group;
        private Dispatcher dispatcher;
    }

    private static Dispatcher directDispatcher = new Dispatcher() {
        @Override
        public void dispatch(Runnable runnable) {
            runnable.run();
        }
    };

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Dispatcher mainDispatcher = new Dispatcher() {
        @Override
        public void dispatch(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    };

    public void addObserver(Object owner, boolean notifyImmediately,
                            Observer<ValueType> observer) {
        addObserver(owner, notifyImmediately, directDispatcher, observer);
    }

    public void addMainObserver(Object owner, boolean notifyImmediately,
                            Observer<ValueType> observer) {
        addObserver(owner, notifyImmediately, mainDispatcher, observer);
    }

    public void addObserver(final Object owner, final boolean notifyImmediately,
                            Dispatcher dispatcher, final Observer<ValueType> observer) {
        // A null dispatcher falls back to running callbacks inline.
        observer.dispatcher = dispatcher == null ? directDispatcher : dispatcher;
        List<Observer<ValueType>> group;
        if (owner == null) {
            // Observers with a null owner land in nullGroup, which removeObserver(owner) cannot
            // reach because groups never gets a null key; they leave only one at a time.
            group = nullGroup;
        } else {
            group = groups.get(owner);
            if (group == null) {
                List<Observer<ValueType>> groupObservers = new ArrayList<Observer<ValueType>>();
                groups.put(owner, groupObservers);
                group = groupObservers;
            }
        }

        observer.group = group;
        group.add(observer);
        observers.add(observer);

        if (notifyImmediately) {
            observer.dispatcher.dispatch(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the runnable runs, so a posted notification reports the
                    // value current at that moment, as both old and new.
                    observer.updated(true, value, value);
                }
            });
        }
    }

    public void removeObserver(Object owner) {
        List<Observer<ValueType>> group = groups.get(owner);
        if (group == null) {
            return;
        }

        /**
         * 清理外键
         */
        observers.removeAll(group);

        /**
         * 清理本级
         */
        group.clear(); // not necessary
        // Dropping the key lets a later addObserver for this owner start a fresh group.
        groups.remove(owner);
    }

    public void removeObserver(Observer<ValueType> observer) {
        // Removing an observer that is not registered throws AssertionFailedError.
        Assert.assertTrue("无法移除一个已经不存在的观察者", observers.contains(observer));
        observer.group.remove(observer);
        observers.remove(observer);
    }

    public ObservableValue(ValueType value) {
        this.value = value;
    }

    public ValueType get() {
        return value;
    }

    public void set(final ValueType newValue) {
        // Compares references, not equals, so an equal but distinct object still notifies, while
        // setting the same instance is only logged.
        if (newValue == value) {
            YLKLog.d(TAG, "set() called with: oldValue = [" + value + "]"
                    + newValue + "[" + newValue + "]");
            return;
        }

        // Snapshot taken so observers added or removed during callbacks neither change this round
        // nor break the loop.
        List<Observer<ValueType>> notifiedObservers = new ArrayList<Observer<ValueType>>(observers);

        final ValueType oldValue = this.value;

        for (final Observer<ValueType> observer : notifiedObservers) {
            // Every willChange is dispatched before the field changes, yet a posted one can run
            // after the new value is already stored.
            observer.dispatcher.dispatch(new Runnable() {
                @Override
                public void run() {
                    observer.willChange(oldValue, newValue);
                }
            });
        }

        this.value = newValue;

        // oldValue and newValue are captured, so even delayed updated calls see this change's
        // pair.
        for (final Observer<ValueType> observer : notifiedObservers) {
            observer.dispatcher.dispatch(new Runnable() {
                @Override
                public void run() {
                    observer.updated(false, oldValue, newValue);
                }
            });
        }
    }

    /**
     * Stores the given value without notifying any observer, skipping only when it is the same
     * reference.
     */
    public void onlySave(final ValueType oldValue) {
        if (oldValue == this.value) {
            YLKLog.i(TAG, "onlySave() called with: oldValue = [" + this.value
                    + "]" + oldValue + "[" + oldValue + "]");
            return;
        }
        this.value = oldValue;
    }

    @Override
    public String toString() {
        return "ObservableValue{"+
            "groups="  +groups  +
                ", observers=" + observers +
                ", value=" + value +
                ", nullGroup=" +nullGroup+
                '}';
    }

    private String makeGroupString(List<Observer<ValueType>> group, String owner) {
        return "{" + owner + ": " + String.valueOf(group.size()) + "}";
    }

    private List<Observer<ValueType>> nullGroup =  new ArrayList<Observer<ValueType>>();
    private Map<Object, List<Observer<ValueType>>> groups = new HashMap<Object, List<Observer<ValueType>>>();
    private List<Observer<ValueType>> observers = new ArrayList<Observer<ValueType>>();

    private ValueType value;
}
