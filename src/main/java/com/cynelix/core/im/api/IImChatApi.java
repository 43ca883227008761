/*
 * Declares the chat side of the IM layer, where each conversation is named by one
 * friendOrChannelUid that may be a friend or a channel. Messages go out as text, image, voice or
 * video, and every send call returns an ImChatMsg. Voice is captured between startRecordVoiceMsg
 * and stopRecordVoiceMsg. History is read page by page through queryMsg with a maxId and a
 * pageSize, and the read methods hand back RxJava Observables instead of blocking.
 * setAudioRecordAndPlayer takes the IAudioRecordAndPlayer implementation used for recording and
 * playback.
 */
package com.cynelix.core.im.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.im.audio.IAudioRecordAndPlayer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IImChatApi {
    /**
     * 设置录音与播放实现
     */
    void setAudioRecordAndPlayer(@NonNull IAudioRecordAndPlayer impl);

    /**
     * 发送图片消息
     *
     * @param filePath 图片路径
     */
    ImChatMsg sendImageMsg(long friendOrChannelUid, @NonNull String filePath);

    /**
     * 发送图片消息
     */
    ImChatMsg sendImageMsg(long friendOrChannelUid, @NonNull ImChatMsg imChatMsg);

    /**
     * 发送语音消息
     */
    ImChatMsg sendVoiceMsg(long friendOrChannelUid, @NonNull ImChatMsg imChatMsg);
    /**
     * 开始录
     */
    ImChatMsg startRecordVoiceMsg(long friendOrChannelUid);
    /**
     * 结束录。
     *
     * @param needSend true; 需要发送，false：不需要发送。
     */
    ImChatMsg stopRecordVoiceMsg(long friendOrChannelUid, boolean needSend);

    /**
     * 发送文字消息
     */
    ImChatMsg sendMsg(long friendOrChannelUid, @NonNull String content, @Nullable Map<Integer, String> requestMap);
    /**
     * 发送文字消息
     */
    ImChatMsg sendMsg(long friendOrChannelUid, @NonNull String content);

    /**
     * 发送IM消息
     */
    ImChatMsg sendMsg(long friendOrChannelUid, @NonNull ImChatMsg imChatMsg);

    /**
     *
     * 本地发送消息
     *
     * @param isAdministor 是否为管理员；
     *  true为管理员，false为用户
     * @param friendOrChannelUid 用户id
     * @param content 发送文字内容
     */
    ImChatMsg localReply(boolean isAdministor,long friendOrChannelUid, @NonNull String content, @Nullable Map<Integer, String> requestMap);

    /**
     * 发送 视频聊天的消息
     */
    ImChatMsg sendVideoMsg(long friendOrChannelUid, @NonNull ImChatMsg imChatMsg);
    /**
     * 发送 视频聊天的消息
     */
    ImChatMsg sendVideoMsg(long friendOrChannelUid, @NonNull String content);

    /**
     * 查询消息
     *
     * @param maxId    最大消息id
     * @param pageSize 页大小
     */
    Observable<List<ImChatMsg>> queryMsg(long friendOrChannelUid, long maxId, int pageSize);

    /**
     * 查询最后一条消息
     */
    Observable<ImChatMsg> queryLastMsg(long friendOrChannelUid);

    /**
     * 查询第一条不是回复的消息
     */
    Observable<ImChatMsg> queryFirstNotResponseMsg(long friendOrChannelUid);

    /**
     * 播放语音
     */
    void playVoice(ImChatMsg imChatMsg);

    /**
     * Answers for one given message, so a caller passes the same ImChatMsg it handed to playVoice.
     */
    boolean isVoicePlaying(ImChatMsg imChatMsg);

    /**
     * Unlike playVoice and isVoicePlaying, it takes no message argument.
     */
    void stopVoice();

    /**
     * 标记一条消息为新消息
     */
    void markAsNewMsg(ImChatMsg imChatMsg);

    /**
     * 确认读取
     */
    void confirmReadState(long uid, boolean fromClient);

    /**
     * 获取会话id
     */
    int getLocalSession();

    /**
     * 获取快捷回复字符串
     */
    ArrayList<String> getChannelFastChatStrings();

    /**
     * 删除聊天记录
     */
    void deleteChatMsg(long uid);
}
