/*
 * Keeps a process-wide registry from AppType to an AppComponent, held in one lazily created
 * instance. Callers register a type with registerApp, which builds the component through createApp
 * and stores it, then fetch it with getApp. The nested AppType enum converts between types and
 * numeric codes, with unknown codes and null types mapped to APP_INVALID.
 */
package com.bratevik.base;

import java.util.EnumMap;
import java.util.EnumSet;

public class Apps {
    public static EnumSet<AppType> supportedApps = EnumSet.of(
            AppType.APP_FLOWER,
            // 招聘
            AppType.APP_JOB
    );
    private static Apps instance;

    /**
     * Synchronized on the class, so two first callers cannot each create their own instance.
     */
    public static synchronized Apps getInstance() {
        if(instance == null) {
            instance = new Apps();
        }
        return instance;
    }

    private EnumMap<AppType, AppComponent> apps;

    private Apps() {
        apps = new EnumMap<>(AppType.class);
    }

    /**
     * Returns null for a type never registered, and also for a registered type that createApp does
     * not handle, such as APP_CARD.
     */
    public AppComponent getApp(AppType appType) {
        return apps.get(appType);
    }

    /**
     * Registering the same type again replaces its earlier component; returning this lets calls be
     * chained.
     */
    public Apps registerApp(AppType appType) {
        apps.put(appType, createApp(appType));
        return this;
    }

    private AppComponent createApp(AppType appType) {
        if (appType == AppType.APP_FLOWER) {
            return new FlowerApp();
        } else if (appType == AppType.APP_JOB) {
            return new JobApp();
        }
        return null;
    }

    public interface AppComponent {
    }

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
        APP_JOB(50014),
        ;

        public int value;

        public static int getNumber(AppType type) {
            return type == null ? APP_INVALID.value : type.value;
        }

        AppType(int value) {
            this.value = value;
        }

        public static AppType valueOf(int proto) {
            for(AppType appType : AppType.values()) {
                if(appType.value == proto) {
                    return appType;
                }
            }
            return APP_INVALID;
        }

    }

    public static class FlowerApp implements AppComponent {

    }

    public static class JobApp implements AppComponent {
    }
}
