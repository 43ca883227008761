// Stand-in for com.yy.handler.YYHandler: the same message handler as com.dw.mobile.YYHandler, under this name.
package com.yy.handler;

import android.os.Looper;

public class YYHandler extends com.dw.mobile.YYHandler {
    /** A null looper means the main looper. */
    public YYHandler(Looper looper) {
        super(looper);
    }
}
