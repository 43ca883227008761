/*
 * Keeps the app's single channel session: whether the user is out of a channel, entering one or in
 * one, and the details of the current channel. Join and leave calls move that state and pass the
 * network work to an AthLiveChannelSessionAdapter. Results come in through public handlers such as
 * handleJoinInfo, onJoinChannelFailed, onUpdateChannelInfo and setDisabledTextUids, which update
 * the shared ChannelDetail and then tell observers through NotificationCenter. The class also
 * loads the official channel list over HTTP, batches online-count updates, splits user-info
 * requests into batches of at most 60 uids, and turns chat-send result codes into display text.
 */
package com.cynelix.core.channel;

import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.elretec.outlet.ISvc;
import com.elretec.outlet.OutletFacade;
import com.google.gson.reflect.TypeToken;
import com.cynelix.core.R;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.athlive.AthLiveChannelSessionAdapter;
import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.cynelix.core.channel.basechannel.MultiKickBean;
import com.cynelix.core.channel.bean.ChannelLiveInfo;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.client.IChannelKickClient;
import com.cynelix.core.channel.client.IChannelUserInfoClient;
import com.cynelix.core.channel.control.BigFansAnimationController;
import com.cynelix.core.channel.control.ChannelAnchorControlImpl;
import com.cynelix.core.channel.control.IChannelAnchorControl;
import com.cynelix.core.channel.control.OfficeRoomPlayRoleControl;
import com.cynelix.core.channel.officialchannel.OfficialChannelConfig;
import com.cynelix.core.channel.officialchannel.OfficialChannelHttpApi;
import com.cynelix.core.channel.officialchannel.OfficialChannelInfo;
import com.cynelix.core.channel.onlineuser.userinfo.ChannelUserInfoControl;
import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.channel.permission.UserChannelPermission;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.yyp.SvcUtils;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.callback.ResponseObserver;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.controller.BatchRefresher;
import com.yy.common.util.json.JsonParser;
import com.yy.lpfm2.clientproto.ChannelInfo;
import com.yy.lpfm2.common.ChannelExpCode;
import com.yy.lpfm2.common.KickOutType;
import com.yy.onepiece.annotation.Observe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * desc: 频道信息控制器
 */
public class ChannelCore implements IChannelCore {
    /**
     * Created on first use by getInstance; see the lock there.
     */
    private static IChannelCore instance;
    private ISvc channelService;
    /**
     * Moves to Entering_Channel in joinChannelWithPassword and to In_Channel in
     * onJoinChannelSuccess or onJoinChannelFailed. It returns to No_Channel only in leaveChannel.
     */
    private ChannelState channelState;
    private SafeDispatchHandler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /* 当前所在频道信息 */
    private ChannelDetail channelInfo;
    /**
     * Holds the per-channel user data: online users, the current user's permission, the admin list
     * and cached user infos. It is reset on leave and given the new ChannelDetail on join.
     */
    public ChannelUserInfoControl onlineUserManager;
    /**
     * Stays null until the first updateOnlineCount, when getOnlineCountController creates it.
     */
    private BatchRefresher<Integer> onlineCountController;
    /**
     * Stays null until a response with code 200 and data arrives. While it is null,
     * requestOfficialChannelConfig may try again, getmOfficialChannelInfos returns null and
     * isCurrentOfficialChannel returns false.
     */
    private List<OfficialChannelInfo> officialChannels;
    private long channelJoinTime;
    /**
     * Holds the top sid of the latest join handed to the adapter. Neither leave nor join success
     * clears it, so it keeps the last target after leaving. The checks that read it also test
     * channelState.
     */
    private long joiningChannel;//正在加入的频道ID
    private IChannelAnchorControl channelAnchorControl;
    /* 获取用户信息时，单批最大UID数量 */
    private int uidBatchSize = 60;
    /**
     * Holds the uids muted from text chat in the current channel. getDisabledTextUsers hands out
     * this same list object, so callers see later edits.
     */
    private List<Long> disabledTextUids = new ArrayList<>();
    private OfficeRoomPlayRoleControl channelPermissionControl;

