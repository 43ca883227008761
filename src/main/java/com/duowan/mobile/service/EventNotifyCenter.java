/*
 * Declares a runtime-retained method annotation carrying an int message id, next to a shared
 * static NotifyCore instance.
 */
package com.duowan.mobile.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class EventNotifyCenter {
    private static final NotifyCore notifyCore = new NotifyCore();

    @Target({ ElementType.METHOD })
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface MessageHandler {
        public int message();
    }
}
