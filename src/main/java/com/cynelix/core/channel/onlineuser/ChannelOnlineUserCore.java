/*
 * Tracks which users are in a channel as a capped, newest-first list of uids and tells observers
 * when it changes. Enter and exit broadcasts are turned into a ChannelUsersBean on a TaskRunner
 * worker and fed to onPushOnlineUserList, while whole uid lists arrive through
 * onUpdateOnlineUidList. Both synchronized updates edit onlineUidList, then add a timestamp to a
 * lazily built BatchRefresher whose callback posts the current list to the IOnlineUserClient
 * observer. Enter broadcasts also refresh profile objects shared with ChannelUserInfoControl's
 * map.
 */
package com.cynelix.core.channel.onlineuser;

import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.cynelix.core.channel.basechannel.ChannelUsersBean;
import com.cynelix.core.channel.onlineuser.userinfo.ChannelUserInfoControl;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.task.TaskRunner;
import com.yy.common.util.controller.BatchRefresher;
import com.yy.lpfm2.clientproto.EnterChannelBroadcast;
import com.yy.lpfm2.clientproto.ExitChannelBroadcast;
import com.yy.lpfm2.clientproto.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelOnlineUserCore implements IChannelOnlineUserCore {

    /**
     * Copy-on-write, so callers of getOnlineUidList can iterate a snapshot while the synchronized
     * methods change it; every insertion goes through addOnlineUid, so the size stays at 400 or
     * less.
     */
    private List<Long> onlineUidList = new CopyOnWriteArrayList<>();
    // 限流
    private BatchRefresher<Long> throttle;
    private ChannelUserInfoControl userInfoCache;

    public ChannelOnlineUserCore(ChannelUserInfoControl userInfoCache){
        this.userInfoCache = userInfoCache;
    }

    // Keeps at most 400 uids, newest first; returns true if the uid was newly added
    private boolean addOnlineUid(long uid) {
        // Uid 0 is never stored, which is also why the 0 slots that buildExitBatch leaves for
        // skipped entries remove nothing.
        if (uid == 0) {
            return false;
        }

        // Eviction happens only for a new uid: with 400 entries, adding uid 7 drops the oldest
        // entry at index 399 and then puts 7 at index 0, leaving 400. An existing uid keeps its
        // position rather than moving to the front.
        if (onlineUidList.size() >= 400 && !onlineUidList.contains(uid)) {
            onlineUidList.remove(onlineUidList.size() - 1);
        }

        if (!onlineUidList.contains(uid)) {
            onlineUidList.add(0, uid);
            return true;
        }

        return false;
    }

    /**
     * Building and pushing run on a TaskRunner task rather than the caller's thread; the push is
     * synchronized, so it cannot interleave with other list updates.
     */
    public void onChannelEnter(final EnterChannelBroadcast broadcast){
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChannelUsersBean result = buildEnterBatch(broadcast);
                onPushOnlineUserList(result);
            }
        },0l);
    }

    public void onChannelExit(final ExitChannelBroadcast broadcast){
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChannelUsersBean result = buildExitBatch(broadcast);
                onPushOnlineUserList(result);
            }
        },0l);
    }

    /**
     * Each users slot mirrors the broadcast index. A null entry or missing user info leaves that
     * slot null, which onPushOnlineUserList skips. An absent or empty list leaves users null, so
     * the push only adds a throttle timestamp.
     */
    protected ChannelUsersBean buildEnterBatch(EnterChannelBroadcast broadcast){
        ChannelUsersBean bean = new ChannelUsersBean();
        bean.setSid(NumberParser.parseLong(broadcast.getSid()));
        if(broadcast.getChannelUser()!=null&&broadcast.getChannelUser().size()>0){
            bean.users=new ChannelUserInfo[broadcast.getChannelUser().size()];
            for(int i=0;i<broadcast.getChannelUser().size();i++){
                if(broadcast.getChannelUser().get(i)!=null&&broadcast.getChannelUser().get(i).getUserInfo()!=null){
                    ChannelUserInfo userInfo = toChannelUserInfo(broadcast.getChannelUser().get(i).getUserInfo());
                    bean.users[i]=userInfo;
                }
            }
        }
        return bean;
    }

    /**
     * Same shape as buildEnterBatch, but only uids are kept; skipped entries stay 0 in userIds.
     */
    protected ChannelUsersBean buildExitBatch(ExitChannelBroadcast broadcast){
        ChannelUsersBean bean = new ChannelUsersBean();
        bean.setSid(NumberParser.parseLong(broadcast.getSid()));
        if(broadcast.getChannelUser()!=null&&broadcast.getChannelUser().size()>0){
            bean.userIds=new long[broadcast.getChannelUser().size()];
            for(int i=0;i<broadcast.getChannelUser().size();i++){
                if(broadcast.getChannelUser().get(i)!=null&&broadcast.getChannelUser().get(i).getUserInfo()!=null){
                    long uid = broadcast.getChannelUser().get(i).getUserInfo().getUid();
                    bean.userIds[i]=uid;
                }
            }
        }
        return bean;
    }

    /**
     * Reuses the cached ChannelUserInfo for the uid, or creates and caches one, so the returned
     * object is shared with userInfoCache. An empty nickname or sign, or a gender of -1, leaves
     * the stored value untouched, so partial broadcasts don't wipe known fields.
     */
    private ChannelUserInfo toChannelUserInfo(UserInfo pbuser) {
        final long uid = pbuser.getUid();
        ChannelUserInfo userInfo = userInfoCache.getChannelUserInfoMap().get(uid);
        if (userInfo == null) {
            userInfo = new ChannelUserInfo();
            userInfo.userId = uid;
            userInfoCache.getChannelUserInfoMap().put(uid, userInfo);
        }
        String name = pbuser.getNickName();
        String sign = pbuser.getSign();
        int gender = pbuser.getGender();
        if(!"".equals(name)){
            userInfo.name = name;
        }
        if(!"".equals(sign)){
            userInfo.sign = sign;
        }
        if(-1!=gender){
            userInfo.gender = gender;
        }
        return userInfo;
    }

    /**
     * Exits are applied before enters, so a uid found in both arrays ends up present. remove(uid)
     * boxes the long and removes by value, not by index. A null bean changes nothing and adds no
     * timestamp.
     */
    @Override
    public synchronized void onPushOnlineUserList(ChannelUsersBean usersBean) {
        if (usersBean != null) {
            if (usersBean.userIds != null && usersBean.userIds.length > 0) {
                for (int i = 0; i < usersBean.userIds.length; i++) {
                    long uid = usersBean.userIds[i];
                    onlineUidList.remove(uid);
                }
            }
            if (usersBean.users != null && usersBean.users.length > 0) {
                for (int i = 0; i < usersBean.users.length; i++) {
                    ChannelUserInfo userInfo = usersBean.users[i];
                    if (userInfo != null) {
                        addOnlineUid(userInfo.userId);
                    }
                }
            }
            getThrottle().add(System.currentTimeMillis());
        }
    }

    /**
     * Adds the uids in list order, each at the front, so [1, 2, 3] merged into an empty list gives
     * [3, 2, 1]. An empty list changes nothing but still adds a throttle timestamp.
     */
    @Override
    public synchronized void onUpdateOnlineUidList(List<ChannelUserInfo> newOnlineUidBeans) {
        if (newOnlineUidBeans != null) {
            for (ChannelUserInfo onlineUidBean : newOnlineUidBeans) {
                addOnlineUid(onlineUidBean.userId);
            }
            getThrottle().add(System.currentTimeMillis());
        }
    }

    /**
     * Returns the live list, not a copy, so later changes made by this class show up through the
     * same reference.
     */
    @Override
    public List<Long> getOnlineUidList() {
        return onlineUidList;
    }

    @Override
    public void clear() {
        // Empties the uid list and calls clear on the throttle, building the throttle first if it
        // was never used.
        onlineUidList.clear();
        getThrottle().clear();
    }

    /**
     * Built on first use with 5000 and a SafeDispatchHandler; each update adds one timestamp to
     * it, and its callback receives the batched items.
     */
    private BatchRefresher<Long> getThrottle() {
        if (throttle == null) {
            throttle = new BatchRefresher<>(5000, new SafeDispatchHandler());
            throttle.setCallback(list -> notifyOnlineUsers(list));
        }
        return throttle;
    }

    /**
     * Ignores the batched timestamps and sends the live onlineUidList to the IOnlineUserClient
     * observer from NotificationCenter.
     */
    private void notifyOnlineUsers(List list) {
        NotificationCenter.INSTANCE.getObserver(IOnlineUserClient.class).channelOnlineUserNotify(onlineUidList);
    }
}
