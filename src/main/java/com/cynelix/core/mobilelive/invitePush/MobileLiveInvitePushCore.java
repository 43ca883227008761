/*
 * Runs the anchor's push-popup checks during a mobile live session. onStartLive schedules one
 * first status query (type 1) after a minute and a repeating query (type 3) every pushInterval.
 * onStopLive cancels both and resets the state. Requests go out through the main ent core, and
 * replies or errors come back through onEntResponse and onEntError, which forward them to
 * IMobileLiveInvitePushNotify observers. Only the type of the last request sent is kept, and every
 * reply is tagged with it.
 */
package com.cynelix.core.mobilelive.invitePush;

import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.task.TaskRunner;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.Observe;

public class MobileLiveInvitePushCore implements IMobileLiveInvitePushCore {
    private static final String TAG = "MobileLiveInvitePushCore";
    /**
     * Holds the type of the most recent request. Replies read it when they arrive, not per
     * request, and start and stop reset it to 0.
     */
    private int inviteType;

    private static IMobileLiveInvitePushCore instance = null;
    //定时查询的时间间隔，默认2小时
    private int pushInterval = 7200 * 1000;
    /**
     * 本次直播已经发起过查询
     */
    private volatile boolean isQueryLast;


    public MobileLiveInvitePushCore() {
        // This registration routes IEntClient replies and errors to the @Observe methods below.
        NotificationCenter.INSTANCE.addObserver(this);
        InvitePushProtocols.init();
    }

    public static IMobileLiveInvitePushCore getInstance() {
        if (instance == null) {
            instance = new MobileLiveInvitePushCore();
        }
        return instance;
    }

    /**
     * 查询推送弹窗状态
     * @param type 查询类型, 回复时原样带回
     */
    @Override
    public void queryPushPopStatus(int type) {
        LogHelper.logVerbose(TAG, "queryPushPopStatus state:" + type);
        // Marks the session as queried so the delayed first query in initQueryRun is skipped.
        // Every query sets it, the periodic one included.
        isQueryLast = true;
        this.inviteType = type;
        InvitePushProtocols.QueryPushPopStatusReq req = new InvitePushProtocols.QueryPushPopStatusReq();
        // The request carries no type, so the reply is tied back to it only through the stored
        // inviteType.
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * 主播推送请求
     */
    @Override
    public void anchorLivePushReq(int type) {
        LogHelper.logVerbose(TAG, "anchorLivePushReq inviteType:" + type);

        // Unlike queryPushPopStatus, this leaves isQueryLast alone, so a push request does not
        // suppress the delayed first query.
        this.inviteType = type;
        InvitePushProtocols.AnchorLivePushReq req = new InvitePushProtocols.AnchorLivePushReq();
        req.inviteType = new Uint32(type);
        EntCoreManager.getMainEntCore().send(req);

    }

    @Observe(cls = IEntClient.class)
    public void onEntResponse(IEntProtocol entProtocol) {
        // Replies are told apart by class, and any other message from the ent channel is ignored.
        if (entProtocol instanceof InvitePushProtocols.QueryPushPopStatusRsp) {
            InvitePushProtocols.QueryPushPopStatusRsp rsp = (InvitePushProtocols.QueryPushPopStatusRsp) entProtocol;
            // The third argument is the locally stored type, because QueryPushPopStatusRsp carries
            // no type field.
            NotificationCenter.INSTANCE.getObserver(IMobileLiveInvitePushNotify.class).onQueryPushPopStatusRsp(rsp.result.intValue(), rsp.state.intValue(),inviteType, rsp.extras);
        } else if (entProtocol instanceof InvitePushProtocols.AnchorLivePushRsp) {
            InvitePushProtocols.AnchorLivePushRsp rsp = (InvitePushProtocols.AnchorLivePushRsp) entProtocol;
            // The arguments are the server result, the type echoed by the server, and then the
            // stored type, which lands in the listener's parameter named succ.
            NotificationCenter.INSTANCE.getObserver(IMobileLiveInvitePushNotify.class).onAnchorLivePushRspRsp(rsp.result.intValue(), rsp.inviteType.intValue(), inviteType);
        }

    }

    @Observe(cls = IEntClient.class)
    public void onEntError(IEntProtocol entProtocol, EntError error) {
        // Errors are matched on the request class. Listeners get result -1, state 0 and a null
        // extras map, so they must handle null.
        if (entProtocol instanceof InvitePushProtocols.QueryPushPopStatusReq) {
            LogHelper.logVerbose(TAG, "InvitePushCore onError:" + error + "entProtocol:" + entProtocol);
            NotificationCenter.INSTANCE.getObserver(IMobileLiveInvitePushNotify.class).onQueryPushPopStatusRsp(-1, 0, inviteType, null);

        } else if (entProtocol instanceof InvitePushProtocols.AnchorLivePushReq) {
            LogHelper.logVerbose(TAG, "InvitePushCore onError:" + error + "entProtocol:" + entProtocol);
            // Uses the same -1 convention, with 0 as the echoed type and the stored type in the
            // last slot.
            NotificationCenter.INSTANCE.getObserver(IMobileLiveInvitePushNotify.class).onAnchorLivePushRspRsp(-1, 0, inviteType);

        }

    }

    /**
     * <p>开播后延迟做第一次查询, 已经查询过则跳过</p>
     */
    private Runnable initQueryRun = new Runnable() {
        @Override
        public void run() {
            // Example: live starts at t=0 and a query is sent at t=30s, so at t=60s the flag is
            // already set and this run does nothing.
            if (!isQueryLast) {
                queryPushPopStatus(1);
            }
        }
    };

    /**
     * <p>定时查询推送弹窗状态</p>
     */
    private Runnable queryRun = new Runnable() {
        @Override
        public void run() {
            queryPushPopStatus(3);
            // Re-posts itself after each run, which forms a fixed-interval loop until onStopLive
            // removes it. The first run comes pushInterval after start, not at once.
            TaskRunner.getInstance().postDelayed(queryRun, pushInterval);
        }
    };

    @Override
    public void onStartLive() {
        LogHelper.logVerbose(TAG, "mobile live onStartLive ");
        // Resets the session state before scheduling so the previous session's query cannot
        // suppress this session's first query.
        inviteType = 0;
        isQueryLast = false;
        TaskRunner.getInstance().postDelayed(initQueryRun, 60 * 1000);
        // Debug builds cut the interval from 7,200,000 ms to 300,000 ms. Nothing sets it back, so
        // it stays at 300,000 ms after that.
        if (BasicConfig.getInstance().isDebuggable()) {
            pushInterval = 5 * 60 * 1000;
        }
        // Example: a release build posts queryRun at 7,200,000 ms and a debug build at 300,000 ms,
        // while initQueryRun fires at 60,000 ms in both.
        TaskRunner.getInstance().postDelayed(queryRun,pushInterval);
    }

    @Override
    public void onStopLive() {
        LogHelper.logVerbose(TAG, "mobile live Stop");
        // Removing both runnables ends the periodic loop, because queryRun only continues by
        // re-posting itself.
        TaskRunner.getInstance().removeCallbacks(initQueryRun);
        TaskRunner.getInstance().removeCallbacks(queryRun);
        inviteType = 0;
        isQueryLast = false;
    }

}
