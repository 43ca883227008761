/*
 * Declares a narrower set of group-chat callbacks keyed by message id, keeping only the 41039 and
 * 41038 forms of the receive and sync callbacks and adding an unread notification at 80004. Every
 * id it shares with GChatHandler is bound to a callback with an identical signature, so one
 * message id maps to the same argument list in both classes. It holds no state; subclasses supply
 * every body.
 */
package com.im.outlet.imchat;

import com.im.mobile.ImHandler;
import com.im.protocol.base.b;

import java.util.ArrayList;
import java.util.Map;

public abstract class GChatHandlerVer2 extends ImHandler {

    @MessageHandler(message=41004)
    public abstract void onSendGChatMsgRes(int result, int roomId, long seq, int msgType, long sendTime);

    @MessageHandler(message=41005)
    public abstract void onSendGChatMsgTimeout(int roomId, int msgType, long clientSeq);

    /**
     * Unlike GChatHandler there is no callback for 41006, so only the form with the extras map is
     * delivered here.
     */
    @MessageHandler(message=41039)
    public abstract void onRecvGChatMsg2(long msgId, int roomId,int fromUid, int msgType,
            int msgPrivilege,long seq, String topic, String content, int sendTime, Map<Integer, String> extras);

    @MessageHandler(message=41038)
    public abstract void onGChatMutalLoginSyncMsg2(int result, int roomId,
            int msgType, int flag, long seq, b.c content);

    @MessageHandler(message=41016)
    public abstract void onGChatMsgAuthRes(int roomId, int fromUid, int authFlag, int type);

    @MessageHandler(message=41017)
    public abstract void onGChatMsgBanRes(int result, int roomId, int authFlag);

    @MessageHandler(message=41019)
    public abstract void onMutalLoginSyncGChatReadInfo(int uid, ArrayList<b.i> detail);

    @MessageHandler(message=41035)
    public abstract void onGetGrpChatHistoryMsgRes (int result, int roomId,
            int startSeq, int size, ArrayList<b.b_2> msgs);

    @MessageHandler(message=41012)
    public abstract void onGetGrpChatUnreadMsgByTimestampRes(int result, int roomId, int uid, ArrayList<b.b_2> detail);

    @MessageHandler(message=41037)
    public abstract void onImRevertGrpMsgRes(long msgId, int roomId, int uid, long seq, int data);

    @MessageHandler(message=41041)
    public abstract void onImRevertGrpMsgNotify(long msgId, int roomId, int uid, long seq, int data);

    /**
     * 80004 lies outside the 41xxx range the other callbacks here use, and gives a result code,
     * roomId, unReadCnt and seq as plain values.
     */
    @MessageHandler(message=80004)
    public abstract void onImUnReadMsgNotify(int result, int roomId, int unReadCnt, long seq);

    /**
     * Protected and passes null to ImHandler, the same as GChatHandler.
     */
    protected GChatHandlerVer2() {
        super(null);
    }
}
