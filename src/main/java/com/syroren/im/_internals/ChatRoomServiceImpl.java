package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im.Error;
import com.syroren.im.HMR;
import com.syroren.im._internals.bridge.helper.HummerDispatch;
import com.syroren.im._internals.bridge.helper.HummerEvent;
import com.syroren.im._internals.bridge.helper.HummerNative;
import com.syroren.im._internals.bridge.helper.HummerNotification;
import com.syroren.im._internals.bridge.marshall.Marshallable;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.HMRCompletionArg;
import com.syroren.im._internals.utility.RequestIdBuilder;
import com.syroren.im._internals.utility.ServiceProvider;
import com.syroren.im.chatroom.Challenges;
import com.syroren.im.chatroom.ChatRoomService;
import com.syroren.im.chatroom.model.kick.KickOutType;
import com.syroren.im.model.RequestId;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.fetch.FetchingParams;
import com.syroren.im.model.fetch.FetchingResult;
import com.syroren.im.model.id.ChatRoom;
import com.syroren.im.model.id.User;
import com.syroren.im.model.kick.KickOff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Chat rooms, kept by the native library. Requests carry their id and the room; replies come
 * under the request's code with the request id, result code and description first. Member events
 * come under one code with the room and the kind of event, then the event's fields.
 */
public class ChatRoomServiceImpl implements ChatRoomService, ServiceProvider.Service, HummerNative.NotificationListener {
    private static final String TAG = "ChatRoomServiceImpl";
    static final int SET_REGION = 190;
    static final int JOIN = 191;
    static final int LEAVE = 192;
    static final int DISMISS = 193;
    static final int FETCH_HISTORY = 194;
    static final int MEMBER_EVENT = 195;
    static final int FETCHED_MESSAGE = 196;

    private final Map<RequestId, Object> pending = new ConcurrentHashMap<>();
    private final Map<RequestId, List<Message>> fetched = new ConcurrentHashMap<>();
    private final CopyOnWriteArraySet<MemberListener> listeners = new CopyOnWriteArraySet<>();

    static final class Request extends HummerEvent.EventBase {
        private final long requestId;
        private final ChatRoom room;
        private final Map<String, String> props;
        private final int limit;
        private final String region;

        Request(int event, long requestId, ChatRoom room, Map<String, String> props, int limit, String region) {
            super(event);
            this.requestId = requestId;
            this.room = room;
            this.props = props;
            this.limit = limit;
            this.region = region;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
            pushInt64(room == null ? 0 : room.getId());
            pushMap(props);
            pushInt(limit);
            pushString16(region);
        }
    }

    @Override
    public void initService() {
        HummerNative.registerNotificationListener(this);
    }

    @Override
    public void openService(@NonNull HMRCompletion completion) {
        CompletionUtils.dispatchSuccess(completion);
    }

    @Override
    public void closeService() {
        pending.clear();
        fetched.clear();
    }

    @Override
    public int serviceSort() {
        return 3;
    }

    private RequestId send(int event, ChatRoom room, Map<String, String> props, int limit, String region, Object completion) {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        if (completion != null) {
            pending.put(requestId, completion);
        }
        HummerNative.sdkProcess(new Request(event, requestId.getId(), room, props, limit, region));
        return requestId;
    }

    @Override
    public void setRegion(String region) {
        send(SET_REGION, null, null, 0, region, null);
    }

    @Override
    public void join(@NonNull ChatRoom chatRoom, @NonNull Map<String, String> joinProps, @NonNull Challenges.JoiningCompletion completion) {
        send(JOIN, chatRoom, joinProps, 0, null, completion);
    }

    @Override
    public void leave(@NonNull ChatRoom chatRoom, HMR.Completion completion) {
        send(LEAVE, chatRoom, null, 0, null, new HMRCompletion(null, completion));
    }

    @Override
    public void dismissChatRoom(@NonNull ChatRoom chatRoom, HMR.Completion completion) {
        send(DISMISS, chatRoom, null, 0, null, new HMRCompletion(null, completion));
    }

    @Override
    public void fetchHistoryMessages(@NonNull ChatRoom chatRoom, @NonNull FetchingParams params, HMR.CompletionArg<FetchingResult> completion) {
        RequestId id = new RequestId(RequestIdBuilder.generateRequestId());
        fetched.put(id, new ArrayList<Message>());
        pending.put(id, new HMRCompletionArg<>(id, completion));
        HummerNative.sdkProcess(new Request(FETCH_HISTORY, id.getId(), chatRoom, null, params.getLimit(), null));
    }

