package com.syroren.im._internals.bridge.helper;

import com.syroren.im._internals.ChatServiceImpl;
import com.syroren.im._internals.bridge.marshall.Marshallable;
import com.syroren.im.model.chat.Content;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.MessageOptions;
import com.syroren.im.model.chat.PushContent;
import com.syroren.im.model.chat.contents.Text;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.User;
import com.syroren.im.model.message.BaseMessage;
import com.syroren.im.model.message.P2PMessageOptions;
import com.syroren.im.model.message.TextMessage;
import com.syroren.im.model.option.FetchStrategy;
import com.syroren.im.model.option.HummerOptions;

import java.util.Set;

/**
 * The requests sent to the native library: each has its event code and writes its fields in
 * the order of its constructor.
 */
public class HummerEvent {
    public static final int EVENT_LOG_TEXT = 100;
    public static final int EVENT_LOG_FILE_PATH = 101;
    public static final int EVENT_LOG_SET_LEVEL = 102;
    public static final int EVENT_LOG_DISABLE_CONSOLE = 103;
    public static final int EVENT_UPLOAD_LOG = 104;
    public static final int EVENT_SET_FETCH_STRATEGY = 105;
    public static final int EVENT_SENT_P2P_MESSAGE = 160;
    public static final int EVENT_FETCH_USER_ONLINE_STATUS = 161;
    public static final int EVENT_LOGIN = 200;
    public static final int EVENT_LOGOUT = 201;
    public static final int EVENT_REFRESH_TOKEN = 203;
    public static final int EVENT_REFRESH_BYTE_TOKEN = 206;
    public static final int EVENT_SEND_MESSAGE = 300;
    public static final int EVENT_SEND_MESSAGE_WITH_OPTIONS = 301;
    public static final int EVENT_REPORT_RETURN_CODE = 400;

    public abstract static class EventBase extends Marshallable {
        public int event;

        protected EventBase(int event) {
            this.event = event;
        }

        public int event() {
            return event;
        }

        void pushOptions(HummerOptions options) {
            pushBool(options != null && options.getIsDelegateMode());
            pushInt(options == null || options.getTokenType() == null ? 0 : options.getTokenType().getValue());
        }
    }

    public static class EventInitSdk extends EventBase {
        private final long appId;
        private final String tmpToken;
        private final boolean confidential;

        public EventInitSdk(long appId, String tmpToken, boolean confidential) {
            super(0);
            this.appId = appId;
            this.tmpToken = tmpToken;
            this.confidential = confidential;
        }

        @Override
        protected void marshall() {
            pushInt64(appId);
            pushString16(tmpToken);
            pushBool(confidential);
        }
    }

    public static class EventLoginByte extends EventBase {
        private final long requestId;
        private final long userId;
        private final String idToken;
        private final byte[] encryKey;
        private final HummerOptions options;

        public EventLoginByte(long requestId, long userId, String idToken, byte[] encryKey, HummerOptions options) {
            super(EVENT_LOGIN);
            this.requestId = requestId;
            this.userId = userId;
            this.idToken = idToken;
            this.encryKey = encryKey;
            this.options = options;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
            pushInt64(userId);
            pushString16(idToken);
            pushBytes32(encryKey);
            pushOptions(options);
        }
    }

    public static class EventLogout extends EventBase {
        private final long requestId;

        public EventLogout(long requestId) {
            super(EVENT_LOGOUT);
            this.requestId = requestId;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
        }
    }

    public static class EventRefreshToken extends EventBase {
        private final long requestId;
        private final String token;
        private final HummerOptions options;

        public EventRefreshToken(long requestId, String token, HummerOptions options) {
            super(EVENT_REFRESH_TOKEN);
            this.requestId = requestId;
            this.token = token;
            this.options = options;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
            pushString32(token);
            pushOptions(options);
        }
    }

    public static class EventRefreshByteToken extends EventBase {
        private final long requestId;
        private final byte[] token;
        private final HummerOptions options;

        public EventRefreshByteToken(long requestId, byte[] token, HummerOptions options) {
            super(EVENT_REFRESH_BYTE_TOKEN);
            this.requestId = requestId;
            this.token = token;
            this.options = options;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
            pushBytes32(token);
            pushOptions(options);
        }
    }

    public static class EventLogText extends EventBase {
        private final int type;
        private final int level;
        private final String tag;
        private final String file;
        private final String text;

        public EventLogText(int type, int level, String tag, String file, String text) {
            super(EVENT_LOG_TEXT);
            this.type = type;
            this.level = level;
            this.tag = tag;
            this.file = file;
            this.text = text;
        }

        @Override
        protected void marshall() {
            pushInt(type);
            pushInt(level);
            pushString16(tag);
            pushString16(file);
            pushString32(text);
        }
    }

    public static class EventLogFilePath extends EventBase {
        private final String path;

        public EventLogFilePath(String path) {
            super(EVENT_LOG_FILE_PATH);
            this.path = path;
        }

