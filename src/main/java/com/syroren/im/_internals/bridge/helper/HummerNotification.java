/*
 * Defines the notification codes and the Java objects that native callbacks are turned into. Each
 * Notify* class is a Marshallable: its unmarshall calls super.unmarshall(body), pops fields in a
 * fixed order, builds a result object and stores it through setNotification, and callers then read
 * it with get(). NotifyOnMessage decodes a message layout that several notifications share. Its
 * subclasses first let it parse that layout, then pop their own trailing fields and wrap
 * getMessage() in their result type. The pop order therefore has to match the byte layout exactly,
 * since every pop continues from where the previous one stopped.
 */
package com.syroren.im._internals.bridge.helper;

import android.text.TextUtils;

import com.syroren.im._internals.bridge.marshall.Marshallable;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.message.TextMessageImpl;
import com.syroren.im.model.chat.AppContent;
import com.syroren.im.model.chat.Content;
import com.syroren.im.model.chat.ContentProgress;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.PushContent;
import com.syroren.im.model.chat.contents.Audio;
import com.syroren.im.model.chat.contents.CustomContent;
import com.syroren.im.model.chat.contents.Image;
import com.syroren.im.model.chat.contents.Text;
import com.syroren.im.model.chat.contents.Video;
import com.syroren.im.model.chat.store.MessageStoreStrategy;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.User;
import com.syroren.im.model.message.BaseMessage;
import com.syroren.im.model.message.MessageType;
import com.syroren.im.model.user.UserOnlineStatus;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HummerNotification {

    public static final int NOTIFY_HUMMER_STATE_CHANGED = 100;
    public static final int NOTIFY_HUMMER_KICKED = 101;
    public static final int NOTIFY_HUMMER_TOKEN_EXPIRED = 102;
    public static final int NOTIFY_HUMMER_LOGIN = 103;
    public static final int NOTIFY_HUMMER_REFRESH_TOKEN = 104;
    public static final int NOTIFY_HUMMER_LOGOUT = 105;
    public static final int NOTIFY_HUMMER_REFRESH_TOKEN_1 = 106;
    public static final int NOTIFY_HUMMER_TOKEN_WILL_EXPIRED = 107;
    /**
     * This is the code that HummerNative.notificationCallback hands to HummerEngine instead of to
     * the listeners.
     */
    public static final int NOTIFY_HUMMER_LOG_WITH_LEVEL = 108;

    public static final int NOTIFY_HUMMER_SEND_P2P_MESSAGE = 160;
    public static final int NOTIFY_HUMMER_FETCH_USER_ONLINE_STATUS = 161;

    public static final int NOTIFY_REPORT_INIT = 200;
    public static final int NOTIFY_REPORT_AREA = 201;
    public static final int NOTIFY_REPORT_METRICS_RETURN_CODE = 202;
    public static final int NOTIFY_REPORT = 203;


    public static final int NOTIFY_ON_SEND_MESSAGE = 301;
    public static final int NOTIFY_ON_BEFORE_SEND_MESSAGE = 302;
    public static final int NOTIFY_ON_AFTER_SEND_MESSAGE = 303;
    public static final int NOTIFY_ON_BEFORE_RECEIVE_MESSAGE = 304;
    public static final int NOTIFY_ON_AFTER_RECEIVE_MESSAGE = 305;
    public static final int NOTIFY_ON_UPDATE_MESSAGE_STATE = 306;
    public static final int NOTIFY_ON_MESSAGE_STATE_UPDATED = 307;
    public static final int NOTIFY_ON_MESSAGE_PREPARE_PROGRESS = 308;
    public static final int NOTIFY_ON_MESSAGE_RECEIVED = 309;
    public static final int NOTIFY_ON_P2P_MESSAGE_RECEIVED = 186;


    /**
     * get() returns null until a subclass's unmarshall calls setNotification. Every subclass shown
     * calls super.unmarshall before its first pop.
     */
    public static class NotifyBase<T> extends Marshallable {
        private T notification;

        public T get() {
            return notification;
        }

        public void setNotification(T notification) {
            this.notification = notification;
        }
    }

    /**
     * Holds the requestId/code/desc triple that NotifyBaseCallback decodes and that
     * OnFetchUserOnlineStatus extends. Unlike the value classes below it, it has setters.
     */
    public static class BaseCallback {
        private long requestId;
        private int code;
        private String desc;

        public BaseCallback(long requestId, int code, String desc) {
            this.requestId = requestId;
            this.code = code;
            this.desc = desc;
        }

        public long getRequestId() {
            return requestId;
        }

        public void setRequestId(long requestId) {
            this.requestId = requestId;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }


    }

    /**
     * This class and the holders after it up to Report are set once in their constructors and only
     * read afterwards. No decoding for them appears in this file.
     */
    public static class HummerStateChanged {
        private int oldState;
        private int newState;
        private String reason;

        public HummerStateChanged(int oldState, int newState, String reason) {
            this.oldState = oldState;
            this.newState = newState;
            this.reason = reason;
        }

        public int getOldState() {
            return oldState;
        }

        public int getNewState() {
            return newState;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class HummerLogCallback {
        private int level;
        private String log;

        public HummerLogCallback(int level, String log) {
            this.level = level;
            this.log = log;
        }

        public int getLevel() {
            return level;
        }

        public String getLog() {
            return log;
        }
    }

    public static class HummerKicked {
        private int code;
        private String description;

        public HummerKicked(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class HummerLogin {
        private long requestId;
        private long userId;
        private int code;
        private String desc;

        public HummerLogin(long requestId, long userId, int code, String desc) {
            this.requestId = requestId;
            this.userId = userId;
            this.code = code;
            this.desc = desc;
        }

        public long getRequestId() {
            return requestId;
        }

        public long getUserId() {
            return userId;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class HummerRefreshToken {
        private long requestId;
        private int code;
        private String desc;

        public HummerRefreshToken(long requestId, int code, String desc) {
            this.requestId = requestId;
            this.code = code;
            this.desc = desc;
        }

        public long getRequestId() {
            return requestId;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

    }

    public static class HummerLogout {
        private long requestId;
        private int code;
        private String desc;

        public HummerLogout(long requestId, int code, String desc) {
            this.requestId = requestId;
            this.code = code;
            this.desc = desc;
        }

        public long getRequestId() {
            return requestId;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class ReportInit {
        private String appKey;
        private String version;
        private String from;

        public ReportInit(String appKey, String version, String from) {
            this.appKey = appKey;
            this.version = version;
            this.from = from;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getVersion() {
            return version;
        }

        public String getFrom() {
            return from;
        }
    }

    public static class ReportArea {
        private int area;

        public ReportArea(int area) {
            this.area = area;
        }

        public int getArea() {
            return area;
        }
    }

    public static class ReportMetricsReturnCode {
        private int scode;
        private String uri;
        private long timeConsumption;
        private String code;

        public ReportMetricsReturnCode(int scode, String uri, long timeConsumption, String code) {
            this.scode = scode;
            this.uri = uri;
            this.timeConsumption = timeConsumption;
            this.code = code;
        }

        public int getSCode() {
            return scode;
        }

        public String getUri() {
            return uri;
        }

        public long getTimeConsumption() {
            return timeConsumption;
        }

        public String getCode() {
            return code;
        }
    }

    public static class Report {
        private String type;
        private Map<String, String> data;

        public Report(String type, Map<String, String> data) {
            this.type = type;
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public Map<String, String> getData() {
            return data;
        }
    }

    /**
     * Only message is fixed at construction; msgType, userId, roomId and data each have a setter.
     */
    public static class OnMessage {
        private int msgType;
        private Message message;
        private long userId;
        private long roomId;
        private String data;

        public OnMessage(Message message, int msgType, long userId, long roomId, String data) {
            this.message = message;
            this.msgType = msgType;
            this.userId = userId;
            this.roomId = roomId;
            this.data = data;
        }

        public Message getMessage() {
            return message;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * The extraInfo map is stored as passed in, so later changes to that map show through
     * getExtraInfo.
     */
    public static class OnSendMessage {
        private long requestId;
        private int code;
        private String desc;
        private Map<String, String> extraInfo;
        private Message message;

        public OnSendMessage(long requestId, int code, String desc, Map<String, String> extraInfo, Message message) {
            this.requestId = requestId;
            this.code = code;
            this.desc = desc;
            this.extraInfo = extraInfo;
            this.message = message;
        }

        public long getRequestId() {
            return requestId;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public Message getMessage() {
            return message;
        }

        public Map<String, String> getExtraInfo() {
            return extraInfo;
        }
    }


    /**
     * Body layout: requestId (int64), code (int), desc (string), then a map from user id to status
     * int. Each entry becomes a UserOnlineStatus. For example, the entry 42 → 1 yields
     * UserOnlineStatus(new User(42), OnlineStatus.getOnlineStatus(1)).
     */
    public static class NotifyOnFetchUserOnlineStatus extends NotifyBase<OnFetchUserOnlineStatus> {
        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);

            long requestId = popInt64();
            int code = popInt();
            String desc = popString16UTF8();

            Map<Long, Integer> userOnlineStatusMap = popMap(Long.class, Integer.class);

            // Created with the map's size as its initial capacity, since it receives one element
            // per entry.
            Set<UserOnlineStatus> status = new HashSet<>(userOnlineStatusMap.size());
            for (Map.Entry<Long, Integer> entry : userOnlineStatusMap.entrySet()) {
                status.add(new UserOnlineStatus(new User(entry.getKey()),
                        UserOnlineStatus.OnlineStatus.getOnlineStatus(entry.getValue())));
            }

            setNotification(new OnFetchUserOnlineStatus(requestId, code, desc, status));
        }
    }

    public static class OnFetchUserOnlineStatus extends BaseCallback {
        private Set<UserOnlineStatus> status;

        public OnFetchUserOnlineStatus(long requestId, int code, String desc, Set<UserOnlineStatus> status) {
            super(requestId, code, desc);
            this.status = status;
        }

        public Set<UserOnlineStatus> getStatus() {
            return status;
        }
    }

    /**
     * Body layout: sender id, uuid, receivedTime, msgType and an extra map, followed by a message
     * body that is read only for text. For any other msgType nothing more is popped and the
     * notification carries a User with a null message.
     */
    public static class NotifyOnP2PMessageReceived extends NotifyBase<OnP2PMessageReceived> {
        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            long from = popInt64();
            String uuid = popString16UTF8();
            long receivedTime = popInt64();
            int msgType = popInt();
            Map<String, String> extra = popMap(String.class, String.class);

            BaseMessage message = null;

            // The text body is read with popString32 using the utf-8 charset, and becomes a
            // TextMessageImpl that keeps the uuid and receivedTime.
            if (msgType == MessageType.TEXT.getType()) {
                String msgContent = popString32("utf-8");
                message = new TextMessageImpl(uuid, receivedTime, msgContent);
            }

            // Extras are attached only when a message was built, so they are dropped for non-text
            // types.
            if (message != null) {
                message.setExtra(extra);
            }

            setNotification(new OnP2PMessageReceived(new User(from), message));
        }
    }

    public static class OnP2PMessageReceived {
        private User user;
        private BaseMessage baseMessage;

        public OnP2PMessageReceived(User user, BaseMessage baseMessage) {
            this.user = user;
            this.baseMessage = baseMessage;
        }

        public User getUser() {
            return this.user;
        }

        public BaseMessage getBaseMessage() {
            return this.baseMessage;
        }
    }

    /**
     * The body is exactly the shared message layout. No trailing fields follow it.
     */
    public static class NotifyOnMessageReceived extends NotifyOnMessage<OnMessageReceived> {
        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);
            setNotification(new OnMessageReceived(getMessage()));
        }
    }

    public static class OnMessageReceived {
        private final Message message;

        public OnMessageReceived(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }

    }

    /**
     * requestId comes after the shared message fields, so it can only be popped once
     * super.unmarshall has consumed them.
     */
    public static class NotifyOnMessageStateUpdated extends NotifyOnMessage<OnMessageStateUpdated> {
        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            long requestId = popInt64();
            setNotification(new OnMessageStateUpdated(requestId, getMessage()));
        }
    }

    public static class OnMessageStateUpdated {
        private final long requestId;
        private final Message message;

        public OnMessageStateUpdated(long requestId, Message message) {
            this.requestId = requestId;
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }

        public long getRequestId() {
            return requestId;
        }
    }


    /**
     * Parses the shared message layout into a Message but never calls setNotification itself. Used
     * on its own, get() stays null and only getMessage() holds the result.
     */
    @SuppressWarnings("TypeParameterHidesVisibleType")
    public static class NotifyOnMessage<T> extends NotifyBase<T> {
        private Message message;

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            // Read order is: state block (state, int extra, string extra, map extra), uuid,
            // timestamp, sender, receiver, appExtra, kvExtra, content, store flags, push fields.
            int state = popInt();
            int stateExtraInt = popInt();
            String stateExtraStr = popString16UTF8();
            Map<String, String> stateExtraMap = popMap(String.class, String.class);
            String uuid = popString16UTF8();
            long timestamp = popInt64();
            String sender = popString16UTF8();
            String receiver = popString16UTF8();
            String appExtra = popString16UTF8();
            Map<String, String> kvExtra = popMap(String.class, String.class);

            // For an unrecognized type such as 2 or 6, an error is logged, no content bytes are
            // popped and content stays null. The store flags are then read from the next position.
            Content content = null;
            {
                // type codes: 0 text, 1 image, 3 audio, 4 video, 5 custom, 10000+ app-defined
                int msgType = popInt();
                if (msgType == 0) {
                    String text = popString32("UTF-8");
                    content = new Text(text);
                } else if (msgType == 1) {
                    String url = popString16UTF8();
                    String thumbUrl = popString16UTF8();
                    int width = popInt();
                    int height = popInt();
                    // The image wire order is url, thumbUrl, width, height. The thumbnail is set
                    // after creation because create takes no thumbnail.
                    Image imageContent = Image.create(url, width, height);
                    imageContent.setThumbUrl(thumbUrl);
                    content = imageContent;
                } else if (msgType == 3) {

                    String url = popString16UTF8();
                    int duration = popInt();

                    content = Audio.create(url, duration);
                } else if (msgType == 4) {

                    String url = popString16UTF8();
                    // Video reads height before width, both for the video and for its cover, which
                    // is the reverse of the image order. coverUrl goes into create, while
                    // coverThumbUrl, read before it, is set afterwards.
                    int height = popInt();
                    int width = popInt();
                    int fileSize = popInt();
                    int duration = popInt();
                    String coverThumbUrl = popString16UTF8();
                    String coverUrl = popString16UTF8();
                    int coverHeight = popInt();
                    int coverWidth = popInt();

                    Video videoContent = Video.create(url, height, width, fileSize, duration, coverUrl,
                            coverHeight, coverWidth);
                    videoContent.setCoverThumbUrl(coverThumbUrl);

                    content = videoContent;
                } else if (msgType == 5) {
                    // Both branches take a raw byte payload. App content keeps the type code
                    // itself, so type 10002 becomes AppContent(10002, bytes).
                    content = new CustomContent(popBytes32());
                } else if (msgType >= 10000) {
                    content = new AppContent(msgType, popBytes32());
                } else {
                    Log.e("HummerNotification", "msgType cannot parse, msgType: " + msgType);
                }
            }

            // The four flags are read in the order the MessageStoreStrategy constructor takes
            // them: retry, count, unreadCount, push.
            boolean retry = popBool();
            boolean count = popBool();
            boolean unreadCount = popBool();
            boolean push = popBool();
            MessageStoreStrategy storeStrategy = new MessageStoreStrategy(retry,
                    count, unreadCount, push);
            String pushTitle = popString32("UTF-8");
            String pushText = popString32("UTF-8");
            String pushPayload = popString32("UTF-8");
            byte[] pushExtra = popBytes32();

            // A PushContent is built only if some push field has data; TextUtils.isEmpty treats
            // null and "" alike. For example, empty title, text and payload with a zero-length
            // extra leave pushContent null.
            PushContent pushContent = null;
            if (!TextUtils.isEmpty(pushTitle) || !TextUtils.isEmpty(pushText)
                    || !TextUtils.isEmpty(pushPayload) || (pushExtra != null && pushExtra.length > 0)) {
                // The constructor takes extra before payload, although payload comes first on the
                // wire.
                pushContent =
                    new PushContent(pushTitle, pushText, pushExtra, pushPayload);
            }

            // The message is assembled only after every field has been popped. Sender and receiver
            // strings are converted to ids through IDFactory.makeId.
            Message message = new Message();

            message.setState(Message.buildSate(state, stateExtraInt, stateExtraStr, stateExtraMap));
            message.setUuid(uuid);
            message.setTimestamp(timestamp);
            message.setSender(IDFactory.makeId(sender));
            message.setReceiver(IDFactory.makeId(receiver));
            message.setAppExtra(appExtra);
            message.setKvExtra(kvExtra);
            message.setContent(content);
            message.setStoreStrategy(storeStrategy);
            message.setPushContent(pushContent);

            // Stored so that subclasses can fetch it with getMessage() right after
            // super.unmarshall returns.
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }

    }

    /**
     * Layout: the shared message fields, then requestId, progress and total, each an int64, in
     * that order.
     */
    public static class NotifyOnMessagePrepareProgress extends NotifyOnMessage<OnMessagePrepareProgress> {
        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            long requestId = popInt64();
            long progress = popInt64();
            long total = popInt64();

            setNotification(new OnMessagePrepareProgress(requestId, getMessage(), progress, total));
        }
    }

    public static class OnMessagePrepareProgress {
        private final long requestId;
        private final Message message;

        /**
         * The message must have content, because the progress is written onto
         * message.getContent(). That mutates the same Message that getMessage() returns. For
         * example, progress 512 with total 2048 attaches ContentProgress(512, 2048).
         */
        public OnMessagePrepareProgress(long requestId, Message message, long progress, long total) {
            this.requestId = requestId;
            ContentProgress contentProgress = new ContentProgress(progress, total);
            message.getContent().setProgress(contentProgress);
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }

        public long getRequestId() {
            return requestId;
        }
    }

    /**
     * Java evaluates constructor arguments left to right, so the three pops run in wire order:
     * requestId, then code, then desc.
     */
    public static class NotifyBaseCallback extends NotifyBase<BaseCallback> {
        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

            setNotification(
                new BaseCallback(
                    // param:requestId
                    popInt64(),
                    // param:code
                    popInt(),
                    // param:desc
                    popString16UTF8()
                ));
        }
    }

}
