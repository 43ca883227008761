/*
 * Declares a reduced one-to-one chat callback set keyed by message id, adding an unread
 * notification at 80003. Some ids carry fewer arguments than in ImChatHandler: 41007 drops mid and
 * clientSeq, and 41009 and 41010 deliver only the message maps, without fromUid or msgSeq. Its
 * constructor, like those of the group handlers, is protected and passes null to ImHandler.
 */
package com.im.outlet.imchat;

import android.util.Pair;

import com.im.mobile.ImHandler;
import com.im.protocol.base.b;

import java.util.Map;

public abstract class ImChatHandlerVer2 extends ImHandler {

    /**
     * @param data 结果返回信息，RSPCODE_OUT_RANGE错误码对应的司机id
     */
    @MessageHandler(message=41007)
    public abstract void onSendChatMsgRes(long toUid, long seq, byte msgType, int result, String data);

    @MessageHandler(message=41018)
    public abstract void onSendImChatTimeout(long seq, long uid, long toUid);

    /**
     * Named for online receipt here, 41009 passes just the Long-keyed map of b.g values.
     */
    @MessageHandler(message=41009)
    public abstract void onReceiveOnlineImChatMsgRes(Map<Long, b.g> details);

    /**
     * @param msgAndSeq 拉取的msg和seq
     */
    @MessageHandler(message=41010)
    public abstract void onReceiveOfflineImChatMsgRes(Map<Long, b.g> details, Map<Long, Pair<Long, Long>> msgAndSeq);

    /**
     * From here through 41033, every callback has the same signature as the callback for that id
     * in ImChatHandler.
     */
    @MessageHandler(message=42031)
    public abstract void onMutualLoginSyncReadInfo(long fromUid, long toUid);

    @MessageHandler(message=41027)
    public abstract void onImChatStrangerTextType(Map<Long, Byte> detail);

    @MessageHandler(message=41028)
    public abstract void onImResetStrangerTextType(int msgType);

    @MessageHandler(message=41036)
    public abstract void onImRevertImMsgRes(long msgId, long fromUid, long toUid, int data);

    @MessageHandler(message=41040)
    public abstract void onImRevertImMsgNotify(long msgId, long fromUid, long toUid, int data);

    @MessageHandler(message=41029)
    public abstract void onImAnalyzerMsgAlert(byte msgType, long flag, long fromUid,
            long toUid, int msgId, String content, long timeStamp, long seq);

    @MessageHandler(message=41031)
    public abstract void onImMsgVerifyCaRes(long msgId, int result, Map<Integer, String> flag);

    @MessageHandler(message=41034)
    public abstract void onImGetKeFuStatusRes(long fromUid, long toUid, int status, Map<Integer, String> flag);

    @MessageHandler(message=41033)
    public abstract void onImAppForwardStatus(long result, long toUid, int status);

    /**
     * 80003 passes a single b.d detail with fromUid and result, where 80004 in GChatHandlerVer2
     * passes roomId, unReadCnt and seq as plain values.
     */
    @MessageHandler(message=80003)
    public abstract void onImUnReadMsgNotify(long fromUid, int result, b.d detail);

    /**
     * Protected, so only subclasses create instances, and passes null to ImHandler rather than a
     * Looper.
     */
    protected ImChatHandlerVer2() {
        super(null);
    }

}