    @Override
    public void addMemberListener(@NonNull MemberListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeMemberListener(@NonNull MemberListener listener) {
        listeners.remove(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleNotify(int notification, byte[] body) {
        try {
            if (notification == MEMBER_EVENT) {
                memberEvent(body);
            } else if (notification == FETCHED_MESSAGE && !fetched.isEmpty()) {
                HummerNotification.NotifyOnMessageStateUpdated n = new HummerNotification.NotifyOnMessageStateUpdated();
                n.unmarshall(body);
                List<Message> list = fetched.get(new RequestId(n.get().getRequestId()));
                if (list != null) {
                    list.add(n.get().getMessage());
                }
            } else if (notification >= JOIN && notification <= FETCH_HISTORY) {
                Marshallable reply = new Marshallable();
                reply.unmarshall(body);
                RequestId id = new RequestId(reply.popInt64());
                int code = reply.popInt();
                String desc = reply.popString16UTF8();
                Object completion = pending.remove(id);
                if (completion instanceof Challenges.JoiningCompletion) {
                    joined((Challenges.JoiningCompletion) completion, code, desc);
                } else if (completion instanceof HMRCompletion) {
                    HummerDispatch.dispatchCompletion((HMRCompletion) completion, code, desc);
                } else if (completion != null) {
                    boolean hasMore = reply.popBool();
                    List<Message> messages = fetched.remove(id);
                    HummerDispatch.dispatchCompletion((HMRCompletionArg<FetchingResult>) completion,
                            new FetchingResult(messages, hasMore), code, desc);
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "handleNotify | type: " + notification + ", err: " + e.getMessage());
        }
    }

    private void joined(final Challenges.JoiningCompletion completion, final int code, final String desc) {
        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor() {
            @Override
            public void visit() {
                if (code == 0) {
                    completion.onSucceed();
                } else {
                    completion.onFailure(new Error(code, desc));
                }
            }
        });
    }

    private static List<User> popUsers(Marshallable m) {
        List<User> users = new ArrayList<>();
        for (int i = m.popInt(); i > 0; i--) {
            users.add(new User(m.popInt64()));
        }
        return users;
    }

    /**
     * Kinds: 0 joined, 1 left, 2 left with type and reason, 3 count, 4 offline, 5 kicked with a
     * kick kind, 6 kicked with a reason, 7 user kicked, 8 muted, 9 unmuted, 10 role added,
     * 11 role removed, 12 user role set, 13 user role deleted, 14 info set, 15 info added or
     * updated, 16 info deleted.
     */
    private void memberEvent(byte[] body) {
        final Marshallable m = new Marshallable();
        m.unmarshall(body);
        final ChatRoom room = new ChatRoom(m.popInt64());
        final int kind = m.popInt();
        final List<User> users = kind <= 2 || kind == 5 || kind == 6 || kind == 8 || kind == 9 ? popUsers(m) : null;
        final User one = kind >= 5 ? new User(m.popInt64()) : null;
        final User two = kind >= 10 && kind <= 13 ? new User(m.popInt64()) : null;
        final int number = kind == 2 || kind == 3 || kind == 5 || kind == 7 ? m.popInt() : 0;
        final String text = kind == 2 || kind == 5 || kind == 6 || kind == 8 || kind == 9 || (kind >= 10 && kind <= 13)
                ? m.popString16UTF8() : null;
        final Map<String, String> map = kind == 7 || kind >= 14 ? m.<String, String>popMap(String.class, String.class)
                : new HashMap<String, String>();
        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor() {
            @Override
            public void visit() {
                for (MemberListener l : listeners) {
                    switch (kind) {
                        case 0: l.onMemberJoined(room, users); break;
                        case 1: l.onChatRoomMemberLeave(room, users); break;
                        case 2: l.onMemberLeaved(room, users, number, text); break;
                        case 3: l.onMemberCountChanged(room, number); break;
                        case 4: l.onChatRoomMemberOffline(room); break;
                        case 5:
                            l.onMemberKicked(room, one, users, new KickOff(
                                    KickOff.KickOffEnum.values()[number == 1 ? 1 : 0], text));
                            break;
                        case 6: l.onMemberKicked(room, one, users, text); break;
                        case 7: l.onUserKicked(room, one, KickOutType.from(number), map); break;
                        case 8: l.onMemberMuted(room, one, new LinkedHashSet<>(users), text); break;
                        case 9: l.onMemberUnmuted(room, one, new LinkedHashSet<>(users), text); break;
                        case 10: l.onRoleAdded(room, text, one, two); break;
                        case 11: l.onRoleRemoved(room, text, one, two); break;
                        case 12: l.onUserRoleSet(room, text, one, two); break;
                        case 13: l.onUserRoleDeleted(room, text, one, two); break;
                        case 14: l.onUserInfoSet(room, one, map); break;
                        case 15: l.onUserInfoAddedOrUpdated(room, one, map); break;
                        case 16: l.onUserInfoDeleted(room, one, map); break;
                        default: break;
                    }
                }
            }
        });
    }
}
