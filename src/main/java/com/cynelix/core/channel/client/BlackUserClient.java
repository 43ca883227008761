/*
 * Singleton that turns each blacklist result callback into an RxEvent and passes it to
 * RxEventCenter. Each event holds a fixed numeric tag for its method, followed by that method's
 * arguments in parameter order. Because every method has its own tag, a listener filtering on one
 * tag receives only that kind of result.
 */
package com.cynelix.core.channel.client;

import com.cynelix.core.channel.bean.ChannelBlackUserInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class BlackUserClient implements IChannelBlackUserNotify {



    protected BlackUserClient() {
    }

    public static BlackUserClient getInstance() {
        return BlackUserClient.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static BlackUserClient instance = new BlackUserClient();
    }

    @Override
    public void onAddUserToBlackListResult(int error, String msg, long toSubSid) {

        RxEventCenter.registerObserver(new RxEvent(-1397566247L, error, msg, toSubSid));

    }

    @Override
    public void onDelUserFromBlackListResult(int error, String msg, long uId) {
        RxEventCenter.registerObserver(new RxEvent(-1652671648L, error, msg, uId));
    }

    @Override
    public void onQueryChannelBlackListResult(int error,String message, List<ChannelBlackUserInfo> blackUserInfos, boolean isMoreData , int queryPage) {
        // The paging values come after the list, isMoreData and then queryPage, so readers that
        // take arguments by position must keep that order.
        RxEventCenter.registerObserver(new RxEvent(-1162956726L, error,message, blackUserInfos, isMoreData, queryPage));
    }

    @Override
    public void onIsChannelBlackUserResult(int error, String message, boolean isBlackUser, long uId) {
        RxEventCenter.registerObserver(new RxEvent(-838850837L, error,message, isBlackUser, uId));

    }
}
