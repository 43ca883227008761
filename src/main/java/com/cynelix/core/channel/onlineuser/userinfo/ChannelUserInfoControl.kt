/*
 * Keeps the per-channel picture of users and administrators: cached user profiles by uid, the
 * admin list and admin map, the online-user tracker and the current account's own permissions.
 * User-info responses go through applyChannelUserInfo, which fills in admin entries. Role
 * broadcasts and admin-list responses create or update AdminInfo entries, and ask ChannelCore for
 * profiles they lack. When a profile arrives for an entry marked isChange, the pending role change
 * is completed and reported. reset must run on a channel switch so that no state carries over from
 * the previous channel.
 */
package com.cynelix.core.channel.onlineuser.userinfo

import android.text.TextUtils
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.AdminInfo
import com.cynelix.core.channel.ChannelAdminListInfo
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.basechannel.ChannelUserInfo
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.client.IChannelUserInfoClient
import com.cynelix.core.channel.onlineuser.ChannelOnlineUserCore
import com.cynelix.core.channel.permission.ChannelRole
import com.cynelix.core.channel.permission.UserChannelPermission
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.NumberParser
import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.ChannelUser
import com.yy.lpfm2.clientproto.EnterChannelBroadcast
import com.yy.lpfm2.clientproto.ExitChannelBroadcast
import com.yy.lpfm2.clientproto.UserRoleChangeBroadcast
import com.yy.lpfm2.clientproto.UserRoleChangeUnicast
import com.yy.onepiece.annotation.Observe
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap

class ChannelUserInfoControl {
    private val logTag = "ChannelUserInfoControl"
    /**
     * Cached profiles keyed by uid. Written by applyChannelUserInfo and read by the role and
     * admin-list handlers, which use it to skip a profile request when the name is already known.
     */
    private val channelUserInfoMap = ConcurrentHashMap<Long, ChannelUserInfo>()
    /**
     * Holds channelAdminList, the uids with a role of at least CA, and channelAdminMap, uid to
     * AdminInfo. A uid can sit in the list without a map entry when the role checks below return
     * early.
     */
    private val channelAdminListInfo = ChannelAdminListInfo()
    /**
     * Receives this control so the online-user core can reach the shared state; enter and exit
     * broadcasts are forwarded to it before the admin bookkeeping runs.
     */
    private val onlineUserManager = ChannelOnlineUserCore(this)
    /**
     * Permission state of the logged-in account only. It starts with uid 0 until the init block or
     * an auth notification sets the real uid.
     */
    private val channelPermission = UserChannelPermission(0)

    /**
     * Registering as an observer routes later IAuthNotify uid changes to onAuthUidChange. The
     * direct call seeds the uid for an account that is already logged in.
     */
    init {
        NotificationCenter.addObserver(this)
        onAuthUidChange(0, InternationalAuthCore.getInstance().uid)
    }

    fun getChannelUserInfoMap() = channelUserInfoMap

    fun getChannelAdminListInfo() = channelAdminListInfo

    fun getOnlineUserManager() = onlineUserManager

    fun getChannelPermission() = channelPermission


    /**
     * Clears all four stores together so that profiles, admin entries, permissions and online
     * users always describe the same channel.
     */
    fun reset() {
        channelUserInfoMap.clear()
        channelAdminListInfo.clear()
        channelPermission.clearAll()
        onlineUserManager.clear()
    }

    /**
     * Only the uid is replaced; roles already granted to the permission object stay until reset or
     * clearAll.
     */
    @Observe(cls = IAuthNotify::class)
    fun onAuthUidChange(oldUid: Long, newUid: Long) {
        channelPermission.uid = newUid
    }



    /**
     * Resetting first drops the old channel's roles, so updateChannel starts from an empty
     * permission set for the new top and sub sid.
     */
    fun onChannelInfoChange(info: ChannelDetail) {
        reset()
        channelPermission.updateChannel(info.topSid, info.subSid)
    }



