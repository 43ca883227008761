package com.yy.common.rx.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event stream: notifiers post {@link RxEvent}s, and each {@link IRxEventRegister}
 * observes them and hands the events with its tags to its target.
 */
public final class RxEventCenter {
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    private RxEventCenter() {
    }

    public static <T> Observable<T> observe(Class<T> type) {
        return BUS.ofType(type);
    }

    public static void post(Object event) {
        if (event != null) {
            BUS.onNext(event);
        }
    }

    /** Posts the event, as {@link #post} does. */
    public static void registerObserver(Object event) {
        post(event);
    }
}
