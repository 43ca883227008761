/*
 * Keeps an unread count and answers a badge-count query broadcast with an update broadcast naming
 * the main activity and carrying that count, capped at 99. The count is set by a separate
 * update-count broadcast, and the two broadcasts share it only through this instance field.
 */
package com.yy.onepiece.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <p>  MIUI角标动态显示封装 ,对于MIUI系统，通过接收广播动态获取消息数。</p>
 */
public class MiuiReceiver extends BroadcastReceiver {
    private int unreadCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.APPLICATION_MESSAGE_QUERY")) {
            Intent miuiIntent = new Intent(
                    "android.intent.action.APPLICATION_MESSAGE_UPDATE");
            int count = unreadCount;
            if (count > 99) {
                count = 99;
            }
            // A count of zero or less sends null text instead of "0"; 150 is sent as "99".
            miuiIntent
                    .putExtra(
                            "android.intent.extra.update_application_message_text",
                            count > 0 ? String.valueOf(count) : null); // 传递数量
            miuiIntent
                    .putExtra(
                            "android.intent.extra.update_application_component_name",
                            "com.yy.onepiece/com.yy.onepiece.MainActivity");
            context.sendBroadcast(miuiIntent);
        } else if (intent.getAction().equals("com.duowan.mobile.action.UPDATE_MESSAGE_COUNT")) {
            // The long extra is cast to int, defaulting to 0 when absent.
            unreadCount = (int) intent.getLongExtra("TOTAL", 0);
        }
    }
}