    /**
     * Builds a ChannelUserInfo per entry on the main dispatcher, applies each one to the admin
     * state in its own launch, and passes the whole batch to IChannelUserInfoClient observers. An
     * empty map produces no notification.
     */
    fun onUserInfosReceived(infos: Map<Long, ChannelUser>) {
        launchIn(Dispatchers.Main) {
            LogHelper.logVerbose(logTag, "onUInfo uinfos.size = ${infos.size}")
            if (infos.isNotEmpty()) {
                var tmpChannelCurUserInfo = mutableListOf<ChannelUserInfo>()
                for (value in infos.values) {
                    val cui = ChannelUserInfo()
                    // Missing userInfo gives uid 0, an empty name and gender 0 instead of skipping
                    // the entry.
                    cui.userId = value.userInfo?.uid ?:0
                    cui.name = value.userInfo?.nickName ?:""
                    cui.gender = value.userInfo?.gender ?:0
                    cui.sign = value.userInfo?.sign ?:""

                    // Every role id is stored under the same parsed sid, so with several ids only
                    // the last one stays in channelRolerMap. Each id is still granted to the
                    // permission object when the entry is the logged-in user.
                    value.roleId.forEach {
                        cui.channelRolerMap[NumberParser.safeParseLong(value.sid)] = ChannelRole.fromRole(it.toInt())
                        if (channelPermission.uid == cui.userId) {
                            channelPermission.addRole(NumberParser.safeParseLong(value.sid), it.toInt())
                        }
                    }

                    launchIn {
                        applyChannelUserInfo(cui)
                    }
                    tmpChannelCurUserInfo.add(cui)
                }
                // Observers get every entry from the batch, including ones that
                // applyChannelUserInfo later removes from the admin map.
                NotificationCenter.getObserver(IChannelUserInfoClient::class.java).onQueryCurrentChannelUserInfo(tmpChannelCurUserInfo)
            }
        }
    }

    /**
     * 处理用户信息
     */
    private fun applyChannelUserInfo(channelUserInfo: ChannelUserInfo) {

        // The sub-channel role wins over the top-channel role. If neither sid is present, role
        // stays null and the admin block is skipped.
        var role: ChannelRole? = null
        if (channelUserInfo.channelRolerMap.containsKey(ChannelCore.getInstance().currentChannelInfo.subSid)) {
            role = channelUserInfo.channelRolerMap[ChannelCore.getInstance().currentChannelInfo.subSid]
        } else {
            role = channelUserInfo.channelRolerMap[ChannelCore.getInstance().currentChannelInfo.topSid]
        }

        // Only users who already have an admin entry are touched here; new admins come from
        // applyAdminRole or onRoleChangeBroadcast.
        if (channelAdminListInfo.channelAdminMap.indexOfKey(channelUserInfo.userId) >= 0 &&
                role != null) {
            // In channel type 2, a sub-channel role below MANAGER drops the admin entry. The early
            // return also skips caching the profile into channelUserInfoMap.
            if (role.role < ChannelRole.MANAGER.role && ChannelCore.getInstance().currentChannelInfo.channelType == 2) {
                //角色不是管理员，从管理员表删除
                if (channelUserInfo.channelRolerMap.containsKey(ChannelCore.getInstance().currentChannelInfo.subSid)) {
                    channelAdminListInfo.channelAdminMap.remove(channelUserInfo.userId)
                    return
                }
            }
            // The map holds an entry for this uid because indexOfKey passed above.
            var cai = channelAdminListInfo.channelAdminMap[channelUserInfo.userId]
            cai!!.uid = channelUserInfo.userId
            cai.gender = channelUserInfo.gender
            cai.userName = channelUserInfo.name
            cai.updateRoleNameAndGender = true
            //角色为空时,用收到的用户信息更新角色
            if (cai!!.role.role == ChannelRole.NULL.role) {
                cai!!.role = role
            }
            // isChange is set by onRoleChangeBroadcast when it changed a role without knowing the
            // name. This branch finishes that pending change: preRole is filled if empty, and the
            // role change is reported now that a name is present.
            if (cai!!.isChange) {
                if (cai!!.preRole.role == ChannelRole.NULL.role) {
                    cai!!.preRole = role
                }
                // isDown is true when the role stored on the admin entry is higher than the role
                // in this profile; for example, a stored MANAGER against a received CA gives true.
                val isDown = cai!!.role.role > role!!.role
                cai!!.isChange = false
                channelAdminListInfo.channelAdminMap.put(channelUserInfo.userId, cai!!)
                LogHelper.logVerbose(logTag, "onUInfo onUpdateChanelMember adminInfo $cai")
                NotificationCenter.getObserver(IChannelUserInfoClient::class.java).onChannelRolesChange(channelUserInfo.userId, cai, isDown)

            } else {
                channelAdminListInfo.channelAdminMap.put(channelUserInfo.userId, cai!!)
            }

            // The admin entry's role replaces the profile's role for the same sid, so the cached
            // profile matches the admin map.
            if (channelUserInfo.channelRolerMap.containsKey(ChannelCore.getInstance().currentChannelInfo.subSid)) {
                channelUserInfo.channelRolerMap[ChannelCore.getInstance().currentChannelInfo.subSid] = cai!!.role
            } else if (channelUserInfo.channelRolerMap.containsKey(ChannelCore.getInstance().currentChannelInfo.topSid)) {

                channelUserInfo.channelRolerMap[ChannelCore.getInstance().currentChannelInfo.topSid] = cai!!.role
            }

        }
        // Runs for every profile that reaches this point, admin or not, replacing any earlier
        // entry for the uid.
        channelUserInfoMap[channelUserInfo.userId] = channelUserInfo       //最后的更新完整数据
    }

