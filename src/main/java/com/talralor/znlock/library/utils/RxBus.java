/*
 * Process-wide event bus built on a serialized PublishSubject. post emits to the current
 * subscribers and toObservable filters by type. Events posted before a subscription are not
 * replayed.
 */
package com.talralor.znlock.library.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线
 */
public class RxBus {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile RxBus mInstance;
    /**
     * toSerialized allows post to be called from several threads.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * Wraps content through BaseEvents.setContent and sets code on it, so subscribers filter for
     * BaseEvents and then check code.
     */
    public void post(int code, Object content) {
        BaseEvents<Object> event = BaseEvents.setContent(content);
        event.code = code;
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses of eventType.
        return bus.ofType(eventType);
    }
}
