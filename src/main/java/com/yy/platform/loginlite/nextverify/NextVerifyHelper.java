/*
 * Runs a JavaScript-based verification step. requestJsVerify either fails at once, or registers a
 * one-shot listener on the shared Event instance and then opens DialogActivity with the dynamic
 * verification value. The result reaches OnJsVerifyListener tagged with the caller's requestId.
 */
package com.yy.platform.loginlite.nextverify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yy.platform.loginlite.DialogActivity;
import com.yy.platform.loginlite.Event;
import com.yy.platform.loginlite.LoginLog;
import com.yy.platform.loginlite.NextVerify;

@SuppressWarnings({"unused", "WeakerAccess"})
public class NextVerifyHelper {

    public interface OnUrlVerifyListener {
        void onSuccess(int requestId, long resultCode, String url);

        void onFail(int requestId, int errorCode);
    }

    public interface OnJsVerifyListener {

        void onSuccess(int requestId, String authCode);

        void onFail(int requestId, int errorCode);
    }

    public static void requestJsVerify(final Context activity, NextVerify nextVerify, final int requestId, final OnJsVerifyListener listener) {

        // A missing NextVerify or an empty mDynVer fails immediately with code 4, and no dialog is
        // opened.
        if (nextVerify == null || TextUtils.isEmpty(nextVerify.mDynVer)) {
            listener.onFail(requestId, 4);
            return;
        } else {
            // The listener is registered before the dialog starts, so a response raised from it
            // has a receiver; it removes itself after the first response.
            Event.getInstance().registerVerifyListener(new Event.IVerifyListener() {
                @Override
                public void onResponse(Event.Inform<Event.VerifyBean> inform) {
                    LoginLog.i("doJsVerify resultCode: " + inform.code);
                    boolean isSuc = false;
                    if (!inform.isFail()) {
                        String h5Data = inform.data.dynCode;
                        if (!TextUtils.isEmpty(h5Data)) {
                            isSuc = true;
                            listener.onSuccess(requestId, h5Data);
                        }
                    }

                    // A failed inform and a successful one with an empty dynCode both end here as
                    // code 4.
                    if(!isSuc) {
                        listener.onFail(requestId, 4);
                    }
                    Event.getInstance().unRegisterVerifyListener(this);
                }
            });
            Intent it3 = new Intent(activity, DialogActivity.class);
            it3.putExtra("function", nextVerify.mDynVer);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context is not an Activity.
            it3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(it3);
        }
    }
}
