/*
 * Accepts every message id and hands each Android Message to the shared ImMessageDispatcher; when
 * dispatch throws an Exception, it logs the message's what code and the exception instead of
 * rethrowing.
 */
package com.yy.im;

import android.os.Message;

import com.duowan.mobile.utils.MLog;
import com.yy.handler.YYHandler;

public class YYIMHandler extends YYHandler {
    protected YYIMHandler() {
        super(null);
    }

    @Override
    public boolean acceptMessage(int msgId) {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            ImMessageDispatcher.getInstance().dispatch(msg);
        } catch (Exception e) {
            MLog.error(this, "dispatch error,message=" + msg.what);
            MLog.logException(this, e);
        }

    }
}
