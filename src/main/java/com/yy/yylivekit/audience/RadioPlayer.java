/*
 * Tracks the channel groups for audio-only playback and turns them into subscriptions. play
 * registers every group in playSet with SubscribHandler.instance and then executes, while stop
 * unregisters the groups from the most recent removal that changed playSet and then executes. The
 * appId overloads of add and remove cover both the original group and a copy rebuilt with the
 * given appId.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.GroupInfo;
import com.bratevik.utils.FP;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 播放器音频only功能单位
 */

public class RadioPlayer {

    private final Set<GroupInfo> playSet = Collections.synchronizedSet(new HashSet<GroupInfo>());
    /**
     * Groups from the last removal that actually changed playSet; stop unregisters exactly these.
     */
    private final Set<GroupInfo> saleSet = Collections.synchronizedSet(new HashSet<GroupInfo>());

    /**
     * 添加需要播放的频道(旧版本)
     *
     * @param GroupInfoList 频道列表
     */
    public void addGroupInfo(Set<GroupInfo> GroupInfoList) {
        YLKLog.i("YLK", "addGroupInfo | registerGroup:" + GroupInfoList);
        playSet.addAll(GroupInfoList);
    }

    /**
     * 添加需要播放的频道（新版本）
     *
     * @param GroupInfoList 频道列表
     */
    public void addGroupInfo(Set<GroupInfo> GroupInfoList, int appId) {
        YLKLog.i("YLK", "addGroupInfo | registerGroup:" + GroupInfoList + ", appid:" + appId);
        Set<GroupInfo> groupInfos = new HashSet<>();
        for (GroupInfo item : GroupInfoList) {
            // Both the appId copy and the original are added, so a set of 2 groups can grow
            // playSet by up to 4.
            groupInfos.add(new GroupInfo(appId, item.name, item.type));
            groupInfos.add(item);
        }
        addGroupInfo(groupInfos);
    }

    /**
     * 移除订阅的频道（旧版本）
     *
     * @param GroupInfoList 频道列表
     */
    public void removeGroupInfo(Set<GroupInfo> GroupInfoList) {
        YLKLog.i("YLK", "removeGroupInfo | unregisterGroup:" + GroupInfoList);
        boolean success = playSet.removeAll(GroupInfoList);
        // saleSet is replaced only when something was removed, and then by the whole argument,
        // including entries that were not in playSet.
        if (success) {
            saleSet.clear();
            saleSet.addAll(GroupInfoList);
        }
    }

    /**
     * 移除订阅的频道（新版本）
     *
     * @param GroupInfoList 频道列表
     * @param appId         新版本的appid
     */
    public void removeGroupInfo(Set<GroupInfo> GroupInfoList, int appId) {
        YLKLog.i("YLK", "removeGroupInfo | unregisterGroup:" + GroupInfoList + ", appid:" + appId);
        // An empty set returns early, leaving playSet and saleSet as they were.
        if (FP.empty(GroupInfoList)) {
            return;
        }
        Set<GroupInfo> groupInfoSet = new HashSet<>();
        for (GroupInfo item : GroupInfoList) {
            groupInfoSet.add(new GroupInfo(appId, item.name, item.type));
        }
        groupInfoSet.addAll(GroupInfoList);
        removeGroupInfo(groupInfoSet);
    }

    public void play() {
        YLKLog.i("YLK", "play | registerGroup:" + playSet);
        // toArray takes a snapshot under the set's lock, so concurrent changes cannot disturb the
        // loop; all groups are registered before one execute.
        for (GroupInfo sid : playSet.toArray(new GroupInfo[0])) {
            SubscribHandler.instance.registerGroup(sid);
        }
        SubscribHandler.instance.execute();
    }

    public void stop() {
        stop(saleSet);
    }

    public void release() {
        YLKLog.i("YLK", "release RadioPlayer!");
        playSet.clear();
        saleSet.clear();
    }

    public boolean isContain(Set<GroupInfo> list) {
        // Exact equality, not a subset test: true only when playSet holds precisely the given
        // groups.
        return playSet.equals(list);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RadioPlayer that = (RadioPlayer) o;

        // Equality and hash follow the mutable playSet, so a player's hash changes as groups are
        // added or removed.
        return playSet.equals(that.playSet);
    }

    @Override
    public int hashCode() {
        return playSet.hashCode();
    }

    private void stop(Set<GroupInfo> groupInfoSet) {
        YLKLog.i("YLK", "stop | unRegisterGroup>:" + groupInfoSet);
        for (GroupInfo groupInfo : groupInfoSet.toArray(new GroupInfo[0])) {
            SubscribHandler.instance.unRegisterGroup(groupInfo);
        }
        SubscribHandler.instance.execute();
    }
}
