// Stand-in for com.yy.mobile.YYHandler: the same message handler as com.dw.mobile.YYHandler, under this name.
package com.yy.mobile;

import android.os.Looper;

public class YYHandler extends com.dw.mobile.YYHandler {
    /** A null looper means the main looper. */
    public YYHandler(Looper looper) {
        super(looper);
    }
}
