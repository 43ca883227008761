// Stand-in for the push SDK's in-app notification settings; by default no in-app card is shown.
package com.yy.pushsvc.facknotification;

public class FakeNotificationConfig {
    private final boolean enable;
    private final boolean onlyUnlockShow;
    private final boolean landscapeEnable;
    private final long showTime;

    public FakeNotificationConfig(boolean enable, boolean onlyUnlockShow, boolean landscapeEnable, long showTime) {
        this.enable = enable;
        this.onlyUnlockShow = onlyUnlockShow;
        this.landscapeEnable = landscapeEnable;
        this.showTime = showTime;
    }

    public static FakeNotificationConfig getDefault() {
        return new FakeNotificationConfig(false, false, false, 5000L);
    }

    public boolean isFakeNotificationEnble() {
        return enable;
    }

    public boolean isOnlyUnlockShow() {
        return onlyUnlockShow;
    }

    public boolean isLandscapeEnable() {
        return landscapeEnable;
    }

    /** How long a card stays, in milliseconds. */
    public long getShowTime() {
        return showTime;
    }
}
