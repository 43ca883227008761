/*
 * Defines the contract the watch-live top info component offers to others: the anchor uid,
 * subscribing, whether to show attention, exiting, the seller info view, and tips on the online
 * button.
 */
package com.yy.onepiece.watchlive.behavior;

import android.view.View;

import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

public interface IWatchLiveTopBasicInfoBehavior extends IComponentBehavior {
    long getCurrentAnchorUid();

    void subscribeAnchor();

    boolean shouldShowAttention();

    void watchLiveExit();

    View getTopSellerInfoView();

    void showTipsOnOnlineButton(String content);
}
