// Stand-in for the media SDK's listener of the signalling events its handler forwards; the SDK's native library is not loaded here.
package com.norletix.video;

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

public interface MediaEventListener {
    /** Whether the media SDK's native library is loaded: never, here. */
    static boolean isLoaded() {
        return false;
    }

    void onLoginWanIpInfo(LoginWanIpInfoEvent info);

    void onServiceType(ServiceTypeEvent info);

    void onTransmitData(TransmitDataEvent info);

    void onPingSdkRes(PingSdkResEvent info);

    void onLoginNGRes(LoginNgResEvent info);

    void onJoinChannelRes(JoinChannelResEvent res);

    void onChangeFolderRes(ChangeFolderResEvent res);

    void onTuoRen(TuoRenEvent res);

    void onGetRawProtoInfo(RawProtoInfoEvent res);

    void onSessKickOffInfo(KickOffInfoEvent res);

    void onSessUInfo(SessUInfoEvent res);

    void onChannelRolers(ChannelRolersEvent res);
}
