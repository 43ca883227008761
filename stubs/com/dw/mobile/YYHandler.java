// Stand-in for com.dw.mobile.YYHandler: a Handler that passes each message's object to the method marked for its id.
package com.dw.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

public class YYHandler extends Handler {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    /** A null looper means the main looper. */
    public YYHandler(Looper looper) {
        super(looper != null ? looper : Looper.getMainLooper());
    }

    /** Whether a method of this handler is marked for the message id. */
    public boolean acceptMessage(int message) {
        return find(message) != null;
    }

    @Override
    public void handleMessage(Message msg) {
        Method method = find(msg.what);
        if (method == null) return;
        try {
            method.setAccessible(true);
            method.invoke(this, msg.obj);
        } catch (Exception e) {
            Log.e("YYHandler", "message " + msg.what + " failed", e);
        }
    }

    private Method find(int message) {
        for (Method m : getClass().getMethods()) {
            MessageHandler mark = m.getAnnotation(MessageHandler.class);
            if (mark != null && mark.message() == message && m.getParameterTypes().length == 1) return m;
        }
        return null;
    }
}
