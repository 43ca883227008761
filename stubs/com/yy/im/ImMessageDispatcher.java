// Stand-in for the older IM SDK's message dispatcher: hands each message to the IM handlers added to it that take its id.
package com.yy.im;

import android.os.Message;

import com.im.mobile.ImHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImMessageDispatcher {
    private static final ImMessageDispatcher INSTANCE = new ImMessageDispatcher();
    private final List<ImHandler> handlers = new CopyOnWriteArrayList<>();

    public static ImMessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void addHandler(ImHandler handler) {
        handlers.add(handler);
    }

    public void dispatch(Message msg) {
        for (ImHandler handler : handlers) {
            if (handler.acceptMessage(msg.what)) {
                handler.sendMessage(Message.obtain(msg));
            }
        }
    }
}
