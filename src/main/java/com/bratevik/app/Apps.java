/*
 * Defines the set of supported app types, a list of change kinds, and the AppType enum, which maps
 * each type to a numeric code and back. Codes that match no constant, and null types, fall back to
 * APP_INVALID (0).
 */
package com.bratevik.app;

import java.util.EnumSet;

public class Apps {
    public static EnumSet<AppType> supportedApps = EnumSet.of(
            AppType.APP_FLOWER,
            // 招聘
            AppType.APP_JOB
    );

    public enum Change {
        REMOVE,
        MIC_FLOWER_COUNT_CHANGED,
        FLOWER_CONFIG_CHANGED,
        MY_FLOWER_COUNT_CHANGED,
        ADD,
        CARD_PUSH
    }

    /**
     * 标示属于哪个App
     */
    public enum AppType {
        APP_INVALID(0),

        APP_FLOWER(1),
        /**
         * 2， 卡片版本
         */
        APP_CARD(2),
        /**
         * 3， combo版本
         */
        APP_COMBO(3),
        /**
         * 4， 教育版
         */
        APP_EDUCATION(4),
        /**
         * 6， 视频版
         */
        APP_VIDEO(6),
        APP_JOB(50014),;

        public int value;

        public static int getNumber(AppType type) {
            return type == null ? APP_INVALID.value : type.value;
        }

        AppType(int value) {
            this.value = value;
        }

        /**
         * Scans all constants in order and returns the first whose code equals proto; for example,
         * 5 matches nothing and yields APP_INVALID.
         */
        public static AppType valueOf(int proto) {
            for(AppType appType : AppType.values()) {
                if(appType.value == proto) {
                    return appType;
                }
            }
            return APP_INVALID;
        }

    }
}
