/*
 * Connects a CertificatePresenter to four tagged events on the RxEventCenter stream: list changed,
 * certificate added, deleted and operated. Each subscribeEvent call filters the stream by one Long
 * tag, moves delivery to the Android main thread and casts the event's args into the matching
 * presenter callback. The Disposable is stored per target. Call registerRxEvent once per presenter
 * and unRegisterRxEvent with the same presenter when it is done. Two of these tags are also
 * subscribed by the dialog registers in this package, so one posted event can reach several
 * targets.
 */
package com.yy.onepiece.certificate;

import com.cynelix.core.product.bean.ProductCertificate;
import com.yy.common.rx.RxUtils;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CertificateRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected CertificateRxRegister() {

    }

    public static CertificateRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static CertificateRxRegister INSTANCE = new CertificateRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // CertificateSelectRxRegister maps this same tag value to onCertificateListLoaded. Here
        // the args are unpacked as an int code, a String message and a List of ProductCertificate.
        // The list cast is unchecked, so a wrong element type only surfaces when the presenter
        // reads an element.
        subscribeEvent(target, Long.valueOf(-1070794257L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
            ((CertificatePresenter) target).onCertificateListChanged((int) rxEvent.args[0], (String) rxEvent.args[1], (List<ProductCertificate>) rxEvent.args[2]);
}
        });
        // The added event carries a code, a message and the single new ProductCertificate as
        // args[2].
        subscribeEvent(target, Long.valueOf(-1007292990L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
            ((CertificatePresenter) target).onCertificateAdded((int) rxEvent.args[0], (String) rxEvent.args[1], (ProductCertificate) rxEvent.args[2]);
}
        });
        // The deleted event carries only a code and a message, so only args[0] and args[1] are
        // read.
        subscribeEvent(target, Long.valueOf(2119046235L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
            ((CertificatePresenter) target).onCertificateDeleted((int) rxEvent.args[0], (String) rxEvent.args[1]);
}
        });
        // args[0] is cast to Integer here, while the other three handlers unbox it straight to
        // int.
        subscribeEvent(target, Long.valueOf(-1985162650L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
            ((CertificatePresenter) target).onCertificateOperated((Integer) rxEvent.args[0], (String) rxEvent.args[1]);
}
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Tears down every subscription recorded for this target. Disposing each one before
        // clearing the list stops delivery before the list is dropped.
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        disposablesByTarget.remove(target);
    }

    /**
     * Builds one filtered, main-thread subscription and records it under target. Each call must
     * therefore be matched by a later unRegisterRxEvent for the same target.
     */
    protected void subscribeEvent(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        Disposable d = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return matchesTarget(rxEvent);
                    }

                    public boolean matchesTarget(@NonNull RxEvent rxEvent) throws Exception {
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler),
            consumer);
        addDisposable(target, d);
    }

    /**
     * Creates the target's list lazily on its first subscription; later calls append to the same
     * list.
     */
    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            disposables = new java.util.concurrent.CopyOnWriteArrayList<Disposable>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
