/*
 * Singleton that implements the channel callbacks by forwarding each one to RxEventCenter as an
 * RxEvent. Each event holds a fixed numeric tag unique to the method, then the method's arguments
 * in parameter order. The class keeps no state. The nested holder creates the only instance the
 * first time getInstance runs, and the JVM's class initialization makes this happen once even with
 * concurrent callers. Listeners pick a callback by its tag and read its values by position.
 */
package com.cynelix.core.channel.client;

import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.channel.permission.UserChannelPermission;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class ChannelClient implements IChannelClient {

    protected ChannelClient() {
    }

    public static ChannelClient getInstance() {
        return ChannelClient.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ChannelClient instance = new ChannelClient();
    }

    @Override
    public void onJoinChannelSuccess(ChannelDetail channelInfo) {
        RxEventCenter
                .registerObserver(new RxEvent(-121267113L, channelInfo));
    }

    @Override
    public void leaveChannel(ChannelDetail channelInfo) {
        RxEventCenter
                .registerObserver(new RxEvent(-622003046L, channelInfo));
    }

    @Override
    public void joinChannelFailed(long topsid, long sid, int errno, String message) {
        // Carries topsid, sid, errno and message in that order, matching the interface's topSid
        // and subSid order.
        RxEventCenter
                .registerObserver(new RxEvent(969282502L, topsid, sid, errno, message));
    }

    @Override
    public void onChannelTuoRenChanged(ChannelDetail channelDetail) {
        RxEventCenter.registerObserver(new RxEvent(989774673L, channelDetail));
    }

    @Override
    public void onUpdateChannelInfo(ChannelDetail channelDetail) {
        RxEventCenter.registerObserver(new RxEvent(1170586431L, channelDetail));
    }

    @Override
    public void onUpdateUserChannelPermission(UserChannelPermission userChannelPermission) {
        RxEventCenter.registerObserver(new RxEvent(-1819371797L, userChannelPermission));
    }

    @Override
    public void onSetChannelRole(boolean isSet,int role) {
        // Two values, isSet and then role; here the role is an int code, not a ChannelRole.
        RxEventCenter.registerObserver(new RxEvent(-1921455477L, isSet,role));
    }

    @Override
    public void onChannelRoleUpdateNotify(ChannelRole channelRole , long topSid , long subSid) {
        // Unlike onSetChannelRole, this carries a ChannelRole object followed by the top and sub
        // sids.
        RxEventCenter.registerObserver(new RxEvent(-1227766902L, channelRole,topSid,subSid));
    }

    @Override
    public void onDisableUserTextRes(boolean isUnBindTyChannel, long rResultSid, String rResultDesc) {
        RxEventCenter.registerObserver(new RxEvent(-1690290823L, isUnBindTyChannel, rResultSid, rResultDesc));
    }

    @Override
    public void onDisableUserTextNotify(boolean rChannelType, long rMuteUId, long rResultSid, String rResultDesc) {
        // Four values in order: the channel type flag, the mute uid, the result sid and the
        // description.
        RxEventCenter.registerObserver(new RxEvent(-401650599L, rChannelType, rMuteUId, rResultSid, rResultDesc));
    }

    @Override
    public void onQueryChannelOwnerResponse(long topSid, long resultCode) {
        RxEventCenter.registerObserver(new RxEvent(2038622110L, topSid, resultCode));
    }

    @Override
    public void onCurrentChannelAnchorUidChange(long anchorUid) {
        RxEventCenter.registerObserver(new RxEvent(-779138091L, anchorUid));
    }

    @Override
    public void onChannelOwChange(long channelOwner) {
        RxEventCenter.registerObserver(new RxEvent(2038036411L, channelOwner));
    }

    @Override
    public void onOpenAndCloseMic(boolean open) {
        RxEventCenter.registerObserver(new RxEvent(-1255378134L, open));
    }
}
