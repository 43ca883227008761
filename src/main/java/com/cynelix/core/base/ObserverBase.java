/*
 * Each subclass registers itself with NotificationCenter.INSTANCE during construction, before its
 * own constructor body runs.
 */
package com.cynelix.core.base;

import com.yy.common.notification.NotificationCenter;

public abstract class ObserverBase {

    public ObserverBase() {
        NotificationCenter.INSTANCE.addObserver(this);
    }
}