    private BigFansAnimationController bigFansController;
    /**
     * 请求官方频道配置时，是否正在处于请求过程中
     */
    private boolean officialConfigLoading = false;
    /**
     * Receives every network request the core makes: join, leave, info, admin list, muting and
     * roles. It is built with a reference to this core.
     */
    private AthLiveChannelSessionAdapter athLiveController;
    private ChannelCore() {
        athLiveController = new AthLiveChannelSessionAdapter(this);
        NotificationCenter.INSTANCE.addObserver(this);
        this.channelService = OutletFacade.getInstance().getSvc();
        onlineUserManager = new ChannelUserInfoControl();
        channelInfo = new ChannelDetail();
        channelState = ChannelState.No_Channel;
        //延迟3秒请求
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                requestOfficialChannelConfig();
                if (AuthCoreImpl.getInstance().isLogined()) {
                    onLoginAccountChanged(0L, AuthCoreImpl.getInstance().getUserId());
                }

            }
        }, 3000L, TimeUnit.MILLISECONDS);

        channelAnchorControl = new ChannelAnchorControlImpl();
        channelPermissionControl = new OfficeRoomPlayRoleControl();
        bigFansController = new BigFansAnimationController();
        bigFansController.ensureResources();
    }

    /**
     * 获取单例
     */
    public static IChannelCore getInstance() {
        if (instance == null) {
            synchronized (ChannelCore.class) {
                if (instance == null) {
                    instance = new ChannelCore();
                }
            }
        }
        return instance;
    }

    /**
     * The three permission checks below each hand the uid to the office-room role control. They do
     * not consult the UserChannelPermission held by onlineUserManager.
     */
    @Override
    public boolean hasBandIdPermission(long curUid) {
        return channelPermissionControl.canBanUser(curUid);
    }

    @Override
    public boolean hasAddUserToMicQueuePermission(long curUid) {
        return channelPermissionControl.canManageGuestQueue(curUid);
    }

    @Override
    public boolean hasOpenAndCloseMicPermission(long curUid) {
        return channelPermissionControl.canMuteQueue(curUid);
    }

    @Override
    public void requestOfficialChannelConfig() {
        if (officialChannels != null || officialConfigLoading) {
            return;
        }

        officialConfigLoading = true;
        Map<String, String> param = new HashMap<>();
        if (AuthCoreImpl.getInstance().isLogined()) {
            param.put("ticket", InternationalAuthCore.getInstance().getToken());
        } else {
            param.put("ticket", "");
        }
        HttpManager.getInstance().createService(OfficialChannelHttpApi.baseUrl, OfficialChannelHttpApi.class)
                .getOfficialChannelList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<OfficialChannelConfig>() {
                    @Override
                    public void onResult(OfficialChannelConfig officialChannelConfig) {
                        LogHelper.logVerbose("ChannelCore", "getOfficialChannelList:" + officialChannelConfig);
                        officialConfigLoading = false;
                        // Any other response leaves officialChannels as it was, null if never
                        // loaded, so a later call sends the request again.
                        if (officialChannelConfig != null && officialChannelConfig.code == 200 && officialChannelConfig.data != null) {
                            if (officialChannels == null) {
                                officialChannels = new ArrayList<>();
                            }
                            officialChannels.clear();
                            officialChannels.addAll(officialChannelConfig.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag is cleared before delegating to the base observer, so a retry
                        // is possible after a failure.
                        officialConfigLoading = false;
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        officialConfigLoading = false;
                        super.onComplete();
                    }
                });
    }

    @Override
    public long getCurrentChannelAnchorUid() {
        return channelAnchorControl.getCurrentChannelAnchorUid();
    }

    @Override
    public void getChannelOwnerUid(long topSid, long subSid) {
        channelAnchorControl.getChannelOwnerUid(topSid, subSid);
    }

    @Override
    public long getCurrentChannelOWUid() {
        return channelAnchorControl.getCurrentChannelOwnerUid();
    }

    @Override
    public synchronized void joinChannel(long topSid, long subSid) {
        SparseArray<byte[]> map = new SparseArray<>();
        map.put(0, "".getBytes());
        joinChannelWithPassword(topSid, subSid, null, true);
    }

    @Override
    public void joinChannelByKickMulti(long topSid, long subSid, MultiKickBean multiKickBean) {
        joinChannelWithPassword(topSid, subSid, null, true);
    }

    /**
     * Chooses one of three cases. A top sid of 0 means leave. A target matching the current
     * channel, or a pending join to the same top sid, is ignored. Otherwise the method leaves the
     * current channel and starts a new join. Example: in channel 100/1, joining 100/1 does
     * nothing, 100/2 leaves and re-enters, and 0/anything only leaves. While entering 100, another
     * join to 100 with any sub sid is ignored.
     */
    public synchronized void joinChannelWithPassword(long topSid, long subSid, String password, boolean forceJoin) {
        LogHelper.logVerbose("ChannelCore", "joinchannel topSid:" + topSid + " password:" + password + " forceJoin:" + forceJoin);
        if (topSid == 0L) {
            LogHelper.logVerbose("ChannelCore", "[joinChannel] topSid is 0 ");
            if (channelState != ChannelState.No_Channel) {
                LogHelper.logVerbose("ChannelCore", "[ChannelLinkCoreImp Request] => [joinChannel] topSid is 0 leaveChannel "
                        + " topSid: " + channelInfo.topSid + " subSid: " + channelInfo.subSid
                );
                leaveChannel();
            }
        } else if (channelInfo.topSid == topSid && channelInfo.subSid == subSid ||
                (channelState == ChannelState.Entering_Channel && topSid == joiningChannel)) {
            // ignore this
        } else {
            if (channelState != ChannelState.No_Channel) {
                LogHelper.logVerbose("ChannelCore", "[ChannelLinkCoreImp Request] => [joinChannel] leaveChannel "
                        + " topSid: " + channelInfo.topSid + " subSid: " + channelInfo.subSid
                );
                leaveChannel();
            }
            // The state and joiningChannel are set before the adapter call, so a repeat join for
            // this top sid while the join is pending takes the ignore branch.
            channelState = ChannelState.Entering_Channel;
            joiningChannel = topSid;
            athLiveController.joinChannelInternal(topSid, subSid, password, forceJoin);
        }
    }

    @Override
    public boolean isInChannel(Long topSid) {
        // The Long argument is unboxed only when the state is In_Channel, because &&
        // short-circuits. So a null argument returns false when out of a channel and throws
        // NullPointerException when in one.
        return channelState == ChannelState.In_Channel && topSid == channelInfo.topSid;
    }

    @Override
    public void leaveChannel() {
        if (channelState != ChannelState.No_Channel) {
            // Copied before channelInfo.reset(), so observers receive the ids of the channel just
            // left.
            ChannelDetail oldInfo = channelInfo.copy();
            LogHelper.logVerbose("ChannelCore", "[ChannelLinkCoreImp Request] => [leaveChannel] topSid: " + channelInfo.topSid + " subSid: " + channelInfo.subSid);
            MediaWatchVideoCoreHolder.getCore().destroy();
            SvcUtils.unsubscribeSid(oldInfo.topSid);
            onlineUserManager.reset();
            athLiveController.leaveChannel();
            channelState = ChannelState.No_Channel;
            channelInfo.reset();
            channelJoinTime = 0L;
            // Notified last, so an observer that queries this core sees No_Channel and the reset
            // details.
            NotificationCenter.INSTANCE.getObserver(IChannelClient.class).leaveChannel(oldInfo);
        }
    }

    @Override
    public void leaveChannel(long topSid) {
        if ((channelState == ChannelState.Entering_Channel && joiningChannel == topSid)
                || (channelState == ChannelState.In_Channel && channelInfo.topSid == topSid)) {
            leaveChannel();
        }
    }

    @Override
    public ChannelDetail getChannelInfo() {
        // Returns the live object, which join, leave and info updates change in place.
        // getCurrentChannelInfo returns the same object.
        return channelInfo;
    }

    /**
     * Writes the ids before the follow-up requests, because requestChannelUserInfos returns
     * without sending while topSid is 0. Observers are told only after every request has been
     * issued.
     */
    private synchronized void onJoinChannelSuccess(ChannelInfo channelInfoEntity) {
        channelState = ChannelState.In_Channel;
        // An id string that cannot be parsed becomes 0. A top sid of 0 then stops the user-info
        // requests below.
        channelInfo.topASid = NumberParser.safeParseLong(channelInfoEntity.getAsid(), 0L);
        channelInfo.topSid = NumberParser.safeParseLong(channelInfoEntity.getTid(), 0L);
        channelInfo.subSid = NumberParser.safeParseLong(channelInfoEntity.getSid(), 0L);
        LogHelper.logVerbose("ChannelCore", "onJoinChannelSuccess currentChannelInfo topASid = " + channelInfo.topASid + " topSid = " + channelInfo.topSid + " subSid = " + channelInfo.subSid);
        onlineUserManager.onChannelInfoChange(channelInfo);
        SvcUtils.subscribeSid(channelInfo.topSid);
        requestChannelOnlineStatus(channelInfo.topSid);
        refreshChannelInfo(channelInfo.topSid, channelInfo.subSid);
        requestSubChannelAdmins();

        if (AuthCoreImpl.getInstance().isLogined()) {
            requestChannelUserInfos(AuthCoreImpl.getInstance().getUserId());
        }
        // Cleared so mutes from the previous channel do not carry over. The list stays empty until
        // setDisabledTextUids fills it.
        disabledTextUids.clear();
        requestDisableInfo();
        NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onJoinChannelSuccess(channelInfo);
    }

    /**
     * The sid parameters are not forwarded. Channel info results are applied by
     * onUpdateChannelInfo, which ignores data for another sub sid.
     */
    private void refreshChannelInfo(long topSid, long subSid) {
        athLiveController.getChannelInfo();
    }

    /**
     * A null list leaves the current mutes as they are. Otherwise the contents are replaced while
     * the same list object is kept. Each element is unboxed, so a null element throws
     * NullPointerException.
     */
    public void setDisabledTextUids(List<Long> uids) {
        LogHelper.logVerbose("ChannelCore", "onDisableTextResult:" + uids);
        if (uids != null) {
            disabledTextUids.clear();
            for (long uid : uids) {
                disabledTextUids.add(uid);
            }
        }
    }

    /**
     * @param uids  用户id列表
     * @param isOpt true：表示取消禁言，false：表示禁言
     */
    public void updateDisabledTextUids(long[] uids, long sid, boolean isOpt) {
        for (int i = 0; i < uids.length; i++) {
            long uid = uids[i];
            if (isOpt && disabledTextUids.contains(uid)) {
                // uid is a long, which cannot narrow to int, so this resolves to remove(Object)
                // with a boxed Long and removes by value, not by index.
                disabledTextUids.remove(uid);
            } else if (!isOpt && !disabledTextUids.contains(uid)) {
                disabledTextUids.add(uid);
            }
            NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onDisableUserTextNotify(!isOpt, uid, sid, "");
            if (uid == onlineUserManager.getChannelPermission().getUid()) {
                onlineUserManager.getChannelPermission().setSubLoaded(!isOpt);
            }
        }

    }

    /**
     * 更新通道在线人数
     *
     * @param count 人数
     */
    public void updateOnlineCount(int count) {
        channelInfo.onlineCount = count;
        LogHelper.logVerbose("ChannelCore", "onLineStat onlineCount:" + channelInfo.onlineCount);
        getOnlineCountController().add(channelInfo.onlineCount);
    }

    @Override
    public void kickoff(int kickType, String message) {
        leaveChannel();
        if (kickType == KickOutType.BY_EXTRUDED.getValue()) {
            NotificationCenter.INSTANCE.getObserver(IChannelKickClient.class).onCurrentMultiKickNotify("您已被挤出直播间");
        } else {
            NotificationCenter.INSTANCE.getObserver(IChannelKickClient.class).onCurrentChannelKickoff(kickType, message);
        }
    }

    /**
     * Builds the refresher with a 3000 ms interval and the main-looper handler, and routes every
     * flush to onOnlineCountChanged.
     */
    private BatchRefresher<Integer> getOnlineCountController() {
        if (onlineCountController == null) {
            onlineCountController = new BatchRefresher(3000L, this.mainHandler);
            onlineCountController.setCallback(list -> {
                onOnlineCountChanged(list);
            });
        }
        return onlineCountController;
    }

    /**
     * Ignores the batched values and reports the current channelInfo.onlineCount, so each flush
     * carries the newest count.
     */
    private void onOnlineCountChanged(List list) {
        NotificationCenter.INSTANCE.getObserver(IChannelUserInfoClient.class).onCurrentSubChannelOnLineCount(channelInfo.onlineCount);
    }


    /**
     * 处理加入频道返回
     *
     * @param channelInfo 频道信息
     */
    public void handleJoinInfo(ChannelInfo channelInfo) {
        if (channelInfo == null) {
            LogHelper.logVerbose("ChannelCore", "onJoin et=null");
        } else {
            LogHelper.logVerbose("ChannelCore", "[ChannelLinkCoreImp Response] => [onJoin]" + " topAsid: " + channelInfo.getAsid() + " topSid: " + channelInfo.getTid() + " subSid: " + channelInfo.getSid());
            onJoinChannelSuccess(channelInfo);
        }
    }

    /**
     * The state is forced to In_Channel because leaveChannel does nothing in No_Channel, so
     * teardown runs whatever the prior state was. The reported text is built from resultCode, not
     * from message. For example, code 7 gives text ending in "(7)".
     */
    public void onJoinChannelFailed(long sid, long ssid, int resultCode, String message) {
        channelState = ChannelState.In_Channel;
        leaveChannel();
        if (resultCode == ChannelExpCode.CEC_USER_IN_CHANNEL_AT_ANOTHER_DEVICE.getValue()) {
            MultiKickBean multiKickBean = new MultiKickBean();
            multiKickBean.setSid(sid);
            NotificationCenter.INSTANCE.getObserver(IChannelKickClient.class).onCurrentMultiKick(multiKickBean);
        } else {
            NotificationCenter.INSTANCE.getObserver(IChannelClient.class).joinChannelFailed(sid, ssid, resultCode, "进入频道失败(" + resultCode + ")");
        }
    }

    /**
     * topSid is used only in the log line. The adapter call takes no sid.
     */
    private void requestChannelOnlineStatus(long topSid) {
        athLiveController.requestChannelOnline();
        LogHelper.logVerbose("ChannelCore", "requestChannelOnline topSid = " + topSid);
    }


    /**
     * 处理频道信息返回
     *
     * @param channelInfoEntity 频道
     */
    public void onUpdateChannelInfo(ChannelInfo channelInfoEntity) {
        long sid = NumberParser.parseLong(channelInfoEntity.getSid());
        if (sid == channelInfo.subSid) {
            ChannelInfoConverter.applyChannelInfo(channelInfoEntity, channelInfo);
            LogHelper.logVerbose("ChannelCore", "onUpdateChannelInfo " + channelInfo);
            NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onUpdateChannelInfo(channelInfo);
        }

    }

    @Override
    public String chatSendMessageFeedbackTips(int tips) {
        String errorText = null;
        switch (tips) {
            case 2:
                errorText = getStringResource(R.string.str_chat_tid_not_found_tip);
                break;
            case 3:
                errorText = getStringResource(R.string.str_chat_sid_not_found_tip);
                break;
            case 5:
                errorText = getStringResource(R.string.str_chat_chan_disable_text_tip);
                break;
            case 6:
                errorText = getStringResource(R.string.str_chat_usr_disable_text_tip);
                break;
            case 7:
                errorText = getStringResource(R.string.str_chat_visitor_disalbe_text_tip);
                break;
            case 8:
                errorText = getStringResource(R.string.str_chat_access_inchannel_time_limit_tip);
                break;
            case 9:
                errorText = getStringResource(R.string.str_chat_interval_time_limit_tip);
                break;
            case 10:
                errorText = getStringResource(R.string.str_chat_bind_phone_limit_tip);
                break;
            case 11:
                errorText = getStringResource(R.string.str_chat_text_counter_limited_tip);
                break;
            case 12:
                errorText = "";
                break;
            case 13:
                errorText = getStringResource(R.string.str_caht_timeout_tip_common);
                break;
            case 14:
                errorText = getStringResource(R.string.str_caht_timeout_tip_common);
                break;
            case 15:
                errorText = getStringResource(R.string.str_caht_timeout_tip_common);
                break;
            case 16:
                errorText = getStringResource(R.string.str_caht_timeout_tip_common);
                break;
            case 17:
                errorText = getStringResource(R.string.str_chat_failed_not_login);
                break;
            case 19:
                errorText = getStringResource(R.string.str_chat_text_max_long_limited_tip);
                break;
            case 20:
                errorText = getStringResource(R.string.str_chat_text_length_limited_tip);
                break;
            case 21:
                errorText = getStringResource(R.string.str_chat_chan_forbid_ticket_url);
                break;
            case 23:
                errorText = getStringResource(R.string.str_chat_character_value);
                break;
            case 25:
                errorText = getStringResource(R.string.str_police_limited);
                break;
            case 26:
                errorText = getStringResource(R.string.str_vip_expression_too_much_limit);
                break;
            case 27:
                errorText = getStringResource(R.string.str_ticket_too_much);
                break;
            case 28:
                errorText = getStringResource(R.string.str_specific_ticket_too_much);
                break;
            case 29:
                errorText = getStringResource(R.string.str_chat_chan_forbid_ticket);
                break;
            case 30:
                errorText = getStringResource(R.string.str_chat_chan_forbid_url);
                break;
            case 31:
                errorText = getStringResource(R.string.str_chat_normal_text_interval_limited_tip);
                break;
            case 32:
                errorText = getStringResource(R.string.str_chat_manager_text_interval_limited_tip);
                break;
            default:
                errorText = getStringResource(R.string.str_chat_failed_common) + "(" + tips + ")";
        }
        return errorText;
    }

    /**
     * Resolves the string through the application context held by BasicConfig, so no Activity is
     * needed.
     */
    private String getStringResource(int id) {
        return BasicConfig.getInstance().getAppContext().getString(id);
    }

    @Override
    public ChannelState getChannelState() {
        return channelState;
    }

    @Override
    public List<Long> getOnlineUidList() {
        return onlineUserManager.getOnlineUserManager().getOnlineUidList();
    }

    @Override
    public UserChannelPermission getUserChannelPermission() {
        return onlineUserManager.getChannelPermission();
    }

    @Observe(cls = IAuthNotify.class)
    public void onLoginAccountChanged(long oldUid, long newUid) {
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() || channelState == ChannelState.No_Channel || channelInfo.topSid == 0) {
            return;
        }
        final long sid = channelInfo.topSid;
        final long ssid = channelInfo.subSid;
        leaveChannel();
        LogHelper.logVerbose("ChannelCore", "onLoginAccountChanged joinChannel sid = " + sid + ", ssid = " + ssid);
        joinChannel(sid, ssid);
    }

    @Override
    public void requestChannelUserInfos(long channelUid) {
        if (channelUid == 0L || channelInfo.topSid == 0L) {
            return;
        }
        LogHelper.logVerbose("ChannelCore", "requestChannelUserInfos channelUid = " + channelUid);
        ArrayList<Long> uidList = new ArrayList<Long>();
        uidList.add(channelUid);
        athLiveController.requestChannelUserInfos(uidList);
    }

    @Override
    public synchronized void requestChannelUserInfos(List<Long> channelUids) {
        if (channelUids == null || channelUids.size() == 0 || channelInfo.topSid == 0L) {
            return;
        }
        LogHelper.logVerbose("ChannelCore", "requestChannelUserInfos channelUids.size = " + channelUids.size());
        // Ceiling division: one more group when a remainder is left.
        int groups = channelUids.size() / uidBatchSize;
        if (channelUids.size() % uidBatchSize != 0) {
            groups++;
        }
        for (int i = 0; i < groups; i++) {
            int indexOfUidList = i * uidBatchSize;
            ArrayList<Long> items = new ArrayList<>();
            // Stops at the batch size or the end of the list, whichever comes first, so the last
            // group may be shorter.
            for (int count = 0; count < uidBatchSize && indexOfUidList < channelUids.size(); count++, indexOfUidList++) {
                items.add(channelUids.get(indexOfUidList));
            }
            LogHelper.logVerbose("ChannelCore", "requestChannelUserInfos indexOfUidList: " + items.size());
            athLiveController.requestChannelUserInfos(items);
        }
    }

    private void requestDisableInfo() {
        LogHelper.logVerbose("ChannelCore", "requestDisableInfo");
        athLiveController.requestDisableInfo();
    }

    @Override
    public void queryPlayRoleInOfficeRoom(long topsid, long subsid) {
        athLiveController.requestSubChannelInfo(topsid, subsid);
    }


    @Override
    public void bandID(long uid, String reason) {
        athLiveController.banUserFromChannel(uid, reason);
    }

    /**
     * Also called from onJoinChannelSuccess. The resulting list is read through
     * getCurrentChannelAdminListInfo.
     */
    public void requestSubChannelAdmins() {
        athLiveController.requestSubChannelAdminList();
    }

    @Override
    public ChannelAdminListInfo getCurrentChannelAdminListInfo() {
        return onlineUserManager.getChannelAdminListInfo();
    }

    @Override
    public LongSparseArray<AdminInfo> getCurrentChannelVPAdminListInfo() {
        if (getCurrentChannelAdminListInfo().channelAdminMap == null || getCurrentChannelAdminListInfo().channelAdminMap.size() <= 0) {
            return null;
        }
        LongSparseArray<AdminInfo> adminInfoList = new LongSparseArray<AdminInfo>();
        for (int i = 0; i < getCurrentChannelAdminListInfo().channelAdminMap.size(); i++) {
            if (getCurrentChannelAdminListInfo().channelAdminMap.valueAt(i).role.getRole() >= ChannelRole.VP.getRole()) {
                adminInfoList.put(getCurrentChannelAdminListInfo().channelAdminMap.keyAt(i), getCurrentChannelAdminListInfo().channelAdminMap.valueAt(i));
            }
        }
        return adminInfoList;
    }

    @Override
    public AdminInfo getChannelAdminRoles(long uid) {
        return getCurrentChannelAdminListInfo().channelAdminMap.get(uid);
    }

    /**
     * Entering_Channel also counts as not in a channel, so role changes are refused until the join
     * succeeds.
     */
    @Override
    public boolean setUserChannelRole(long op, ChannelRole originRole, ChannelRole to, @Nullable String context) {
        LogHelper.logVerbose("ChannelCore", "setUserChannelRole() called with: uid = [" + op + "], originRole = [" + originRole + "], targetRole = [" + to + "], ctx = [" + context + "]");
        // false means the request was not sent. true only means it was sent; the outcome arrives
        // later through onSetChannelRole.
        if (!AuthCoreImpl.getInstance().isLogined() || getChannelState() != ChannelState.In_Channel) {
            LogHelper.logInfo("ChannelCore", "setUserChannelRole ignore, you may not login or not in channel");
            return false;
        }
        athLiveController.setUserChannelRole(op, originRole, to);
        return true;
    }

    /**
     * Forwards the role-change outcome to IChannelClient observers.
     */
    public void onSetChannelRole(boolean success, int context) {
        NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onSetChannelRole(success, context);
    }

    @Override
    public boolean disableUserText(boolean disable, long uid, @Nullable String reason, @Nullable String context) {
        LogHelper.logVerbose("ChannelCore", "reqDisableUserText() called with: disable = [" + disable + "], uid = [" + uid + "], reason = [" + reason + "], ctx = [" + context + "]");
        if (!AuthCoreImpl.getInstance().isLogined() || getChannelState() != ChannelState.In_Channel) {
            LogHelper.logInfo("ChannelCore", "reqDisableUserText ignore, you may not login or not in channel");
            return false;
        }
        athLiveController.disableUserText(uid, disable, reason, context);
        return true;
    }


    /**
     * Forwards the mute outcome to IChannelClient observers.
     */
    public void onDisableUserTextResult(boolean success, long uid, String ctx) {
        LogHelper.logVerbose("ChannelCore", "onDisableUserText() called with: success = [" + success + "], opUid = [" + uid + "], ctx = [" + ctx + "]");
        NotificationCenter.INSTANCE.getObserver(IChannelClient.class).onDisableUserTextRes(success, uid, ctx);
    }

    @Override
    public List<Long> getDisabledTextUsers() {
        return disabledTextUids;
    }

    @Override
    public ChannelUserInfo getCurrentCacheChannelUserInfo(long uid) {
        return onlineUserManager.getChannelUserInfoMap().get(uid);
    }

    @Override
    public List<OfficialChannelInfo> getmOfficialChannelInfos() {
        return officialChannels;
    }

    /**
     * 判断是否是官方频道
     */
    @Override
    public boolean isCurrentOfficialChannel() {
        if (channelState != ChannelState.In_Channel || officialChannels == null) {
            return false;
        }
        for (OfficialChannelInfo officialChannelInfo : officialChannels) {
            if (channelInfo.topSid == officialChannelInfo.sid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ChannelDetail getCurrentChannelInfo() {
        return channelInfo;
    }

    @Override
    public io.reactivex.Single<ChannelLiveInfo> queryChannelLiveInfo(long topSid, long subSid) {
        String url = UriProvider.dataUrl + "/channel/liveinfo/" + topSid + "/" + subSid;
        LogHelper.logVerbose("ChannelCore", "queryChannelLiveInfo " + topSid + ", " + subSid);
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(url)
                .map((Function<ResponseBody, ChannelLiveInfo>) responseBody -> {
                    String response = responseBody.string();
                    LogHelper.logVerbose("ChannelCore", "queryChannelLiveInfo onResponse " + response);
                    BaseHttpRespBody<ChannelLiveInfo> data = JsonParser.GSON.fromJson(response, new TypeToken<BaseHttpRespBody<ChannelLiveInfo>>() {
                    }.getType());
                    return data.getData();
                })
                .subscribeOn(Schedulers.io())
                .singleOrError()
                .doOnError(throwable -> {
                    LogHelper.logInfo("ChannelCore", "queryChannelLiveInfo error! " + throwable);
                });
    }

    @Override
    public ArrayList<String> getBigFansImage() {
        return bigFansController.getStarImagePaths();
    }

    @Override
    public BigFansAnimationController getBigFansController() {
        return bigFansController;
    }

    @Override
    public long getJoiningChannel() {
        return joiningChannel;
    }
}