    /**
     * 收到用户角色变更广播（角色变更广播）
     */
    fun onRoleChangeBroadcast(et: UserRoleChangeBroadcast?) {
        // A null broadcast is only logged.
        if (et == null) {
            LogHelper.logVerbose(logTag, "onUpdateChanelMember et=null")
            return
        }
        // Only the first role id counts. An empty list means NULL, which falls into the revoke
        // branch below.
        val role = et.roleId.firstOrNull() ?: ChannelRole.NULL.role
        val mSubSid = NumberParser.safeParseLong(et.sid)
        LogHelper.logVerbose(logTag, "onUpdateChanelMember  subSid:${et!!.sid}, uid:${et!!.uid}, role:${et!!.roleId}")
        // Own permission changes only when the broadcast sid equals both the stored top and sub
        // sid, that is, on the top channel itself.
        if (NumberParser.safeParseLong(et!!.sid) == channelPermission.topSid && NumberParser.safeParseLong(et!!.sid) == channelPermission.subSid && et!!.uid == channelPermission.uid) {
            channelPermission.addRole(NumberParser.safeParseLong(et!!.sid), et.roleId.firstOrNull() ?: ChannelRole.NULL.role)
        }

        //通知角色变更
        NotificationCenter.getObserver(IChannelClient::class.java).onChannelRoleUpdateNotify(ChannelRole.fromRole(et.roleId.firstOrNull() ?: ChannelRole.NULL.role), et!!.uid, 0)

        LogHelper.logVerbose(logTag, "onUpdateChanelMember currentChannelInfo.subSid = ${ChannelCore.getInstance().currentChannelInfo.subSid} mSubSid = ${et.sid} otherUid = ${et.uid} mRoler = ${et.roleId}")

        // Only broadcasts for the current sub channel change admin state; any other sid changes
        // nothing after the notification above.
        if ((NumberParser.safeParseLong(et.sid) == ChannelCore.getInstance().currentChannelInfo.subSid)
                && (role >= ChannelRole.CA.role)) {
            if (!channelAdminListInfo.channelAdminList.contains(et!!.uid)) {
                channelAdminListInfo.channelAdminList.add(et!!.uid)
            }

            // Roles from CA up to below MANAGER stay in channelAdminList, but these channel-type
            // checks can end processing before an AdminInfo is made or updated.
            if (role < ChannelRole.MANAGER.role && ChannelCore.getInstance().currentChannelInfo.channelType == 0) {//不是管理员,且频道类型为0
                return
            }

            if (role < ChannelRole.MANAGER.role && mSubSid != ChannelCore.getInstance().currentChannelInfo.subSid && ChannelCore.getInstance().currentChannelInfo.channelType == 1) {//不是管理员,频道类型为1,并且用户角色的sid不等于当前房间的sid
                return
            }

            if (role < ChannelRole.MANAGER.role && mSubSid == ChannelCore.getInstance().currentChannelInfo.subSid && ChannelCore.getInstance().currentChannelInfo.channelType == 2) {//不是管理员,频道类型为2,并且用户角色的sid等于当前房间的sid
                return
            }

            // An existing entry is reused so name, gender and updateRoleNameAndGender survive the
            // change.
            var cai: AdminInfo? = null
            if (channelAdminListInfo.channelAdminMap.indexOfKey(et!!.uid) >= 0) {
                cai = channelAdminListInfo.channelAdminMap[et!!.uid] ?: AdminInfo()
            } else {
                cai = AdminInfo()
            }
            cai.uid = et!!.uid

            // A broadcast that repeats the stored role does nothing, and no observer is notified.
            if (cai.role.role != role) {
                LogHelper.logVerbose(logTag, "onUpdateChanelMember adminInfo $cai")

                // The name is already known, so the change can be reported at once. isDown here is
                // true when the old role is lower than the new one.
                if (cai.updateRoleNameAndGender) {
                    val isDown = cai.role.role < ChannelRole.fromRole(role).role
                    cai.preRole = cai.role
                    cai.role = ChannelRole.fromRole(role)
                    cai.isChange = false

                    channelAdminListInfo.channelAdminMap.put(et.uid, cai)
                    NotificationCenter.getObserver(IChannelUserInfoClient::class.java).onChannelRolesChange(et.uid, cai, isDown)

                } else {
                    // Without a stored name, the cached profile is checked before falling back to
                    // a request.
                    val uinfo = channelUserInfoMap[et.uid]

                    if (uinfo != null && !TextUtils.isEmpty(uinfo.name)) {
                        val isDown = cai.role.role < role

                        cai.preRole = cai.role
                        cai.role = ChannelRole.fromRole(role)

                        cai.userName = uinfo.name
                        cai.gender = uinfo.gender
                        cai.updateRoleNameAndGender = true
                        cai.isChange = false

                        channelAdminListInfo.channelAdminMap.put(et.uid, cai)
                        NotificationCenter.getObserver(IChannelUserInfoClient::class.java).onChannelRolesChange(et.uid, cai, isDown)
                    } else {
                        // No name is known yet, so the entry is stored as pending and a profile is
                        // requested. applyChannelUserInfo later sees isChange, completes the entry
                        // and sends the notification.
                        cai.role = ChannelRole.fromRole(role)
                        cai.preRole = ChannelRole.NULL
                        cai.updateRoleNameAndGender = false
                        cai.isChange = true

                        channelAdminListInfo.channelAdminMap.put(et.uid, cai)
                        ChannelCore.getInstance().requestChannelUserInfos(et.uid)
                    }
                }
            }
        } else if ((NumberParser.safeParseLong(et.sid) == ChannelCore.getInstance().currentChannelInfo.subSid)
                && (role < ChannelRole.CA.role)) {//如果取消授权
            // Revoking removes the uid from both the list and the map, even when no admin entry
            // existed.
            if (channelAdminListInfo.channelAdminList.contains(et.uid)) {
                channelAdminListInfo.channelAdminList.remove(et.uid)
            }
            if (channelAdminListInfo.channelAdminMap.indexOfKey(et.uid) >= 0) {
                val cai = channelAdminListInfo.channelAdminMap[et.uid] ?: AdminInfo()
                cai.preRole = cai.role
                cai.role = ChannelRole.fromRole(role)
                cai.isChange = true
                LogHelper.logVerbose(logTag, "onUpdateChanelMember adminInfo $cai")

                channelAdminListInfo.channelAdminMap.remove(et.uid)

                // isChange was just set to true, so this only checks whether the name was known.
                // The last argument is true when the new role value is above the previous one.
                if (cai.updateRoleNameAndGender && cai.isChange) {//如果状态是有变化的,并且管理员信息也存在的
                    NotificationCenter.getObserver(IChannelUserInfoClient::class.java).onChannelRolesChange(et.uid, cai, cai.role.role > cai.preRole.role)
                }
            }
        }
    }

