// Stand-in for the older IM SDK's handler: a Handler that passes a message's arguments (msg.obj, an Object[]) to the method marked for its id.
package com.im.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

public abstract class ImHandler extends Handler {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    /** A null looper means the main looper. */
    protected ImHandler(Looper looper) {
        super(looper != null ? looper : Looper.getMainLooper());
    }

    public boolean acceptMessage(int message) {
        return find(message) != null;
    }

    @Override
    public void handleMessage(Message msg) {
        Method method = find(msg.what);
        if (method == null) {
            return;
        }
        try {
            method.invoke(this, msg.obj instanceof Object[] ? (Object[]) msg.obj : new Object[]{msg.obj});
        } catch (Exception e) {
            Log.e("ImHandler", "message " + msg.what + " failed", e);
        }
    }

    private Method find(int message) {
        for (Method m : getClass().getMethods()) {
            MessageHandler mark = m.getAnnotation(MessageHandler.class);
            if (mark != null && mark.message() == message) {
                return m;
            }
        }
        return null;
    }
}
