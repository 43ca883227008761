package com.yy.certify;

/**
 * Lets the app decide when the face check starts: it calls onResume to start it or onCancel to
 * give it up.
 */
public interface YYCertifyProcessor {

    interface Callback {
        void onResume();

        void onCancel(String msg);
    }

    void onStartFaceVerify(Callback callback);
}
