package com.yy.common;

import android.app.Application;

import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;

/** Starts the common library with the application: its context for every helper that needs one. */
public final class CommonInitializer {
    private CommonInitializer() {
    }

    public static void initialize(Application app) {
        if (BasicConfig.getInstance().getAppContext() == null) {
            BasicConfig.getInstance().init(app);
        }
        AppUtils.init(app);
    }

    public static void init(Application app) {
        initialize(app);
    }
}
