// Stand-in for JPush's NotificationMessage: a notification's extras as JSON text.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
