/*
 * Shows one refund-password popup at a time through a process-wide instance. show posts to the
 * main looper, closes any popup still open and builds a new one bound to the given FragmentManager
 * and JS callback. When the password check passes, the popup is dismissed with a delay and the
 * callback then gets a JSON result. A failed check sends nothing and leaves the popup open.
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.cynelix.core.assistant.AssistantCore;
import com.yy.common.javascript.apiModule.IApiModule;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundPwdPopupManager {

    private RefundKeyboardPwdFramePopup popup;
    /**
     * Bound to the main looper, so show may be called from any thread and the popup work still
     * runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads the holder class, and the JVM
     * serializes that class initialization.
     */
    private static class InstanceHolder {
        static RefundPwdPopupManager INSTANCE = new RefundPwdPopupManager();
    }

    public static RefundPwdPopupManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void show(final FragmentManager fragmentManager, final IApiModule.IJSCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss sets popup to null, so each show builds a new popup with the current
                // fragmentManager and callback.
                dismiss();
                if (popup == null) {
                    createPopup(fragmentManager, callback);
                }
                popup.show();
            }
        });
    }

    private void createPopup(final FragmentManager fragmentManager, final IApiModule.IJSCallback callback) {
        // The hint flag is read from AssistantCore once, when the popup is built.
        popup = new RefundKeyboardPwdFramePopup.Builder()
                .setShowXiaoerHint(AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller)
                .setFragmentManager(fragmentManager)
                .setInputListener(new RefundKeyboardPwdFramePopup.IRefundPwdInputListener() {
                    @Override
                    public void onConfirm() {
                        onPasswordConfirmed(callback);
                    }
                })
                .setCheckListener(new RefundKeyboardPwdFramePopup.IRefundPwdCheckListener() {
                    @Override
                    public void onRet(final boolean isPassed) {
                        if (!isPassed) {
                            return;
                        }
                        // dismiss may have cleared the popup before the check result arrives, in
                        // which case no result is sent.
                        if (popup == null) {
                            return;
                        }
                        popup.dismissDelayed(new RefundKeyboardPwdFramePopup.IRefundPwdDismissListener() {
                            @Override
                            public void onDismiss() {
                                // The result is sent only after the delayed dismissal finishes,
                                // and only on this passed path, so isSuccess is always true here.
                                notifyResult(isPassed, callback);
                            }
                        });
                    }
                }).build();
    }

    private void onPasswordConfirmed(IApiModule.IJSCallback callback) {

    }

    /**
     * Sends {"isSuccess": isPassed, "isClosePop": true} as a string, or nothing when there is no
     * callback.
     */
    private void notifyResult(boolean isPassed, IApiModule.IJSCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("isSuccess", isPassed);
            jsonObj.put("isClosePop", true);
            callback.invokeCallback(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (popup == null) {
            return;
        }
        popup.dismissDialog();
        popup = null;
    }
}