    /**
     * 收到自己的用户角色通知
     */
    fun onRoleChangeUnicast(info: UserRoleChangeUnicast) {
        // Handles the logged-in user's own role. Only a sid matching the stored sub sid changes
        // permissions, and an empty role list grants role 0.
        LogHelper.logVerbose(logTag, "onGetChannelRoles subSid:${info.sid} roleId: ${info.roleId}")

        //更新本人权限
        if (NumberParser.safeParseLong(info.sid) == channelPermission.subSid) {
            channelPermission.addRole(channelPermission.subSid, info.roleId.firstOrNull() ?: 0)
        }
    }

    /*
    * 收到管理列表通知
    * */
    fun onAdminListReceived(data: Map<Int, List<Long>>) {
        // Marks the request successful before processing, so isReqSuccess stays true even if a
        // later role fails. A throw stops the remaining roles and is only logged.
        try {
            channelAdminListInfo.isReqSuccess = true
            data.forEach { value ->
                val role = ChannelRole.fromRole(value.key)
                applyAdminRole(role, value.value)  //处理管理列表
            }
        } catch (exception: Throwable) {
            LogHelper.logError(this, exception)
        }
    }

    /**
     * 处理管理信息
     */
    fun applyAdminRole(role: ChannelRole, adminList: List<Long>) {
        // Uids whose profile is not cached are collected and requested together in one call at the
        // end.
        val needRequestUinfo = mutableListOf<Long>()
        for (adminUid in adminList) {
            // Existing entries are left alone, so a uid already in the map keeps its earlier role
            // even if listed here under another role.
            if (channelAdminListInfo.channelAdminMap.indexOfKey(adminUid) < 0) {
                val uinfo = channelUserInfoMap[adminUid]

                var cai = AdminInfo()
                cai.uid = adminUid
                cai.isChange = false

                if (uinfo != null) {
                    cai.uid = uinfo.userId
                    cai.gender = uinfo.gender
                    cai.userName = uinfo.name
                    cai.updateRoleNameAndGender = true
                    cai.role = role
                    channelAdminListInfo.channelAdminMap.put(adminUid, cai)
                } else {
                    cai.role = role
                    needRequestUinfo.add(adminUid)
                    channelAdminListInfo.channelAdminMap.put(adminUid, cai)
                }
            }
            if (!channelAdminListInfo.channelAdminList.contains(adminUid)) {
                channelAdminListInfo.channelAdminList.add(adminUid)
            }

            //更新本人权限
            if (adminUid == InternationalAuthCore.getInstance().uid) {
                // Own permission is granted under ChannelCore's channelInfo top sid, not per sub
                // channel.
                channelPermission.addRole(ChannelCore.getInstance().channelInfo.topSid, role.role)
            }
        }
        // Called even when every profile was cached and the list is empty.
        ChannelCore.getInstance().requestChannelUserInfos(needRequestUinfo)
    }


