/*
 * Notification interface, through INotify, declaring four callbacks for its observers to
 * implement.
 */
package com.cynelix.core.webaction;

import com.cynelix.core.base.INotify;

public interface IChannelRevenueClient extends INotify {
    void showCombo();

    void closeCombo();

    void showCacheAct(int time);

    void onQuanfuBroadcast(String msg,String imgUrl);
}
