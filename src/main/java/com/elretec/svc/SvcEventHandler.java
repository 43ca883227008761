/*
 * Turns service messages into typed events for the owning SvcService's watchers. dispatch picks
 * the decoder by message type: type 1 becomes a ServiceResultEvent, type 4 a ChannelStateEvent,
 * and any other type is looked up in typeMap. A type found in typeMap is instantiated by
 * reflection, unmarshalled from the bytes and passed to owner.notifyWatchers.
 */
package com.elretec.svc;

import android.util.SparseArray;

import com.elretec.outlet.SvcMessage;
import com.elretec.utils.Logger;

public class SvcEventHandler {
    /**
     * Maps types 2 and 5 to 10. Types 1 and 4 are handled by dispatch before this map is
     * consulted, and any other type, such as 3, finds no entry.
     */
    private SparseArray<Class<? extends SvcMessage.SvcMessageBase>> typeMap;
    SvcService owner;

    SvcEventHandler(SvcService owner) {
        this.owner = owner;
        // event type -> message class
        typeMap = new SparseArray<Class<? extends SvcMessage.SvcMessageBase>>();
        typeMap.put(2, SvcMessage.ServiceStatusEvent.class);
        typeMap.put(5, SvcMessage.ServiceDataEvent.class);
        typeMap.put(6, SvcMessage.ServiceAckEvent.class);
        typeMap.put(7, SvcMessage.ServiceNotifyEvent.class);
        typeMap.put(8, SvcMessage.ServiceQueryEvent.class);
        typeMap.put(9, SvcMessage.ServiceCloseEvent.class);
        typeMap.put(10, SvcMessage.ServiceInfoEvent.class);
    }

    void dispatch(int mclass, int type, byte[] msg) {
        switch (type) {
            case 1:
                dispatchResponse(mclass, type, msg);
                break;
            case 4:
                dispatchChannelState(mclass, type, msg);
                break;
            default:
                dispatchByType(type, msg);
                break;
        }
    }

    /**
     * An unmapped type is logged and dropped. Each mapped class needs an accessible no-argument
     * constructor; otherwise newInstance throws, and the message is logged and dropped without
     * notifying anyone.
     */
    private void dispatchByType(int type, byte[] msg){
        SvcMessage.SvcMessageBase evt;
        try {
            Class<? extends SvcMessage.SvcMessageBase> cls = typeMap.get(type);
            if(cls == null) {
                Logger.log("DemoSDK", "SvcEventHandler::onEvent, invalid type=" + type);
                return;
            }
            evt = cls.newInstance();
            evt.unmarshall(msg);
            owner.notifyWatchers(evt);
        } catch (InstantiationException e) {
            Logger.log("DemoSDK", "SvcEventHandler::onEvent, exception!!! type=" + type);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.log("DemoSDK", "SvcEventHandler::onEvent, exception!!! type=" + type);
            e.printStackTrace();
        }
    }

    void dispatchResponse(int mclass, int type, byte[] msg){
        SvcMessage.ServiceResultEvent rsp = new SvcMessage.ServiceResultEvent();
        rsp.unmarshall(msg);
        owner.notifyWatchers(rsp);
        int resultCode = rsp.resultCode;
    }

    void dispatchChannelState(int mclass, int type, byte[] msg){
        SvcMessage.ChannelStateEvent rsp = new SvcMessage.ChannelStateEvent();
        rsp.unmarshall(msg);
        // The decoded state is logged before watchers are notified.
        Logger.log("DemoSDK", "SvcEventHandler::onChannelState, state=" + rsp.state);
        owner.notifyWatchers(rsp);
    }

}