    /**
     * 某人进入频道
     */
    @Synchronized
    fun onEnterChannelBroadcast(broadcast: EnterChannelBroadcast) {
        // Online-user tracking is updated before the admin bookkeeping. @Synchronized keeps enter
        // and exit broadcasts from interleaving.
        onlineUserManager.onChannelEnter(broadcast)

        //更新管理员
        for (user in broadcast.channelUser) {
            // A user without userInfo gets uid 0, fails the check below and never becomes an
            // admin.
            val uid = user?.userInfo?.uid ?: 0
            val role = user.roleId?.firstOrNull()  ?: 0
            // Only the first role id is used. Any role above 0 counts, so applyAdminRole may add
            // users whose role is below CA.
            if (uid > 0 && role > 0) {
                applyAdminRole(ChannelRole.fromRole(role), mutableListOf(uid))
            }
            // Makes sure any uid that already had an admin entry is listed again.
            if (channelAdminListInfo.channelAdminMap.containsKey(uid) && !channelAdminListInfo.channelAdminList.contains(uid)) {
                channelAdminListInfo.channelAdminList.add(uid)
            }
        }
    }

    /**
     * 某人退出频道
     */
    @Synchronized
    fun onExitChannelBroadcast(broadcast: ExitChannelBroadcast) {
        // A leaving user loses both the admin map entry and the list entry. If the same user
        // enters again, onEnterChannelBroadcast rebuilds them.
        onlineUserManager.onChannelExit(broadcast)
        for (exitUser in broadcast.channelUser) {
            val uid = exitUser?.userInfo?.uid ?: 0
            if (channelAdminListInfo.channelAdminMap.containsKey(uid)) {
                channelAdminListInfo.channelAdminMap.remove(uid)
            }
            channelAdminListInfo.channelAdminList.remove(exitUser?.userInfo?.uid ?: 0)
        }
    }

}
