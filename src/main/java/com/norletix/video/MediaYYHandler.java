/*
 * Receives login and session events dispatched by YYHandler according to the message ids in the
 * annotations. Each handler forwards its event unchanged to a single MediaEventListener and does
 * nothing else, so all real handling lives in the listener.
 */
package com.norletix.video;

import android.os.Looper;

import com.yy.mobile.YYHandler;
import com.bratevik.outlet.login.LoginNgResEvent;
import com.bratevik.outlet.login.LoginWanIpInfoEvent;
import com.bratevik.outlet.login.PingSdkResEvent;
import com.bratevik.outlet.login.ServiceTypeEvent;
import com.bratevik.outlet.login.TransmitDataEvent;
import com.bratevik.outlet.session.ChangeFolderResEvent;
import com.bratevik.outlet.session.ChannelRolersEvent;
import com.bratevik.outlet.session.JoinChannelResEvent;
import com.bratevik.outlet.session.KickOffInfoEvent;
import com.bratevik.outlet.session.RawProtoInfoEvent;
import com.bratevik.outlet.session.SessUInfoEvent;
import com.bratevik.outlet.session.TuoRenEvent;

/**
 * Media Handler
 */
public class MediaYYHandler extends YYHandler {

    /**
     * Set once in the constructor and never null-checked, so a null listener fails on the first
     * dispatched event.
     */
    private MediaEventListener listener;

    /**
     * The looper is handed straight to YYHandler. The listener is stored for every annotated
     * method below.
     */
    public MediaYYHandler(Looper mainLooper, MediaEventListener listener) {
        super(mainLooper);
        this.listener = listener;
    }

    /**
     * Every handler follows this pattern: the annotation's message id selects the method, and the
     * event object is passed through untouched.
     */
    @YYHandler.MessageHandler(message = 110015)
    public void onLoginWanIpInfo(LoginWanIpInfoEvent info) {
        listener.onLoginWanIpInfo(info);
    }

    @YYHandler.MessageHandler(message = 110016)
    public void onServiceType(ServiceTypeEvent info) {
        listener.onServiceType(info);
    }

    /**
     * Uses a five-digit id, unlike the six-digit login ids around it. The value is kept exactly as
     * written.
     */
    @YYHandler.MessageHandler(message = 10020)
    public void onTransmitData(TransmitDataEvent info) {
        listener.onTransmitData(info);
    }

    @YYHandler.MessageHandler(message = 110005)
    public void onPingSdkRes(PingSdkResEvent info) {
        listener.onPingSdkRes(info);
    }

    @YYHandler.MessageHandler(message = 110004)
    public void onLoginNGRes(LoginNgResEvent info) {
        listener.onLoginNGRes(info);
    }

    /**
     * The session-event handlers from here on forward their events the same way as the login
     * handlers above.
     */
    @YYHandler.MessageHandler(message = 20001)
    public void onJoinChannelRes(JoinChannelResEvent res) {
        listener.onJoinChannelRes(res);
    }

    @YYHandler.MessageHandler(message = 20039)
    public void onChangeFolderRes(ChangeFolderResEvent res) {
        listener.onChangeFolderRes(res);
    }

    @YYHandler.MessageHandler(message = 20014)
    public void onTuoRen(TuoRenEvent res) {
        listener.onTuoRen(res);
    }

    @YYHandler.MessageHandler(message = 20068)
    public void onGetRawProtoInfo(RawProtoInfoEvent res) {
        listener.onGetRawProtoInfo(res);
    }

    @YYHandler.MessageHandler(message = 20016)
    public void onSessKickOffInfo(KickOffInfoEvent res) {
        listener.onSessKickOffInfo(res);
    }

    @YYHandler.MessageHandler(message = 20012)
    public void onSessUInfo(SessUInfoEvent res) {
        listener.onSessUInfo(res);
    }

    /**
     * 返回频道用户名单
     */
    @YYHandler.MessageHandler(message = 20045)
    public void onChannelRolers(ChannelRolersEvent res) {
        // The role list event is forwarded as is, and the listener receives the full event object.
        listener.onChannelRolers(res);
    }
}
