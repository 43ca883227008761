/*
 * Feeds a CertificateSelectDialog from the RxEventCenter stream. Events carrying either of two
 * Long tags are filtered out, moved to the Android main thread and unpacked into
 * onCertificateListLoaded or onCertificateAdded. Each Disposable is kept per target in
 * disposablesByTarget until unRegisterRxEvent disposes it. Both tags are also subscribed by
 * CertificateRxRegister, so a single list or add event can reach a CertificatePresenter and an
 * open dialog at the same time.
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

public class CertificateSelectRxRegister implements IRxEventRegister {

    protected Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    protected CertificateSelectRxRegister() {

    }

    public static CertificateSelectRxRegister getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static CertificateSelectRxRegister INSTANCE = new CertificateSelectRxRegister();
    }

    @Override
    public void registerRxEvent(final Object target) {
        // Expects the args to be an int code, a String message and a List of ProductCertificate.
        // The list cast is unchecked, so element types are not verified here.
        subscribeEvent(target, Long.valueOf(-1070794257L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
            ((CertificateSelectDialog) target).onCertificateListLoaded((int) rxEvent.args[0], (String) rxEvent.args[1], (List<ProductCertificate>) rxEvent.args[2]);
}
        });
        // The added certificate arrives as args[2] and is handed to the dialog, which reports it
        // and closes when the code is 0.
        subscribeEvent(target, Long.valueOf(-1007292990L), AndroidSchedulers.mainThread(), new Consumer<RxEvent>() {
            @Override
            public void accept(@NonNull RxEvent rxEvent) throws Exception {
                handleEvent(rxEvent);
            }

            public void handleEvent(@NonNull RxEvent rxEvent) throws Exception {
            ((CertificateSelectDialog) target).onCertificateAdded((int) rxEvent.args[0], (String) rxEvent.args[1], (ProductCertificate) rxEvent.args[2]);
}
        });

    }

    @Override
    public void unRegisterRxEvent(Object target) {
        // Each recorded subscription that is still live is disposed, then the target's entry is
        // removed. A target that was never registered is ignored.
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

    protected void subscribeEvent(final Object target, final Object tag, Scheduler scheduler, Consumer<RxEvent> consumer) {
        // Tag filtering happens before the thread switch, so non-matching events never reach the
        // main thread.
        Disposable d = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class)
                .filter(new Predicate<RxEvent>() {
                    @Override
                    public boolean test(@NonNull RxEvent rxEvent) throws Exception {
                        return matchesTarget(rxEvent);
                    }

                    public boolean matchesTarget(@NonNull RxEvent rxEvent) throws Exception {
                        // Tag matching uses Long.equals, so both the type and the value must
                        // match.
                        return rxEvent.tag.equals(tag);
                    }
                })
                .observeOn(scheduler),
            consumer);
        addDisposable(target, d);
    }

    protected void addDisposable(Object target, Disposable disposable) {
        List<Disposable> disposables = disposablesByTarget.get(target);
        if (disposables == null) {
            // Copy-on-write, so disposal can iterate while a subscription is being appended.
            disposables = new java.util.concurrent.CopyOnWriteArrayList<Disposable>();
            disposablesByTarget.put(target, disposables);
        }
        disposables.add(disposable);
    }
}
