package com.yy.common.rx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A named event bus: whatever is posted reaches every subscriber of its type on that bus. The
 * "Default" bus always exists; another one exists once {@link #createBus} made it.
 */
public class RxBus {
    public static final String DEFAULT = "Default";

    private static final Map<String, RxBus> BUSES = new ConcurrentHashMap<>();

    static {
        BUSES.put(DEFAULT, new RxBus());
    }

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    /** Creates the bus of that name unless it exists; gives the bus. */
    public static RxBus createBus(int type, String name) {
        RxBus bus = new RxBus();
        RxBus old = BUSES.putIfAbsent(name, bus);
        return old != null ? old : bus;
    }

    /** The bus of that name, or null if none was created. */
    public static RxBus getBus(String name) {
        return BUSES.get(name);
    }

    public static RxBus getChannel(String name) {
        return getBus(name);
    }

    public static RxBus channel(String name) {
        return getBus(name);
    }

    public static RxBus get(String name) {
        return getBus(name);
    }

    public static RxBus getInstance(String name) {
        return getBus(name);
    }

    public static RxBus getDefault() {
        return getBus(DEFAULT);
    }

    public static RxBus getInstance() {
        return getDefault();
    }

    public static RxBus instance() {
        return getDefault();
    }

    public static RxBus get() {
        return getDefault();
    }

    public void post(Object event) {
        if (event != null) {
            subject.onNext(event);
        }
    }

    public void onNext(Object event) {
        post(event);
    }

    /** The events of that type posted from now on. */
    public <T> Observable<T> observe(Class<T> type) {
        return subject.ofType(type);
    }

    public <T> Observable<T> register(Class<T> type) {
        return observe(type);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return observe(type);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        return observe(type);
    }
}
