/*
 * Singleton that republishes channel user callbacks through RxEventCenter as RxEvents, each a
 * numeric tag for the method followed by the arguments in parameter order. It keeps no state of
 * its own.
 */
package com.cynelix.core.channel.client;

import com.cynelix.core.channel.AdminInfo;
import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class ChannelUserInfoClient implements IChannelUserInfoClient {
    protected ChannelUserInfoClient() {
    }

    public static ChannelUserInfoClient getInstance() {
        return ChannelUserInfoClient.InstanceHolder.instance;
    }


    private static class InstanceHolder {
        private static ChannelUserInfoClient instance = new ChannelUserInfoClient();
    }

    @Override
    public void onCurrentSubChannelOnLineCount(int onLineCount) {
        // The int count is the only value after the tag.
        RxEventCenter.registerObserver(new RxEvent(136471730L, onLineCount));
    }

    @Override
    public void onQueryCurrentChannelUserInfo(List<ChannelUserInfo> userInfos) {
        RxEventCenter.registerObserver(new RxEvent(796337364L, userInfos));
    }



    @Override
    public void onChannelRolesChange(long targetUid, AdminInfo adminInfo, boolean isNewAdmin) {
        // Three values in order: the target uid, the AdminInfo, then whether the admin is new.
        RxEventCenter.registerObserver(new RxEvent(696643574L, targetUid, adminInfo,isNewAdmin));
    }

    @Override
    public void onChangeCurrentChannelUserInfo(ChannelUserInfo userInfo) {

        RxEventCenter.registerObserver(new RxEvent(-1236525582L, userInfo));
    }

    @Override
    public void onQueryUseRoleInOfficeRoom(List<Integer> roleList) {
        // The list of role codes is passed as a single value, not spread into separate arguments.
        RxEventCenter.registerObserver(new RxEvent(1356443562L, roleList));
    }
}
