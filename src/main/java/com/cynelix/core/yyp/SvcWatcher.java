/*
 * Receives outlet service events on the main looper through one YYHandler and turns them into
 * app-level notifications. Service data is routed by sid to one of two observer interfaces.
 * Channel state changes are stored in a static field and start or stop a periodic reconnect timer.
 * Kickoff and token-expiry events are forwarded to their own handlers. register hooks the shared
 * handler into a YYHandlerMgr.
 */
package com.cynelix.core.yyp;

import android.os.Looper;

import com.dw.mobile.YYHandler;
import com.dw.mobile.YYHandlerMgr;
import com.elretec.outlet.OutletEvents.BlobCountReply;
import com.elretec.outlet.OutletEvents.MediaReply;
import com.elretec.outlet.OutletEvents.TokenExpiredEvent;
import com.elretec.outlet.SvcMessage.ChannelStateEvent;
import com.elretec.outlet.SvcMessage.ServiceResultEvent;
import com.elretec.outlet.SvcMessage.ServiceStatusEvent;
import com.cynelix.core.auth.control.LoginToServiceControl;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.ISvcDataClient;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

// SVC给业务层的通知
public class SvcWatcher {
    /**
     * Last state seen by onChannelState. The value 2 stops the reconnect timer, and any other
     * value starts one.
     */
    public static int channelState;
    /**
     * Non-null only while a reconnect timer is running; the handler checks it so that at most one
     * timer exists at a time.
     */
    public static Disposable reconnectTimer;

    /**
     * Bound to the main looper. Each method's MessageHandler annotation gives the message id it
     * takes.
     */
    private static YYHandler handler = new YYHandler(Looper.getMainLooper()) {
        @YYHandler.MessageHandler(message = 1)
        public void onSvcData(ServiceResultEvent result) {
            // A null result is logged and dropped, so neither observer is called.
            if (result == null) {
                LogHelper.logInfo("SvcWatcher", "OnSvcData is null!");
                return;
            }
            // 按sid分发svc返回数据
            if (EntCoreManager.getInstance().getEntCoreV2Mapper().indexOfKey(result.sid) >= 0) {
                NotificationCenter.INSTANCE.getObserver(ISvcDataClient.class).onSvcDataNotify(result.sid, result.data);
            } else {
                NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceiveSvcData(result.sid, result.data);
            }
        }

        @YYHandler.MessageHandler(message = 2)
        public void onSubscribeRes(ServiceStatusEvent event) {
            LogHelper.logVerbose("SvcWatcher", "SvcEvent.ETSvcSubscribeRes mSuccessTypes " + event.successTypes + " mFailSvcTypes " + event.failSvcTypes);
        }

        @YYHandler.MessageHandler(message = 3)
        public void onChannelState(ChannelStateEvent event) {
            LogHelper.logVerbose("SvcWatcher", "onChannelState state:" + event.state);
            channelState = event.state;
            // Observers hear every state, including a repeated one, before the timer logic runs.
            NotificationCenter.INSTANCE.getObserver(ISvcDataClient.class).onSvcChannelState(event.state);

            // Any state other than 2 starts a timer that calls loginToService(true) every 10
            // seconds on the main thread, with the first tick after 10 seconds. State 2 disposes
            // the timer and nulls the field, so a later drop can start a fresh one.
            if (channelState != 2) {
                // The null check stops repeated non-2 states from stacking extra timers.
                if (reconnectTimer == null) {
                    LogHelper.logVerbose("SvcWatcher", "start try to connected");
                    reconnectTimer = io.reactivex.Observable.interval(10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The tick count is passed along but unused; each tick just retries
                            // the login.
                            reconnect((Long) o);
                        }

                        public void reconnect(Long tick) throws Exception {
                            LoginToServiceControl.INSTANCE.loginToService(true);
                        }
                    });
                }
            } else {
                // State 2 with no running timer does nothing beyond the notification above.
                if (reconnectTimer != null) {
                    LogHelper.logVerbose("SvcWatcher", "dispose try to connected");
                    reconnectTimer.dispose();
                    reconnectTimer = null;
                }
            }
        }

        @YYHandler.MessageHandler(message = 10019)
        public void onKickoff(final BlobCountReply reply) {
            LogHelper.logVerbose("SvcWatcher", "onKickoff:" + reply);
            // Passes the reply's data and flag through unchanged.
            KickoffNotifier.notifyKickoff(reply.data, reply.flag);
        }

        @YYHandler.MessageHandler(message = 110022)
        public void onWriteLog(MediaReply data) {
            LogHelper.logVerbose("SvcWatcher", data.log);
        }

        @YYHandler.MessageHandler(message = 110023)
        public void onTokenExpired(TokenExpiredEvent data) {
            LogHelper.logVerbose("SvcWatcher", "onTokenExpired:" + data);
            // Logs the event and hands it unchanged to the login control.
            LoginToServiceControl.INSTANCE.onTokenExpired(data);
        }
    };

    //用于业务注册
    public static void register(YYHandlerMgr registry) {
        // Calls remove before add on the given registry, so each register call ends with this same
        // handler added again.
        registry.remove(handler);
        registry.add(handler);
    }

}
