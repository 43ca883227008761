package com.yy.platform.loginlite;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the answer of a verification or bind-phone page (DialogActivity) to the flows that wait for it.
 */
public class Event {

    public static class Inform<T> {
        public final int code;
        public final T data;

        public Inform(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public boolean isFail() {
            return code != 0;
        }
    }

    public static class VerifyBean {
        public String dynCode;
    }

    public static class BindPhoneBean {
        public String uid;
        public String credit;
        public String json;
    }

    public interface IVerifyListener {
        void onResponse(Inform<VerifyBean> inform);
    }

    public interface IBindPhoneListener {
        void onResponse(Inform<BindPhoneBean> inform);
    }

    private static final Event INSTANCE = new Event();

    private final List<IVerifyListener> verifyListeners = new CopyOnWriteArrayList<>();
    private final List<IBindPhoneListener> bindPhoneListeners = new CopyOnWriteArrayList<>();

    public static Event getInstance() {
        return INSTANCE;
    }

    public void registerVerifyListener(IVerifyListener listener) {
        verifyListeners.add(listener);
    }

    public void unRegisterVerifyListener(IVerifyListener listener) {
        verifyListeners.remove(listener);
    }

    public void registerBindPhoneListener(IBindPhoneListener listener) {
        bindPhoneListeners.add(listener);
    }

    public void unRegisterBindPhoneListener(IBindPhoneListener listener) {
        bindPhoneListeners.remove(listener);
    }

    void informVerify(Inform<VerifyBean> inform) {
        for (IVerifyListener listener : verifyListeners) {
            listener.onResponse(inform);
        }
    }

    void informBindPhone(Inform<BindPhoneBean> inform) {
        for (IBindPhoneListener listener : bindPhoneListeners) {
            listener.onResponse(inform);
        }
    }
}
