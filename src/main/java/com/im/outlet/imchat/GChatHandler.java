/*
 * Declares the group-chat callbacks a subclass must implement, each abstract method bound by
 * @MessageHandler to the numeric message id it handles. The class holds no state or logic of its
 * own; all behaviour comes from subclass bodies and from ImHandler. Two ids come in pairs: the
 * callback for 41039 takes the same arguments as the one for 41006 plus a Map<Integer, String> of
 * extras, and 41003 and 41038 both end with a b.c content but differ in their leading fields.
 */
package com.im.outlet.imchat;

import com.im.mobile.ImHandler;
import com.im.protocol.base.b;

import java.util.ArrayList;
import java.util.Map;

public abstract class GChatHandler extends ImHandler {

    /**
     * Only the result code reaches the subclass for 41014; no room or user id is passed with it.
     */
    @MessageHandler(message=41014)
    public abstract void onCheckTokenRes(int result);

    /**
     * The send result gives sendTime as a long, while received messages at 41006 and 41039 carry
     * an int sendTime.
     */
    @MessageHandler(message=41004)
    public abstract void onSendGChatMsgRes(int result, int roomId, long seq, int msgType, long sendTime);

    /**
     * The timeout identifies the message by clientSeq, where the result at 41004 gives seq
     * instead.
     */
    @MessageHandler(message=41005)
    public abstract void onSendGChatMsgTimeout(int roomId, int msgType, long clientSeq);

    @MessageHandler(message=41006)
    public abstract void onRecvGChatMsg(long msgId, int roomId,int fromUid, int msgType,
            int msgPrivilege,long seq, String topic, String content, int sendTime);

    @MessageHandler(message=41039)
    public abstract void onRecvGChatMsg2(long msgId, int roomId,int fromUid, int msgType,
            int msgPrivilege,long seq, String topic, String content, int sendTime, Map<Integer, String> extras);

    @MessageHandler(message=41003)
    public abstract void onGChatMutalLoginSyncMsg(int roomId, int fromUid, int authFlag, long seq,
            b.c content);

    @MessageHandler(message=41038)
    public abstract void onGChatMutalLoginSyncMsg2(int result, int roomId,
            int msgType, int flag, long seq, b.c content);

    @MessageHandler(message=41016)
    public abstract void onGChatMsgAuthRes(int roomId, int fromUid, int authFlag, int type);

    @MessageHandler(message=41017)
    public abstract void onGChatMsgBanRes(int result, int roomId, int authFlag);

    /**
     * @param result RRSPCODE_SUCCESS表示成功; RRSPCODE_EXCEPTION表示无此群或id解析到0
     */
    @MessageHandler(message=41011)
    public abstract void onGetGrpChatUnreadMsgCntByTimestampRes(int result, int roomId, int uid, int last, int readCount);

    /**
     * The unread-by-timestamp and history callbacks at 41012 and 41035 both deliver their messages
     * as an ArrayList of b.b_2.
     */
    @MessageHandler(message=41012)
    public abstract void onGetGrpChatUnreadMsgByTimestampRes(int result, int roomId, int uid, ArrayList<b.b_2> detail);

    /**
     * No result code or room id is passed for 41015; the whole answer is a map keyed by Integer.
     */
    @MessageHandler(message=41015)
    public abstract void onGetAllGroupMsgReadCntRes(Map<Integer, b.k> detail);

    @MessageHandler(message=41019)
    public abstract void onMutalLoginSyncGChatReadInfo(int uid, ArrayList<b.i> detail);

    @MessageHandler(message=41013)
    public abstract void onGrpChatMsgPopInfoRes(int result, int roomId, int uid, int msgPrivilege);

    @MessageHandler(message=41035)
    public abstract void onGetGrpChatHistoryMsgRes (int result, int roomId,
            int startSeq, int size, ArrayList<b.b_2> msgs);

    /**
     * The revert result at 41037 and the revert notify at 41041 share one signature.
     */
    @MessageHandler(message=41037)
    public abstract void onImRevertGrpMsgRes(long msgId, int roomId, int uid, long seq, int data);

    @MessageHandler(message=41041)
    public abstract void onImRevertGrpMsgNotify(long msgId, int roomId, int uid, long seq, int data);


    /**
     * The constructor is protected, so only subclasses create instances, and it passes null to
     * ImHandler where ImChatHandler passes a Looper.
     */
    protected GChatHandler() {
        super(null);
    }

}
