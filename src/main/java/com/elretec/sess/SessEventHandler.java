package com.elretec.sess;

import android.util.SparseArray;

import com.elretec.outlet.MicProtocol;
import com.elretec.outlet.SessProtocol;
import com.elretec.utils.Logger;

public class SessEventHandler {
    private SparseArray<Class<? extends SessProtocol.SessEventBase>> classMap = new SparseArray<Class<? extends SessProtocol.SessEventBase>>();

    SessionImpl listener;
    MicEventDispatcher micDispatcher;

    public SessEventHandler(SessionImpl listener) {
        this.listener = listener;
        this.micDispatcher = new MicEventDispatcher(listener);

        classMap.put(0x03, SessProtocol.SessEvent3.class);
        classMap.put(0x272e, SessProtocol.SessEvent10030.class);
        classMap.put(0x2716, SessProtocol.SessEvent10006.class);
        classMap.put(0x271b, SessProtocol.SessEvent10011.class);
        classMap.put(0x2723, SessProtocol.SessEvent10019.class);
        classMap.put(0x271c, SessProtocol.SessEvent10012.class);
        classMap.put(0x271d, SessProtocol.SessEvent10013.class);
        classMap.put(0x2730, SessProtocol.SessEvent10032.class);
        classMap.put(0x271f, SessProtocol.SessEvent10015.class);
        classMap.put(0x2721, SessProtocol.SessEvent10017.class);
        classMap.put(0x2722, SessProtocol.SessEvent10018.class);
        classMap.put(0x2738, SessProtocol.SessEvent10040.class);
        classMap.put(0x2739, SessProtocol.SessEvent10041.class);
        classMap.put(0x273a, SessProtocol.SessEvent10042.class);
        classMap.put(0x273b, SessProtocol.SessEvent10043.class);
        classMap.put(0x273c, SessProtocol.SessEvent10044.class);
        classMap.put(0x273d, SessProtocol.SessEvent10045.class);
        classMap.put(0x273e, SessProtocol.SessEvent10046.class);
        classMap.put(0x273f, SessProtocol.SessEvent10047.class);
        classMap.put(0x2740, SessProtocol.SessEvent10048.class);
        classMap.put(0x2741, SessProtocol.SessEvent10049.class);
        classMap.put(0x2742, SessProtocol.SessEvent10050.class);
        classMap.put(0x2743, SessProtocol.SessEvent10051.class);
        classMap.put(0x2744, SessProtocol.SessEvent10052.class);
        classMap.put(0x2745, SessProtocol.SessEvent10053.class);
        classMap.put(0x2746, SessProtocol.SessEvent10054.class);
        classMap.put(0x2749, SessProtocol.SessEvent10057.class);
        classMap.put(0x2747, SessProtocol.SessEvent10055.class);
        classMap.put(0x2748, SessProtocol.SessEvent10056.class);
        classMap.put(0x274a, SessProtocol.SessEvent10058.class);
        classMap.put(0x274b, SessProtocol.SessEvent10059.class);
        classMap.put(0x274c, SessProtocol.SessEvent10060.class);
        classMap.put(0x274d, SessProtocol.SessEvent10061.class);
        classMap.put(0x274e, SessProtocol.SessEvent10062.class);
        classMap.put(0x274f, SessProtocol.SessEvent10063.class);
        classMap.put(0x2750, SessProtocol.SessEvent10064.class);
        classMap.put(0x2751, SessProtocol.SessEvent10065.class);
        classMap.put(0x2752, SessProtocol.SessEvent10066.class);
        classMap.put(0x29, SessProtocol.SessEvent41.class);
        classMap.put(0x2724, SessProtocol.SessEvent10020.class);
    }

    public void routeEvent(int client, int type, byte[] msgData) {
        switch (type) {
            case 10001:
                handleJoinChannelRes(client, type, msgData);
                break;
            case 39:
                handleResponse(client, type, msgData);
                break;
            case 10031:
                handleStatus(client, type, msgData);
                break;
            case 10002:
                handleMicPayload(msgData);
                break;
            case 10014:
                handleUpdate(client, type, msgData);
                break;
            case 10016:
                handleNotify(client, type, msgData);
                break;
            default:
                dispatchByType(type, msgData);
        }
    }

    private void dispatchByType(int type, byte[] data) {
        try {
            Class<? extends SessProtocol.SessEventBase> headerClass = classMap.get(type);
            if (headerClass == null) {
                Logger.log("CoreLog", "SessEventHandler::onEvent, invalid type=" + type);
                return;
            }

            SessProtocol.SessEventBase event = headerClass.newInstance();
            event.unmarshall(data);
            listener.notifyEvent(event);
        } catch (InstantiationException e) {
            Logger.log("CoreLog", "SessEventHandler::onEvent, exception!!! type=" + type);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.log("CoreLog", "SessEventHandler::onEvent, exception!!! type=" + type);
            e.printStackTrace();
        }
    }

    public void handleJoinChannelRes(int client, int type, byte[] msgData) {
        SessProtocol.JoinChannelRes evt = new SessProtocol.JoinChannelRes();
        evt.unmarshall(msgData);

        String strContext = evt.getContext();
        Logger.log("CoreLog", "SessEventHandler::onJoinChannelRes, context=" + strContext);
        SessOpentracingHandler.getInstance().finishJoinChannelSpan(strContext);

        if (evt.success) {
            listener.setChannelIds(evt.channelId, evt.subChannelId);
            listener.updateChannelInfo(evt.channelInfo);
        }

        listener.notifyEvent(evt);
    }

    public void handleResponse(int client, int type, byte[] msgData) {
        SessProtocol.ResponseEvent evt = new SessProtocol.ResponseEvent();
        evt.unmarshall(msgData);

        if (evt.resCode == 200)
            listener.updateChannelInfo(evt.channelInfo);

        listener.notifyEvent(evt);
    }

    public void handleStatus(int client, int type, byte[] msgData) {
        SessProtocol.StatusEvent evt = new SessProtocol.StatusEvent();
        evt.unmarshall(msgData);
        listener.notifyEvent(evt);
    }

    public void handleMicPayload(byte[] msgData) {
        MicProtocol.RoomInfoBase evt = new MicProtocol.RoomInfoBase();
        evt.unmarshall(msgData);
        micDispatcher.dispatchMicEvent(evt.getInfoType(), msgData);
    }

    public void handleUpdate(int client, int type, byte[] msgData) {
        SessProtocol.UpdateEvent evt = new SessProtocol.UpdateEvent();
        evt.unmarshall(msgData);
        listener.updateChannelInfo(evt.channelInfo);
        listener.notifyEvent(evt);
    }

    public void handleNotify(int client, int type, byte[] msgData) {
        SessProtocol.NotifyEvent evt = new SessProtocol.NotifyEvent();
        evt.unmarshall(msgData);
        listener.notifyEvent(evt);
    }
}
