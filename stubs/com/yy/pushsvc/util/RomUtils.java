// Stand-in for the push SDK's ROM helper: the device's build as its reports name it.
package com.yy.pushsvc.util;

import android.os.Build;

public class RomUtils {
    public static class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String display() {
            return name + "_" + version;
        }
    }

    public static RomInfo getRomInfo() {
        return new RomInfo(Build.MANUFACTURER, Build.DISPLAY);
    }
}
