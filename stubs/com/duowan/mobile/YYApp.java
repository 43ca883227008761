// Stand-in for the media framework's app object: it keeps the context it is handed and is the one instance once init runs.
package com.duowan.mobile;

import android.content.Context;

public class YYApp {
    private static YYApp instance;
    private final Context context;

    public YYApp(Context context, Object config, boolean isMainProcess) {
        this.context = context;
    }

    public static YYApp getInstance() {
        return instance;
    }

    public void init() {
        instance = this;
    }
}
