/*
 * Sends and receives one-to-one chat messages for the signed-in user and keeps each one as a
 * record in the local ObjectBox message box, keyed by a local sequence id from nextSeqId. Text
 * goes straight to the send queue. Image, voice and video content is first uploaded through
 * OssService, and the resulting remote name replaces the local path before the message is sent.
 * Queued messages are drained on the main-thread handler, with each post delayed relative to the
 * last send. After that, the uuid and result callbacks from the transport, or a 10-second timeout,
 * settle the final state. Incoming batches are checked for duplicates, stored per peer and
 * reported to IImChatNotify observers along with unread-count refreshes. Voice recording and
 * playback share the pluggable audioPlayer and the playingMsg and voiceRecording fields.
 */
package com.cynelix.core.im;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syroren.im.model.chat.Content;
import com.syroren.im.model.chat.Message;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.base.ObserverBase;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.db.DbManager;
import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.db.bean.ImChatMsg_;
import com.cynelix.core.db.bean.ImMsgType;
import com.cynelix.core.db.bean.ImServerSeqId;
import com.cynelix.core.im.api.IImChatApi;
import com.cynelix.core.im.CustomImMessages.VideoMessage;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.im.audio.IAudioRecordAndPlayer;
import com.cynelix.core.im.audio.NoOpAudioRecordAndPlayer;
import com.cynelix.core.im.nofity.IHummerChatNotify;
import com.cynelix.core.im.nofity.IImAuthNotify;
import com.cynelix.core.im.nofity.IImChatNotify;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.oss.OssService;
import com.cynelix.core.oss.UploadProgress;
import com.yy.common.http.HttpManager;
import com.yy.common.image.compress.ImageFileUtils;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.richtext.media.ImageFilter;
import com.yy.common.richtext.media.MediaFilter;
import com.yy.common.richtext.media.VoiceFilter;
import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.CommonFileUtils;
import com.yy.common.util.MediaUtils;
import com.yy.common.util.Md5Utils;
import com.yy.common.util.MimeUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Reached only through getInstance because the constructor is private. Observer methods tagged
 * with Observe receive IM login, send and receive events.
 */
public class ImChatCore extends ObserverBase implements IImChatApi {
    /**
     * Last local sequence id handed out, shared by every record this class creates. A value of 0
     * or below means it has not been seeded yet, so nextSeqId loads the largest stored id first.
     */
    private static volatile long lastSeqId;
    /**
     * Added to elapsedRealtime to produce a send time. While it is 0 or below, currentSendTime
     * uses the wall clock instead.
     */
    private static volatile long serverTimeOffset;

    /**
     * Holds the elapsedRealtime of the last dispatch from sendTask. It starts at 0, which makes
     * the first computed queue delay negative, so that task runs as soon as the main looper
     * reaches it.
     */
    private long lastSendTime;
    /**
     * Holds 0 until getLocalSession loads and bumps the persisted session number. After that it
     * stays fixed for the life of this instance.
     */
    private int localSession;

    /**
     * Cached server sequence pair for the current user. getServerSeqId reloads it when the cached
     * uid no longer matches the signed-in uid.
     */
    private ImServerSeqId serverSeqIdCache;
    /**
     * Per-peer timestamp threshold used by isAlreadyReceived. A missing entry reads as 0, meaning
     * not yet looked up, and -1 means a lookup found no earlier message. The map is cleared on
     * each IM login.
     */
    private LongSparseArray<Long> peerLastSeqs = new LongSparseArray<>();
    /**
     * Peers whose chat is currently marked read through confirmReadState(true). New messages from
     * these peers are stored as Read rather than NotRead, so they add nothing to unread counts.
     */
    private HashSet<Long> readBuddyIds = new HashSet<>();

    /**
     * Does nothing until setAudioRecordAndPlayer installs a real recorder and player. Both
     * recording and playback go through this one object.
     */
    private IAudioRecordAndPlayer audioPlayer = new NoOpAudioRecordAndPlayer();