        @Override
        protected void marshall() {
            pushString16(path);
        }
    }

    public static class EventLogSetLevel extends EventBase {
        private final int level;

        public EventLogSetLevel(int level) {
            super(EVENT_LOG_SET_LEVEL);
            this.level = level;
        }

        @Override
        protected void marshall() {
            pushInt(level);
        }
    }

    public static class EventLogDisableConsole extends EventBase {
        private final boolean disable;

        public EventLogDisableConsole(boolean disable) {
            super(EVENT_LOG_DISABLE_CONSOLE);
            this.disable = disable;
        }

        @Override
        protected void marshall() {
            pushBool(disable);
        }
    }

    public static class EventUploadLog extends EventBase {
        private final String appKey;

        public EventUploadLog(String appKey) {
            super(EVENT_UPLOAD_LOG);
            this.appKey = appKey;
        }

        @Override
        protected void marshall() {
            pushString16(appKey);
        }
    }

    public static class EventSetFetchStrategy extends EventBase {
        private final FetchStrategy strategy;

        public EventSetFetchStrategy(FetchStrategy strategy) {
            super(EVENT_SET_FETCH_STRATEGY);
            this.strategy = strategy;
        }

        @Override
        protected void marshall() {
            pushInt(strategy.getValue());
        }
    }

    public static class EventSendMessage extends EventBase {
        private final long user;
        private final ChatServiceImpl.MessagePacket packet;

        public EventSendMessage(long user, ChatServiceImpl.MessagePacket packet) {
            super(EVENT_SEND_MESSAGE);
            this.user = user;
            this.packet = packet;
        }

        @Override
        protected void marshall() {
            pushInt64(user);
            pushString16(packet.uuid);
            pushInt(packet.type);
            pushBytes32(packet.data);
        }
    }

    /**
     * A chat message, in the layout the message notifications bring it back in.
     */
    public static class EventSendMessageWithOptions extends EventBase {
        private final long requestId;
        private final Message message;
        private final MessageOptions options;

        public EventSendMessageWithOptions(long requestId, Message message, MessageOptions options) {
            super(EVENT_SEND_MESSAGE_WITH_OPTIONS);
            this.requestId = requestId;
            this.message = message;
            this.options = options;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
            pushString16(message.getUuid());
            pushInt64(message.getTimestamp());
            pushString16(IDFactory.makeString(message.getSender()));
            pushString16(IDFactory.makeString(message.getReceiver()));
            pushString16(message.getAppExtra());
            pushMap(message.getKvExtra());
            Content content = message.getContent();
            pushInt(Content.getDataType(content));
            if (content instanceof Text) {
                pushString32(((Text) content).getText());
            } else {
                pushString32(Content.makeString(content));
            }
            pushBool(message.getStoreStrategy().isRemoteHistoryMessage());
            pushBool(message.getStoreStrategy().isLocalHistoryMessage());
            pushBool(message.getStoreStrategy().isLastMessage());
            pushBool(message.getStoreStrategy().isUnreadCount());
            PushContent push = message.getPushContent();
            pushString32(push == null ? "" : push.getTitle());
            pushString32(push == null ? "" : push.getContent());
            pushString32(push == null ? "" : push.getPayload());
            pushBytes32(push == null ? null : push.getExtra());
            pushBool(options == null || options.isOffline());
        }
    }

    public static class EventReportReturnCode extends EventBase {
        private final String uri;
        private final long time;
        private final int code;

        public EventReportReturnCode(String uri, long time, int code) {
            super(EVENT_REPORT_RETURN_CODE);
            this.uri = uri;
            this.time = time;
            this.code = code;
        }

        @Override
        protected void marshall() {
            pushString16(uri);
            pushInt64(time);
            pushInt(code);
        }
    }

    public static class EventSentP2PMessage extends EventBase {
        private final long requestId;
        private final User user;
        private final P2PMessageOptions options;
        private final BaseMessage message;

        public EventSentP2PMessage(long requestId, User user, P2PMessageOptions options, BaseMessage message) {
            super(EVENT_SENT_P2P_MESSAGE);
            this.requestId = requestId;
            this.user = user;
            this.options = options;
            this.message = message;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
            pushInt64(user.getId());
            pushBool(options != null && options.getOffline());
            pushString16(message.getUuid());
            pushInt(message.getType().getType());
            pushMap(message.getExtra());
            pushString32(message instanceof TextMessage ? ((TextMessage) message).getText() : "");
        }
    }

    public static class EventFetchUserOnlineStatus extends EventBase {
        private final long requestId;
        private final Set<User> users;

        public EventFetchUserOnlineStatus(long requestId, Set<User> users) {
            super(EVENT_FETCH_USER_ONLINE_STATUS);
            this.requestId = requestId;
            this.users = users;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
            pushInt(users.size());
            for (User user : users) {
                pushInt64(user.getId());
            }
        }
    }
}
