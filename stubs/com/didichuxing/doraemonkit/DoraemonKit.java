// Stand-in for DoraemonKit, the debug tool panel: keeps whether it is installed and shown; shows and uploads nothing.
package com.didichuxing.doraemonkit;

import android.app.Application;

public class DoraemonKit {
    private static boolean installed;
    private static boolean shown;
    private static boolean uploadDisabled;

    public static void install(Application app) {
        installed = true;
        shown = true;
    }

    public static void disableUpload() {
        uploadDisabled = true;
    }

    public static boolean isShow() {
        return shown;
    }

    public static void show(Object kit) {
        shown = installed;
    }

    public static void hide() {
        shown = false;
    }
}