    /**
     * Concurrent because sendMsg also runs from upload callbacks on RxJava io threads, while
     * sendTask polls the queue on the main thread.
     */
    private ConcurrentLinkedQueue<ImChatMsg> sendQueue = new ConcurrentLinkedQueue<>();
    /**
     * Pending timeout checks keyed by seqId, so a send result can find and cancel the matching
     * check.
     */
    private ConcurrentHashMap<Long, Runnable> timeoutTasks = new ConcurrentHashMap<>();
    private Handler mainHandler;
    /**
     * Each run dispatches exactly one queued message. The emptiness check is needed because
     * enqueueSend posts this same task once per message, so an earlier run may already have
     * drained the queue.
     */
    private Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            if (sendQueue.isEmpty()) {
                return;
            }
            ImChatMsg msg = sendQueue.poll();
            AthenaEventHandler.INSTANCE.sendImMessage(msg);
            // The message is marked Sending only after it is handed to AthenaEventHandler. The
            // timeout check later looks for exactly this state.
            msg.setMsgState(ImMsgState.Sending);
            updateMsg(msg);
            scheduleTimeoutCheck(msg);
            lastSendTime = SystemClock.elapsedRealtime();
            // Re-posts itself one second later while messages remain, which spaces out a burst of
            // queued sends.
            if (!sendQueue.isEmpty()) {
                mainHandler.postDelayed(this, 1000L);
            }
            //友盟统计
            switch (msg.msgType) {
                case Voice:
                    UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    break;
                case Video:
                    UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    break;
                case Image:
                    UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    break;
            }
        }
    };

    private ShortcutReplyManager shortcutReplyManager = new ShortcutReplyManager();

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and only once.
     */
    private static class SingletonHolder {
        public static ImChatCore instance = new ImChatCore();
    }

    public static IImChatApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Logging getLocalSession here also reads, increments and saves the session number during
     * construction. The handler is bound to the main looper, so sendTask, timeout checks and
     * recording-stop handling all run on the main thread.
     */
    private ImChatCore() {
        LogHelper.logVerbose("ImChatCore", "ImChatCore constructor " + getLocalSession());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Clearing the per-peer thresholds makes isAlreadyReceived reload them from the database for
     * whichever account has just logged in.
     */
    @Observe(cls = IImAuthNotify.class)
    public void onImLoginSucceed(long userId) {
        LogHelper.logVerbose("ImChatCore", "onImLoginSucceed() called with: userId = [" + userId + "], " + getServerSeqId());
        peerLastSeqs.clear();
    }

    /**
     * Links the local seqId to the uuid assigned by the transport, which onSendChatMsgRes later
     * uses to find the record. Events for a seqId that has no stored record are ignored.
     */
    @Observe(cls = IHummerChatNotify.class)
    public void onSendChatMsgInit(long seqId, String uuId) {
        ImChatMsg msg = findMsgBySeqId(seqId);
        LogHelper.logVerbose("ImChatCore", "onSendChatMsgInit() called with: seqId = [" + seqId + "], uuid = [" + uuId + "], " + msg);
        if (msg == null) {
            return;
        }
        msg.uuid = uuId;
        updateMsg(msg);
    }

    /**
     * Completes a send: looks the record up by uuid, replaces the local send time with the
     * reported one, stores Sent or SendFailed and passes the result on to IImChatNotify observers.
     */
    @Observe(cls = IHummerChatNotify.class)
    public void onSendChatMsgRes(String uuId, long sendTime, boolean isSuccess, int errCode, String errMsg) {
        ImChatMsg msg = findMsgByUuid(uuId);
        LogHelper.logVerbose("ImChatCore", "onSendChatMsgRes() called with: uuid = [" + uuId + "], timestamp = [" + sendTime + "], success = [" + isSuccess + "], code = [" + errCode + "], desc = [" + errMsg + "], " + msg);
        if (msg == null) {
            return;
        }
        // The timeout is cancelled before the state changes, so a late timeout cannot overwrite a
        // real result with SendFailed.
        cancelTimeoutCheck(msg.getSeqId());
        msg.setSendTime(sendTime);
        if (isSuccess) {
            msg.setMsgState(ImMsgState.Sent);
        } else {
            msg.setMsgState(ImMsgState.SendFailed);
        }
        updateMsg(msg);
        // A null error text is passed on as an empty string, so observers never receive null.
        NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatMsgRes(isSuccess, errCode, errMsg != null ? errMsg : "", msg);
    }

    /**
     * Converts a transport Message into an incoming record. Sender and receiver ids become peerUid
     * and myUid, and the content is flattened to text. A fresh local seqId puts incoming records
     * in the same key space as outgoing ones.
     */
    private ImChatMsg buildChatMsg(long peerUid, Message message) {
        ImChatMsg chatMsg = new ImChatMsg();
        chatMsg.isSend = false;
        chatMsg.uuid = message.getUuid();
        chatMsg.peerUid = message.getSender().getId();
        chatMsg.myUid = message.getReceiver().getId();
        chatMsg.msgText = Content.makeString(message.getContent());
        chatMsg.chatTextType = 10;
        chatMsg.setSeqId(nextSeqId());
        chatMsg.sendTime = message.getTimestamp();
        // The peerUid argument only decides between Read and NotRead. NotRead records are the ones
        // later counted as unread.
        if (!chatMsg.isSend) {
            if (readBuddyIds.contains(peerUid)) {
                chatMsg.msgState = ImMsgState.Read;
            } else {
                chatMsg.msgState = ImMsgState.NotRead;
            }
        } else {
            chatMsg.msgState = ImMsgState.Sent;
        }
        // Copies two optional extras, when present, into extMsg under integer keys. Absent extras
        // leave extMsg untouched.
        String message81 = message.getKvExtra().get("81");
        if (null != message81) {
            chatMsg.extMsg.put(81, message81);
        }
        String message73 = message.getKvExtra().get("73");
        if (null != message73) {
            chatMsg.extMsg.put(73, message73);
        }
        // Called last, because the message type is derived from msgText and extMsg set above.
        resolveMsgType(chatMsg);
        return chatMsg;
    }

    /**
     * Processes a received batch in three steps: skip duplicates, group new records by sender,
     * then store and announce each group. Contacts are saved per message as they are built. The
     * overall unread count is refreshed once at the end, and only if anything new arrived.
     */
    @Observe(cls = IHummerChatNotify.class)
    public void onReceiveChatMsgRes(List<Message> messageList) {
        LogHelper.logVerbose("ImChatCore", "onReceiveChatMsgRes() called with: messageList.size = [" + messageList.size() + "]");
        Map<Long, List<ImChatMsg>> dbSaveMsgMap = new HashMap<>();
        for (Message message : messageList) {
            if (isAlreadyReceived(message)) {
                LogHelper.logDebug("ImChatCore", "onReceiveChatMsgRes message received, " + message + "-" + message.getKvExtra() + ", local " + getServerSeqId() + ", "
                        + peerLastSeqs.get(message.getSender().getId()));
                continue;
            }
            long peerUid = message.getSender().getId();
            ImChatMsg chatMsg = buildChatMsg(peerUid, message);
            // Grouping lets each peer's records be stored with one put and announced with one
            // onReceiveChatMsgs call. For example, three messages from peer A and one from peer B
            // give two puts and two notifications.
            List<ImChatMsg> dbSaveMsgList = dbSaveMsgMap.get(peerUid);
            if (dbSaveMsgList == null) {
                dbSaveMsgList = new ArrayList<>();
                dbSaveMsgMap.put(peerUid, dbSaveMsgList);
            }
            dbSaveMsgList.add(chatMsg);
            // 添加到联系人中。
            ImUserCore.getInstance().saveContacts(chatMsg);
        }
        if (dbSaveMsgMap.size() > 0) {
            for (Map.Entry<Long, List<ImChatMsg>> entry : dbSaveMsgMap.entrySet()) {
                long buddyUid = entry.getKey();
                List<ImChatMsg> chatMsgList = entry.getValue();
                getChatMsgBox().put(chatMsgList);
                NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onReceiveChatMsgs(buddyUid, chatMsgList, false);
                // The per-peer unread count is refreshed after the records are stored, so the
                // query sees them.
                refreshUserNotReadCount(buddyUid);
            }
            refreshNotReadCount();
        }
    }

    /**
     * Uses one of two duplicate tests. If the extras carry both sequence keys, a non-negative
     * result from ImServerSeqId.compareSeqIds between the stored pair and the message's pair
     * counts as already received. Otherwise the message timestamp is compared with a per-peer
     * threshold loaded lazily from the newest stored incoming record.
     */
    private boolean isAlreadyReceived(Message message) {
        Map<String, String> kvExtra = message.getKvExtra();
        if (kvExtra != null && kvExtra.containsKey("FromIMSeqId") && kvExtra.containsKey("")) {
            long seqId = NumberParser.parseLong(kvExtra.get("FromIMSeqId"));
            long seqIdEx = NumberParser.parseLong(kvExtra.get(""));
            int diff = ImServerSeqId.compareSeqIds(getServerSeqId().seqId, getServerSeqId().seqIdEx, seqId, seqIdEx);
            return diff >= 0;
        } else {
            long peerUid = message.getSender().getId();
            // A default of 0 marks a peer not yet looked up, which triggers the one-time database
            // query below.
            long lastSeq = peerLastSeqs.get(peerUid, 0L);
            if (lastSeq == 0L) {
                // Picks the incoming record from this peer with the highest serverSeqId among
                // those with a non-empty extMsg. Its extra 10002 becomes the threshold, or -1 when
                // that extra does not parse.
                ImChatMsg msg = getChatMsgBox().query().equal(ImChatMsg_.isSend, false).equal(ImChatMsg_.myUid, getSelfUid()).equal(ImChatMsg_.peerUid, peerUid).notEqual(ImChatMsg_.extMsg, "").orderDesc(ImChatMsg_.serverSeqId).build().findFirst();
                if (msg != null) {
                    lastSeq = NumberParser.parseLongOrDefault(msg.extMsg.get(10002), -1L);
                    //防止没有的情况下拿不到会多次查询，后面再收到时因为消息时间是 > -1 所以可继续处理。
                    peerLastSeqs.put(peerUid, lastSeq);
                } else {
                    peerLastSeqs.put(peerUid, -1L);
                }
            }
            //如果本地会话的lastSeq>当前消息的seq,说明本地已经处理过该消息,判定为已送达
            if (lastSeq < message.getTimestamp()) {
                // The comparison is strict. With a threshold of 1700, a message stamped 1700 is
                // treated as received and one stamped 1701 as new.
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public ImChatMsg sendMsg(long anchorId, @NonNull String text) {
        return sendMsg(anchorId, text, null);
    }

    @Override
    public ImChatMsg sendMsg(long anchorId, @NonNull String text, @Nullable Map<Integer, String> extMsg) {
        ImChatMsg msg = new ImChatMsg(true, getSelfUid(), anchorId, text);
        msg.msgType = ImMsgType.Text;
        if (extMsg != null && extMsg.size() > 0) {
            msg.extMsg.putAll(extMsg);
        }
        return sendMsg(anchorId, msg);
    }

    @Override
    public ImChatMsg sendMsg(long anchorId, @NonNull ImChatMsg msg) {
        if (msg.getSeqId() == 0) {
            msg.setSeqId(nextSeqId());
        }
        msg.setSendTime(currentSendTime());
        msg.setLocalSession(getLocalSession());
        msg.setMsgState(ImMsgState.NotSend);
        enqueueSend(msg);
        updateMsg(msg);
        ImUserCore.getInstance().saveContacts(msg);
        NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendMsgCallBack(msg);
        return msg;
    }

    /**
     * 标记为新消息，重置seqid
     */
    @Override
    public void markAsNewMsg(ImChatMsg msg) {
        insertMsg(msg);
        msg.setSeqId(nextSeqId());
    }

    @Override
    public ImChatMsg sendImageMsg(long anchorId, @NonNull String imageUri) {
        ImChatMsg msg = new ImChatMsg(true, getSelfUid(), anchorId, ImageFilter.buildContent(imageUri));
        msg.setSeqId(nextSeqId());
        msg.setSendTime(currentSendTime());
        msg.setLocalSession(getLocalSession());
        msg.msgType = ImMsgType.Image;
        uploadImageMsg(anchorId, imageUri, msg);
        return msg;
    }

    @Override
    public ImChatMsg sendImageMsg(long anchorId, @NonNull ImChatMsg msg) {
        List<MediaFilter.MediaInfo> imageInfoList = ImageFilter.parseImages(msg.msgText);
        if (imageInfoList == null || imageInfoList.size() <= 0 || imageInfoList.get(0) == null) {
            msg.setMsgState(ImMsgState.NotSend);
            updateMsg(msg);
            return msg;
        }
        String imageUri = imageInfoList.get(0).content;
        if (MediaFilter.isUrl(imageUri)) {
            return sendMsg(anchorId, msg);
        }
        uploadImageMsg(anchorId, imageUri, msg);
        return msg;
    }

    /**
     * Subscribes to the upload, then marks the record Uploading. Both callbacks run on an io
     * thread, which is why sendMsg and its queue have to accept calls from off the main thread.
     */
    private void uploadImageMsg(long anchorId, String imageUri, ImChatMsg msg) {
        OssService.INSTANCE.uploadWithObjectKey(imageUri, buildFileName(imageUri))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((Consumer<String>) filename -> {
                    onImageUploaded(msg, anchorId, filename);
                }, throwable -> {
                    onImageUploadFailed(msg, throwable);
                });
        msg.setMsgState(ImMsgState.Uploading);
        updateMsg(msg);
    }

    /**
     * Swaps the local path for the uploaded name before sending, so receivers get the remote
     * reference. Errors are logged and rethrown to the RxJava subscriber.
     */
    private void onImageUploaded(ImChatMsg msg, long anchorId, String filename) throws Exception {
        try {
            msg.setMsgText(ImageFilter.buildContent(filename));
            sendMsg(anchorId, msg);
            NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatProgressUpdate(msg);
        } catch (Throwable e) {
            LogHelper.logError("ImChatCore", "onUploadSuccess parse error!", e);
            throw e;
        }
    }

    /**
     * Marks the record SendFailed and notifies observers. The throwable itself is not used.
     */
    private void onImageUploadFailed(ImChatMsg msg, Throwable throwable) throws Exception {
        msg.setMsgState(ImMsgState.SendFailed);
        updateMsg(msg);
        NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatProgressUpdate(msg);
    }

    /**
     * 第一次发送指定URI的视频
     */
    @Override
    public ImChatMsg sendVideoMsg(long anchorId, @NonNull String videoUri) {
        LogHelper.logVerbose("ImChatCore", "sendVideoMsg() called with: buddyUid = [" + anchorId + "], videoPath = [" + videoUri + "]");
        ImChatMsg msg = new ImChatMsg(true, getSelfUid(), anchorId, "");
        msg.setSeqId(nextSeqId());
        msg.setSendTime(currentSendTime());
        msg.setLocalSession(getLocalSession());
        msg.msgType = ImMsgType.Video;
        uploadVideoMsg(anchorId, videoUri, msg);
        return msg;
    }

    /**
     * IM 重新上传的视频
     */
    @Override
    public ImChatMsg sendVideoMsg(long anchorId, @NonNull ImChatMsg msg) {
        LogHelper.logVerbose("ImChatCore", "sendVideoMsg() called with: buddyUid = [" + anchorId + "], msg = [" + msg + "]");
        VideoMessage videoMessage = VideoMessage.VideoMessageCodec.parseVideo(msg);
        if (videoMessage != null) {
            uploadVideoMsg(anchorId, videoMessage.getVideoUrl(), msg);
        }
        return msg;
    }

    @SuppressLint("CheckResult")
    private void uploadVideoMsg(long anchorId, String videoUri, ImChatMsg msg) {
        VideoMessage video = VideoMessage.VideoMessageCodec.parseVideo(msg);
        if (video == null) {
            video = new VideoMessage();
            video.setVideoUrl(videoUri);
            video.setThumbUrl(videoUri);
            video.setDuration(MediaUtils.getMediaDuration(videoUri) / 1000);
            video.attachTo(msg);
        }
        final VideoMessage finalVideo = video;
        // A cover that is already a URL passes through unchanged. A cover that is a video file, as
        // on a first send, is replaced by its first frame saved as a JPEG, and observers are told
        // of the new thumbnail before it is uploaded. If the frame cannot be read, the whole send
        // fails.
        io.reactivex.Observable<String> coverObs = io.reactivex.Observable.just(video.getThumbUrl())
                .flatMap((Function<String, ObservableSource<String>>) coverUri -> {
                    if (MediaFilter.isUrl(coverUri)) {
                        return io.reactivex.Observable.just(coverUri);
                    } else if (MimeUtils.isVideo(coverUri)) {
                        Bitmap firstFrame = MediaUtils.getVideoFirstFrame(coverUri);
                        if (firstFrame != null) {
                            // The current time in milliseconds plus a digest of the video path
                            // keeps repeated frame extractions from overwriting each other.
                            coverUri = BasicConfig.getInstance().getFileDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + Md5Utils.digestString(coverUri);
                            ImageFileUtils.saveBitmap(coverUri, firstFrame, Bitmap.CompressFormat.JPEG, 80, 1024 * 1024);
                            // 刷新封面
                            finalVideo.setThumbUrl(coverUri);
                            finalVideo.attachTo(msg);
                            NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onChatMsgChange(msg);
                        } else {
                            throw new IllegalStateException("getVideoFirstFrame error!");
                        }
                    }
                    // The cover upload fails if no result arrives within 10 seconds.
                    return OssService.INSTANCE.uploadWithObjectKey(coverUri, buildFileName(coverUri)).toObservable().timeout(10000, TimeUnit.MILLISECONDS)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // Video that is already at a URL is reused. Otherwise the upload reports progress, and the
        // 60-second timeout applies to each wait between progress events, not to the whole upload.
        io.reactivex.Observable<String> videoObs = io.reactivex.Observable.just(video.getVideoUrl())
                .flatMap((Function<String, ObservableSource<String>>) uri -> {
                    if (MediaFilter.isUrl(uri)) {
                        return io.reactivex.Observable.just(uri);
                    } else {
                        return OssService.INSTANCE.uploadWithProgress(uri, buildFileName(uri))
                                .timeout(60000, TimeUnit.MILLISECONDS)
                                .filter((Predicate<UploadProgress>) progress -> {
                                    msg.prepareProgress = progress.getPercent();
                                    NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatProgressUpdate(msg);
                                    return progress.isComplete();
                                })
                                .map((Function<UploadProgress, String>) UploadProgress::getUrl);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // Both upload results are written into the shared description before it is attached to the
        // message and sent.
        io.reactivex.Observable.zip(coverObs, videoObs, (coverUrl, videoUrl) -> {
            finalVideo.setThumbUrl(coverUrl);
            finalVideo.setVideoUrl(videoUrl);
            return finalVideo;
        })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<VideoMessage>) video1 -> {
                    LogHelper.logVerbose("ImChatCore", "uploadAndSendVideo success. " + video1);
                    finalVideo.attachTo(msg);
                    sendMsg(anchorId, msg);
                    NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatProgressUpdate(msg);
                    NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onChatMsgChange(msg);
                }, (Consumer<Throwable>) err -> {
                    LogHelper.logError("ImChatCore", "uploadAndSendVideo error!", err);
                    msg.setMsgState(ImMsgState.SendFailed);
                    updateMsg(msg);
                    NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatProgressUpdate(msg);
                    NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onChatMsgChange(msg);
                });
        // Runs right after subscribing, while uploads proceed in the background, so the stored
        // record shows Uploading together with the current session.
        msg.setMsgState(ImMsgState.Uploading);
        msg.setLocalSession(getLocalSession());
        updateMsg(msg);
    }

    @Override
    public ImChatMsg startRecordVoiceMsg(long anchorId) {
        ImChatMsg msg = new ImChatMsg(true, getSelfUid(), anchorId, "");
        msg.setSeqId(nextSeqId());
        msg.setSendTime(currentSendTime());
        msg.setLocalSession(getLocalSession());
        msg.msgType = ImMsgType.Voice;
        String voicePath = buildVoicePath(msg);
        msg.msgText = VoiceFilter.toText(new VoiceFilter.VoiceInfo(0, voicePath, "", ""));
        startVoiceRecording(voicePath, msg);
        return msg;
    }

    @Override
    public ImChatMsg stopRecordVoiceMsg(long anchorId, boolean shouldSend) {
        return finishVoiceRecording(anchorId, shouldSend);
    }

    @Override
    public ImChatMsg sendVoiceMsg(long anchorId, @NonNull ImChatMsg msg) {
        VoiceFilter.VoiceInfo voiceInfo = VoiceFilter.parse(msg.msgText);
        if (voiceInfo.isUploaded()) {
            return sendMsg(msg.peerUid, msg);
        }
        return uploadVoiceMsg(anchorId, voiceInfo.path, voiceInfo.duration, msg);
    }

    /**
     * Replaces any previous recording holder. shouldSend starts out true, so a stop that does not
     * come through finishVoiceRecording leads to an upload.
     */
    private void startVoiceRecording(String voicePath, ImChatMsg msg) {
        voiceRecording = new ImChatVoiceMsg();
        voiceRecording.msg = msg;
        voiceRecording.audioPath = voicePath;
        audioPlayer.startRecording(voicePath, new IAudioRecordAndPlayer.RecordCallback() {
            private boolean stopped;

            @Override
            public void onStop(long millis) {
                LogHelper.logVerbose("ImChatCore", "recordVoice onStop " + millis);
                // The stopped flag makes sure repeated onStop callbacks lead to only one
                // handleStop.
                if (stopped) {
                    return;
                }
                stopped = true;
                mainHandler.post(() -> handleStop(millis));
            }

            // Runs on the main thread and reads the shared voiceRecording field as it stands at
            // that moment. When sending is cancelled, insertMsg removes the message from the box.
            // Otherwise the duration is rounded to the nearest second: 2600 ms gives 3100/1000 =
            // 3, and 2400 ms gives 2.
            private void handleStop(long millis) {
                if (voiceRecording != null && voiceRecording.msg != null) {
                    if (!voiceRecording.shouldSend) {
                        insertMsg(voiceRecording.msg);
                    } else {
                        uploadVoiceMsg(voiceRecording.msg.peerUid, voiceRecording.audioPath, (int) (500 + millis) / 1000, voiceRecording.msg);
                    }
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                LogHelper.logWarn("ImChatCore", "recordVoice onError", e);
                msg.setMsgState(ImMsgState.SendFailed);
                updateMsg(msg);
                NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatProgressUpdate(msg);
            }
        });
        // Set after the recorder has been started, and only on the in-memory object.
        msg.msgState = ImMsgState.Preparing;
    }

    private ImChatMsg finishVoiceRecording(long anchorId, boolean shouldSend) {
        ImChatMsg recordingMsg = null;
        // The uid and peer checks stop a call for another chat from changing the current
        // recording's shouldSend.
        if (voiceRecording != null && voiceRecording.msg != null && voiceRecording.msg.myUid == getSelfUid() && voiceRecording.msg.peerUid == anchorId) {
            recordingMsg = voiceRecording.msg;
            voiceRecording.shouldSend = shouldSend;
        }
        audioPlayer.stopRecording();
        return recordingMsg;
    }

    private ImChatMsg uploadVoiceMsg(long anchorId, String audioPath, int duration, ImChatMsg msg) {
        // Puts the local path and duration into the text before uploading. The Uploading state is
        // set on the object without being stored, and the message is returned while the upload is
        // still running.
        LogHelper.logVerbose("ImChatCore", "uploadAndSendVoice() called with: buddyUid = [" + anchorId + "], audioPath = [" + audioPath + "], msg = [" + msg + "]");
        msg.setMsgText(VoiceFilter.toText(new VoiceFilter.VoiceInfo(duration, audioPath, "", "")));
        OssService.INSTANCE.uploadWithObjectKey(audioPath, buildFileName(audioPath))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((Consumer<String>) filename -> {
                    onVoiceUploaded(msg, duration, filename);
                }, throwable -> {
                    onVoiceUploadFailed(msg, throwable);
                });
        msg.setMsgState(ImMsgState.Uploading);
        return msg;
    }

    /**
     * The text is rebuilt with the uploaded name and the same duration, then sent to the message's
     * own peerUid.
     */
    private void onVoiceUploaded(ImChatMsg msg, int duration, String filename) throws Exception {
        try {
            msg.setMsgText(VoiceFilter.toText(new VoiceFilter.VoiceInfo(duration, filename, "", "")));
            sendMsg(msg.peerUid, msg);
            NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatProgressUpdate(msg);
        } catch (Throwable e) {
            LogHelper.logError("ImChatCore", "onUploadSuccess parse error!", e);
            throw e;
        }
    }

    /**
     * Stores SendFailed and notifies observers, ignoring the throwable.
     */
    private void onVoiceUploadFailed(ImChatMsg msg, Throwable throwable) throws Exception {
        msg.setMsgState(ImMsgState.SendFailed);
        updateMsg(msg);
        NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatProgressUpdate(msg);
    }

    //播放语音
    private ImChatMsg playingMsg;

    @Override
    public boolean isVoicePlaying(ImChatMsg msg) {
        return playingMsg != null && playingMsg.getSeqId() == msg.getSeqId();
    }

    @Override
    @SuppressLint("CheckResult")
    public void playVoice(ImChatMsg msg) {
        LogHelper.logVerbose("ImChatCore", "playVoice: " + msg);
        if (playingMsg != null) {
            stopVoice();
        }
        if (ChannelCore.getInstance().getChannelState() != ChannelState.No_Channel && !MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) {
            LogHelper.logInfo("ImChatCore", "playVoice, leave channel first");
            ChannelCore.getInstance().leaveChannel();
        }
        VoiceFilter.VoiceInfo voice = VoiceFilter.parse(msg.msgText);
        msg.setMsgState(ImMsgState.ContentRead);
        updateMsg(msg);
        playingMsg = msg;
        NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onChatMsgChange(msg);
        io.reactivex.Observable.just(voice).flatMap((Function<VoiceFilter.VoiceInfo, ObservableSource<String>>) v -> {
                    if (v.isUploaded()) {
                        // Remote voice is cached in the files directory under a digest of its
                        // path. A cached file is reused only when it exists and is non-empty;
                        // otherwise it is downloaded again.
                        String filename = BasicConfig.getInstance().getFileDir().getAbsolutePath() + File.separator + Md5Utils.digestString(v.path) + "";
                        if (CommonFileUtils.exists(filename) && CommonFileUtils.getFileSize(filename) > 0) {
                            return io.reactivex.Observable.just(filename);
                        } else {
                            return HttpManager.getInstance().download(voice.path, filename);
                        }
                    } else {
                        return io.reactivex.Observable.just(v.path);
                    }
                })
                .filter((Predicate<String>) path -> isVoicePlaying(msg))
                .flatMap((Function<String, ObservableSource<Boolean>>) path -> internalPlayVoice(path))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doFinally(() -> {
                    if (isVoicePlaying(msg)) {
                        playingMsg = null;
                        NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onChatMsgChange(msg);
                    }
                })
                .subscribe((Consumer<Boolean>) aBoolean -> LogHelper.logVerbose("ImChatCore", "playVoice done, " + aBoolean),
                        (Consumer<Throwable>) throwable -> LogHelper.logError("ImChatCore", "playVoice error!", throwable));
    }

    @Override
    public void stopVoice() {
        LogHelper.logVerbose("ImChatCore", "stopVoice()");
        if (playingMsg != null) {
            internalStopVoice();
            ImChatMsg msg = playingMsg;
            playingMsg = null;
            NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onChatMsgChange(msg);
        }
    }

    /**
     * Rejects missing or empty files before playback starts. Player callbacks bridge into the
     * stream: onStop and onComplete both emit true and finish, and only onComplete also reports
     * the end to observers and clears playingMsg. Errors are wrapped in IllegalStateException.
     */
    private io.reactivex.Observable<Boolean> internalPlayVoice(String path) {
        LogHelper.logVerbose("ImChatCore", "internalPlayVoice: " + path);
        if (!CommonFileUtils.exists(path)) {
            return io.reactivex.Observable.error(new IllegalStateException("file not exist! " + path));
        }
        if (CommonFileUtils.getFileSize(path) <= 0) {
            return io.reactivex.Observable.error(new IllegalStateException("file is empty! " + path));
        }
        return io.reactivex.Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                    audioPlayer.startPlaying(path, new IAudioRecordAndPlayer.PlayCallback() {
                        @Override
                        public void onStop() {
                            LogHelper.logVerbose("ImChatCore", "playVoice OnStop");
                            e.onNext(true);
                            e.onComplete();
                        }

                        @Override
                        public void onComplete() {
                            LogHelper.logVerbose("ImChatCore", "playVoice onComplete");
                            NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onChatVoiceMsgPlayEnd(playingMsg);
                            playingMsg = null;
                            e.onNext(true);
                            e.onComplete();
                        }

                        @Override
                        public void onError(@NotNull Throwable e1) {
                            LogHelper.logInfo("ImChatCore", "playVoice onError");
                            e.onError(new IllegalStateException("OnAudioPlayError"));
                        }
                    });
                }
        ).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void internalStopVoice() {
        LogHelper.logVerbose("ImChatCore", "internalStopVoice");
        audioPlayer.stopPlaying();
    }

    /**
     * The delay is measured from the last send. With the last send at 10000 and the current time
     * at 10300, the task is posted after 700 ms; at 12000 the delay is -1000, and the task runs as
     * soon as the looper reaches it.
     */
    private void enqueueSend(ImChatMsg msg) {
        sendQueue.add(msg);
        long waitTimeout = lastSendTime + 1000 - SystemClock.elapsedRealtime();
        mainHandler.postDelayed(sendTask, waitTimeout);
    }

    /**
     * Captures the seqId and reloads the record when the check fires, so it acts on the stored
     * state. A message is only marked timed out if it is still Sending 10 seconds after dispatch.
     */
    private void scheduleTimeoutCheck(ImChatMsg msg) {
        final long seqId = msg.getSeqId();
        Runnable task = () -> {
            // The task removes its own map entry first, so a later cancel finds nothing to remove.
            timeoutTasks.remove(seqId);
            ImChatMsg realMsg = findMsgBySeqId(seqId);
            if (realMsg != null && realMsg.getMsgState() == ImMsgState.Sending) {
                LogHelper.logVerbose("ImChatCore", "timeout checked " + msg);
                markSendTimeout(realMsg);
            }
        };
        mainHandler.postDelayed(task, 10000L);
        timeoutTasks.put(seqId, task);
    }

    /**
     * A null lookup means the check already ran or was never scheduled, so there is nothing to
     * remove from the handler.
     */
    private void cancelTimeoutCheck(long seqId) {
        Runnable task = timeoutTasks.remove(seqId);
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
    }

    /**
     * Reports the timeout through the same onSendChatMsgRes callback as a real failure, with code
     * -1.
     */
    private void markSendTimeout(@io.reactivex.annotations.NonNull ImChatMsg msg1) {
        msg1.setMsgState(ImMsgState.SendFailed);
        updateMsg(msg1);
        NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onSendChatMsgRes(false, -1, "消息发送超时", msg1);
    }

    @Override
    public io.reactivex.Observable<ImChatMsg> queryLastMsg(long anchorId) {
        return io.reactivex.Observable.create((ObservableOnSubscribe<ImChatMsg>) e -> {
                    ImChatMsg msg = getChatMsgBox().query().equal(ImChatMsg_.myUid, getSelfUid()).equal(ImChatMsg_.peerUid, anchorId)
                            .orderDesc(ImChatMsg_.sendTime)
                            .orderDesc(ImChatMsg_.seqId)
                            .build().findFirst();
                    if (msg != null) {
                        e.onNext(msg);
                    }
                    e.onComplete();
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public io.reactivex.Observable<ImChatMsg> queryFirstNotResponseMsg(long anchorId) {
        // first find last send time
        return io.reactivex.Observable.create((ObservableOnSubscribe<Long>) e -> {
            ImChatMsg msg = getChatMsgBox().query().equal(ImChatMsg_.myUid, getSelfUid()).equal(ImChatMsg_.peerUid, anchorId).equal(ImChatMsg_.isSend, false)
                    .notEqual(ImChatMsg_.msgState, ImMsgState.Delete.getValue())
                    .orderDesc(ImChatMsg_.sendTime)
                    .orderDesc(ImChatMsg_.seqId)
                    .build().findFirst();
            if (msg != null) {
                e.onNext(msg.sendTime);
            } else {
                e.onNext(0L);
            }
            e.onComplete();
        }).flatMapMaybe((Function<Long, io.reactivex.MaybeSource<ImChatMsg>>) sendTime -> io.reactivex.Maybe.fromCallable(() -> {
            return getChatMsgBox().query().equal(ImChatMsg_.myUid, getSelfUid()).equal(ImChatMsg_.peerUid, anchorId).equal(ImChatMsg_.isSend, true).greater(ImChatMsg_.sendTime, sendTime)
                    .notEqual(ImChatMsg_.msgState, ImMsgState.Delete.getValue())
                    .order(ImChatMsg_.sendTime)
                    .order(ImChatMsg_.seqId)
                    .build().findFirst();
        })).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public io.reactivex.Observable<List<ImChatMsg>> queryMsg(long anchorId, long beforeTime, int limit) {
        return io.reactivex.Observable.create(
                (ObservableOnSubscribe<List<ImChatMsg>>) e -> {
                    e.onNext(getChatMsgBox().query().equal(ImChatMsg_.myUid, getSelfUid()).equal(ImChatMsg_.peerUid, anchorId).less(ImChatMsg_.sendTime, beforeTime)
                            .notEqual(ImChatMsg_.msgState, ImMsgState.Delete.getValue())
                            .orderDesc(ImChatMsg_.sendTime)
                            .orderDesc(ImChatMsg_.seqId)
                            .build().find(0L, limit));
                    e.onComplete();
                }
        ).map((Function<List<ImChatMsg>, List<ImChatMsg>>) query -> {
            Collections.reverse(query);
            return query;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public void confirmReadState(long anchorId, boolean read) {
        LogHelper.logVerbose("ImChatCore", "confirmReadState() called with: buddyUid = [" + anchorId + "], read = [" + read + "]");
        if (read) {
            readBuddyIds.add(anchorId);
            markReadUpTo(anchorId, getServerSeqId().getSeqId(), getServerSeqId().getSeqIdEx());
            if (ImUserCore.getInstance().confirmRead(anchorId)) {
                refreshUserNotReadCount(anchorId);
                refreshNotReadCount();
            }
            reportRead(anchorId);
        } else {
            readBuddyIds.remove(anchorId);
        }
    }

    private void reportRead(long anchorId) {
        AthenaEventHandler.INSTANCE.trackRead(anchorId);
    }

    @Override
    public void deleteChatMsg(long anchorId) {
        io.reactivex.Observable.create((ObservableOnSubscribe<List<ImChatMsg>>) e -> {
            e.onNext(getChatMsgBox().query().equal(ImChatMsg_.myUid, getSelfUid()).equal(ImChatMsg_.peerUid, anchorId).build().find());
            e.onComplete();
        }).map((Function<List<ImChatMsg>, List<ImChatMsg>>) msgs -> {
            for (ImChatMsg msg : msgs) {
                msg.setMsgState(ImMsgState.Delete);
            }
            return msgs;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(msgs -> {
                    getChatMsgBox().put(msgs);
                });
    }

    private void refreshNotReadCount() {
        ImUserCore.getInstance().queryNotReadMsgCount();
    }

    private void refreshUserNotReadCount(long anchorId) {
        ImUserCore.getInstance().queryUserNotReadMsgCount(anchorId);
    }

    private void markReadUpTo(long anchorId, long seqId, long seqIdEx) {
        // Only received NotRead records with serverSeqId strictly below the given seqId become
        // Read. The whole list is then stored with one put on an io thread.
        io.reactivex.Observable.create((ObservableOnSubscribe<List<ImChatMsg>>) e -> {
            e.onNext(getChatMsgBox().query().equal(ImChatMsg_.isSend, false).equal(ImChatMsg_.myUid, getSelfUid()).equal(ImChatMsg_.peerUid, anchorId)
                    .equal(ImChatMsg_.msgState, (long) ImMsgState.NotRead.getValue())
                    .less(ImChatMsg_.serverSeqId, seqId)
                    .build().find());
            e.onComplete();
        }).map((Function<List<ImChatMsg>, List<ImChatMsg>>) msgs -> {
            for (ImChatMsg msg : msgs) {
                msg.setMsgState(ImMsgState.Read);
            }
            return msgs;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(msgs -> {
                    getChatMsgBox().put(msgs);
                });
    }

    /**
     * put inserts the record or replaces the existing one with the same id.
     */
    private void updateMsg(ImChatMsg msg) {
        getChatMsgBox().put(msg);
    }

    /**
     * Removes the record from the box.
     */
    private void insertMsg(ImChatMsg msg) {
        getChatMsgBox().remove(msg);
    }

    /**
     * Uses seqId as the box id. Returns null when no record has that id.
     */
    private ImChatMsg findMsgBySeqId(long seqId) {
        return getChatMsgBox().get(seqId);
    }

    /**
     * Returns the first record with this uuid, or null if there is none.
     */
    private ImChatMsg findMsgByUuid(String uuid) {
        return getChatMsgBox().query().equal(ImChatMsg_.uuid, uuid).build().findFirst();
    }

    /**
     * Returns 0 when the current user has no records, so numbering starts at 1.
     */
    private long queryMaxSeqId() {
        ImChatMsg msg = getChatMsgBox().query().equal(ImChatMsg_.myUid, getSelfUid()).orderDesc(ImChatMsg_.seqId).build().findFirst();
        if (msg == null) {
            return 0;
        }
        return msg.getSeqId();
    }

    private io.objectbox.Box<ImChatMsg> getChatMsgBox() {
        return DbManager.getInstance().getChatMsgBox();
    }

    private io.objectbox.Box<ImServerSeqId> getServerSeqIdBox() {
        return DbManager.getInstance().getServerSeqIdBox();
    }

    /**
     * Reloads from the database only for a positive uid. If nothing is found, an in-memory pair
     * (uid, 0, 0) is used, and it is not written back here.
     */
    private ImServerSeqId getServerSeqId() {
        if (serverSeqIdCache == null || serverSeqIdCache.getMyUid() != getSelfUid()) {
            if (getSelfUid() > 0) {
                serverSeqIdCache = getServerSeqIdBox().get(getSelfUid());
            }
        }
        if (serverSeqIdCache == null) {
            serverSeqIdCache = new ImServerSeqId(getSelfUid(), 0, 0);
        }
        return serverSeqIdCache;
    }

    private long getSelfUid() {
        return AuthCoreImpl.getInstance().getUserId();
    }

    /**
     * Seeded lazily from the database. With 41 as the largest stored id, the calls return 42, then
     * 43, and so on.
     */
    private long nextSeqId() {
        if (lastSeqId <= 0) {
            lastSeqId = queryMaxSeqId();
        }
        lastSeqId += 1;
        return lastSeqId;
    }

    private long currentSendTime() {
        // Uses the wall clock until a positive offset exists, then the offset plus
        // elapsedRealtime.
        if (serverTimeOffset <= 0) {
            return System.currentTimeMillis();
        }
        return serverTimeOffset + SystemClock.elapsedRealtime();
    }

    @Override
    public int getLocalSession() {
        if (localSession == 0) {
            localSession = CommonPreferences.getInstance().getInt("pref_im_local_session", 1000);
            ++localSession;
            CommonPreferences.getInstance().putInt("pref_im_local_session", localSession);
        }
        return localSession;
    }

    private String buildVoicePath(ImChatMsg msg) {
        // Hashing the uids, seqId and current uptime gives each recording its own file name, with
        // no extension.
        return BasicConfig.getInstance().getFileDir().getAbsolutePath() + File.separator + Md5Utils.digestString(msg.myUid + "_" + msg.peerUid + "_" + msg.seqId + "_" + SystemClock.elapsedRealtime()) + "";
    }

    private String buildFileName(String fileUri) {
        // The object key has the form millis_digest.extension, so repeated uploads of the same
        // file get distinct keys.
        return System.currentTimeMillis() + "_" + Md5Utils.digestString(fileUri) + "." + CommonFileUtils.getExtension(fileUri);
    }

    /**
     * Tracks the recording in progress. shouldSend decides whether handleStop uploads the audio or
     * removes the message.
     */
    private class ImChatVoiceMsg {
        public ImChatMsg msg;
        public String audioPath;
        public boolean shouldSend = true;
        public long duration;

        @Override
        public String toString() {
            return "ImChatVoiceMsg{" +
                    "audioPath='" + audioPath + '\'' +
                    ", shouldSend=" + shouldSend +
                    ", duration=" + duration +
                    ", msg=" + msg +
                    '}';
        }
    }

    /**
     * The most recent recording. It is not cleared when a recording stops.
     */
    private ImChatVoiceMsg voiceRecording;

    @Override
    public ArrayList<String> getChannelFastChatStrings() {
        if (shortcutReplyManager == null) {
            return new ArrayList<String>() {{
                add("666666");
                add("");
                add("");
                add("哈哈哈哈");
                add("");
                add("");
            }};
        }
        return shortcutReplyManager.getShortCuts();
    }

    @Override
    public ImChatMsg localReply(boolean isSend, long anchorId, @NonNull String text, @Nullable Map<Integer, String> extMsg) {
        ImChatMsg msg = new ImChatMsg(isSend, getSelfUid(), anchorId, text);
        msg.extMsg = extMsg;
        msg.chatTextType = 2;
        msg.sendTime = currentSendTime();
        msg.msgState = ImMsgState.Read;
        msg.setSeqId(nextSeqId());
        resolveMsgType(msg);

        updateMsg(msg);
        List<ImChatMsg> dbSaveMsgList = new ArrayList<>();
        dbSaveMsgList.add(msg);
        ImUserCore.getInstance().saveContacts(msg);

        NotificationCenter.INSTANCE.getObserver(IImChatNotify.class).onReceiveChatMsgs(msg.peerUid, dbSaveMsgList, false);
        return msg;
    }

    /**
     * Checks image, then voice, then video, stopping at the first match. Anything else is Text.
     */
    private void resolveMsgType(ImChatMsg chatMsg) {
        if (ImageFilter.isImage(chatMsg.msgText)) {
            chatMsg.msgType = ImMsgType.Image;
        } else if (VoiceFilter.isVoice(chatMsg.msgText)) {
            chatMsg.msgType = ImMsgType.Voice;
        } else if (VideoMessage.VideoMessageCodec.isVideoMessage(chatMsg)) {
            chatMsg.msgType = ImMsgType.Video;
        } else {
            chatMsg.msgType = ImMsgType.Text;
        }
    }

    @Override
    public void setAudioRecordAndPlayer(@NotNull IAudioRecordAndPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }
}
