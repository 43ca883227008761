/*
 * Drives the start-live authorization round trip. requestStartLive stores the params with the UI
 * dispatcher and sends them to the mobile-live core; the result comes back through the
 * notification center to onAuthResultEvent, which reopens requests and passes the result to the UI
 * dispatcher first and then to the external callback. The constructor registers with the
 * notification center and installs a default AuthResultUiHandler; destroy unregisters and releases
 * whichever dispatcher is current.
 */
package com.yy.onepiece.mobilelive.template.component.auth;

import android.content.Context;

import com.cynelix.core.mobilelive.AnchorAuthResult;
import com.cynelix.core.mobilelive.AuthParams;
import com.cynelix.core.mobilelive.IMobileLiveNotify;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.annotation.Observe;

public class AuthLiveController implements IStartLiveRequestAndCallBack {
    /**
     * Cleared on every requestStartLive call with a request and set again only in onAuthResultEvent,
     * so at most one request is outstanding.
     */
    private boolean canRequest = true;
    private AuthResultCallBack authResultListener;
    private AuthResultDispatcher uiResponseListener;

    public AuthLiveController(Context context) {
        NotificationCenter.INSTANCE.addObserver(this);
        uiResponseListener = new AuthResultUiHandler(context);
    }

    @Override
    public void requestStartLive(AuthParams startLiveRequest) {
        // A call made while a request is outstanding is dropped silently, and so is a null
        // request; neither changes canRequest.
        if (!canRequest) {
            return;
        }
        if (startLiveRequest == null) {
            return;
        }
        canRequest = false;
        // Stored before sending, so a channel-choice result can resend these params with the
        // chosen sid.
        if (uiResponseListener != null) {
            uiResponseListener.setStartLiveRequest(startLiveRequest);
        }
        MobileLiveCoreImpl.getInstance().authMobileLive(startLiveRequest);
    }

    @Override
    public void setAuthResultListener(AuthResultCallBack authResultListener) {
        this.authResultListener = authResultListener;
    }

    @Override
    public void setAuthResultUiResponseListener(AuthResultDispatcher authResultUiResponseListener) {
        // destroy releases only the dispatcher current at that time.
        this.uiResponseListener = authResultUiResponseListener;
    }

    @Override
    public AuthResultDispatcher getCurrentAuthResultUiResponseListener() {
        return uiResponseListener;
    }

    @Override
    public void destroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        if (uiResponseListener != null) {
            uiResponseListener.release();
        }
    }

    @Observe(cls = IMobileLiveNotify.class)
    public void onAuthResultEvent(AnchorAuthResult result) {
        // Reset first, so any result, including null, reopens requestStartLive.
        canRequest = true;
        LogHelper.logDebug(this, "onAuthResult/result=" + result);
        dispatchAuthResult(result);
    }


    /**
     * The UI dispatcher receives the result even when it is null; the external callback receives
     * only non-null results.
     */
    public void dispatchAuthResult(AnchorAuthResult result) {
        if (uiResponseListener != null) {
            uiResponseListener.onAuthResult(result);
        }
        if (authResultListener != null && result != null) {
            authResultListener.onAuthResult(result);
        }
    }


}
