/*
 * Declares the one-to-one chat callbacks a subclass implements, each tied to a message id by
 * @MessageHandler, covering send results and timeouts, pulled and pushed messages, read-info sync,
 * message revert, stranger text types and a voice-chat exchange in the 431xx range. Unlike the
 * group handlers, user ids here are longs and the public constructor takes the Looper handed to
 * ImHandler. Login pulls come in pairs: 41010 and 41022 give msgAndSeq as Pair<Long, Long> values,
 * while 41023 and 41024 give b.h values under the same parameter name.
 */
package com.im.outlet.imchat;

import android.os.Looper;
import android.util.Pair;

import com.im.mobile.ImHandler;
import com.im.protocol.base.b;

import java.util.Collection;
import java.util.Map;

public abstract class ImChatHandler extends ImHandler {

    /**
     * @param data 结果返回信息，RSPCODE_OUT_RANGE错误码对应的司机id
     */
    @MessageHandler(message=41007)
    public abstract void onSendChatMsgRes(long toUid, long seq, byte msgType, int result, String data, long mid, long clientSeq);

    /**
     * The timeout carries seq and both uids but not the clientSeq that the send result at 41007
     * includes.
     */
    @MessageHandler(message=41018)
    public abstract void onSendImChatTimeout(long seq, long uid, long toUid);

    @MessageHandler(message=41009)
    public abstract void onPullImChatMsgRes(long fromUid, long msgSeq, Map<Long, b.g> details);

    /**
     * @param msgAndSeq 拉取的msg和seq
     */
    @MessageHandler(message=41010)
    public abstract void onPullLoginImChatMsgRes(long fromUid, long msgSeq, Map<Long, b.g> details, Map<Long, Pair<Long, Long>> msgAndSeq);

    /**
     * @param msgAndSeq 拉取的msg和seq
     */
    @MessageHandler(message=41023)
    public abstract void onPullLoginImChatMsgResV2(long fromUid, long msgSeq, Map<Long, b.g> details, Map<Long, b.h> msgAndSeq);

    /**
     * @param msgAndSeq 拉取的msg和seq
     */
    @MessageHandler(message=41022)
    public abstract void onPullLoginImChatAppMsgRes(long uid, long appId,
            Map<Long, b.g> details, Map<Long, Pair<Long, Long>> msgAndSeq);

    /**
     * @param msgAndSeq 拉取的msg和seq
     */
    @MessageHandler(message=41024)
    public abstract void onPullLoginImChatAppMsgResV2(long uid, long appId,
            Map<Long, b.g> details, Map<Long, b.h> msgAndSeq);

    /**
     * App message pulls key on appId where 41009 keys on fromUid; details is a Map<Long, b.g> in
     * both.
     */
    @MessageHandler(message=41021)
    public abstract void onPullImChatAppMsgRes(long appId, long seq, Map<Long, b.g> details);

    @MessageHandler(message=42031)
    public abstract void onMutualLoginSyncReadInfo(long fromUid, long toUid);

    /**
     * @param mid 消息竖线id
     */
    @MessageHandler(message=41008)
    public abstract void onNewMsgNotify(long pushUid, long mid);

    @MessageHandler(message=41020)
    public abstract void onNewMsgAndReadInfoNotify(long toUid, long toAppId, long mid, long seq);

    /**
     * History pulls deliver a Collection of b.e rather than the Long-keyed map of b.g used by the
     * other pull results, with count and seq alongside.
     */
    @MessageHandler(message=41025)
    public abstract void onPullImChatHistoryMsgRes(int count, long seq, Collection<b.e> detail);

    /**
     * 41027 delivers a map from Long ids to Byte text types, while the reset at 41028 carries one
     * int msgType.
     */
    @MessageHandler(message=41027)
    public abstract void onImChatStrangerTextType(Map<Long, Byte> detail);

    @MessageHandler(message=41028)
    public abstract void onImResetStrangerTextType(int msgType);

    /**
     * The revert result at 41036 and the revert notify at 41040 share one signature, so a subclass
     * can route both into one code path.
     */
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
     * Read info for peer messages arrives with a String localId and a long roomId, while the send
     * result at 43109 reports only roomId, fromUid and a boolean.
     */
    @MessageHandler(message=43110)
    public abstract void onImRecvPeerMsgReadInfo(String localId, long roomId,
            long msgType, long fromUid, long toUid, long flag);

    @MessageHandler(message=43109)
    public abstract void onImSendPeerMsgReadInfoRes(long roomId,
            long fromUid, boolean result);

    /**
     * The voice-chat callbacks fall into two groups: 43105 to 43108 each start with localId,
     * roomId and peerUid, while 43101 to 43104 each take a long result code, fromUid and a boolean
     * ack.
     */
    @MessageHandler(message=43105)
    public abstract void onImVoiceChatRecvInvite(String localId, long roomId,
            long peerUid);

    /**
     * Only 43107 and 43108 carry a channelId; the invite at 43105 and the ack at 43106 do not.
     */
    @MessageHandler(message=43107) 
    public abstract void onImVoiceChatRecvChannel(String localId, long roomId,
            long peerUid, long channelId);

    @MessageHandler(message=43106)
    public abstract void onImVoiceChatRecvAck(String localId, long roomId,
            long peerUid, boolean ack);

    @MessageHandler(message=43101)
    public abstract void onImVoiceChatInviteRes(long result,
            long fromUid, boolean ack);

    @MessageHandler(message=43102)
    public abstract void onImVoiceChatAckInviteRes(long result,
            long fromUid, boolean ack);

    @MessageHandler(message=43103)
    public abstract void onImVoiceChatSendChannelRes(long result,
            long fromUid, boolean ack);

    @MessageHandler(message=43104)
    public abstract void onImVoiceChatQuitRes(long result,
            long fromUid, boolean ack);

    @MessageHandler(message=43108)
    public abstract void onImVoiceChatRecvQuit(String localId, long roomId,
            long peerUid, long channelId);

    /**
     * Public, unlike the protected constructors of the other three handlers, and forwards the
     * caller's Looper to ImHandler unchanged.
     */
    public ImChatHandler(Looper looper) {
        super(looper);
    }

}
