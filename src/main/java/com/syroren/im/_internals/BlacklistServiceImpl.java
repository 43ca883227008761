package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im.Error;
import com.syroren.im.ErrorEnum;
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
import com.syroren.im.model.RequestId;
import com.syroren.im.model.id.User;
import com.syroren.im.service.BlacklistService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The blacklist, kept by the native library: each request is answered under its own code with
 * the request id, result code and description first; changes arrive under one code with the user
 * and what happened (0 blocked, 1 unblocked, 2 blocked by, 3 unblocked by).
 */
public class BlacklistServiceImpl implements BlacklistService, ServiceProvider.Service, HummerNative.NotificationListener {
    private static final String TAG = "BlacklistServiceImpl";
    static final int LIST = 170;
    static final int IS_BLOCKED = 171;
    static final int BLOCK = 172;
    static final int UNBLOCK = 173;
    static final int CHANGED = 174;

    private final Map<RequestId, Object> pending = new ConcurrentHashMap<>();
    private final CopyOnWriteArraySet<BlacklistListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * A request with its id and, for the user requests, the user.
     */
    static final class Request extends HummerEvent.EventBase {
        private final long requestId;
        private final User user;

        Request(int event, long requestId, User user) {
            super(event);
            this.requestId = requestId;
            this.user = user;
        }

        @Override
        protected void marshall() {
            pushInt64(requestId);
            if (user != null) {
                pushInt64(user.getId());
            }
        }
    }

    /**
     * A reply: request id, code and description, then what the request asked for.
     */
    static final class Reply extends HummerNotification.NotifyBase<HummerNotification.BaseCallback> {
        private final int notification;
        final List<User> users = new ArrayList<>();
        boolean blocked;

        Reply(int notification) {
            this.notification = notification;
        }

        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);
            setNotification(new HummerNotification.BaseCallback(popInt64(), popInt(), popString16UTF8()));
            if (notification == LIST) {
                for (int i = popInt(); i > 0; i--) {
                    users.add(new User(popInt64()));
                }
            } else if (notification == IS_BLOCKED) {
                blocked = popBool();
            }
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
    }

    @Override
    public int serviceSort() {
        return 3;
    }

    private void send(int event, User user, Object completion) {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        pending.put(requestId, completion);
        HummerNative.sdkProcess(new Request(event, requestId.getId(), user));
    }

    private static boolean invalid(User user, Object completion) {
        if (user != null && user.getId() >= 0) {
            return false;
        }
        Error error = new Error(ErrorEnum.INVALID_PARAMETER, "Invalid Uid");
        if (completion instanceof HMRCompletion) {
            CompletionUtils.dispatchFailure((HMRCompletion) completion, error);
        } else {
            CompletionUtils.dispatchFailure((HMRCompletionArg<?>) completion, error);
        }
        return true;
    }

    @Override
    public void listBlacklist(HMR.CompletionArg<List<User>> completion) {
        send(LIST, null, new HMRCompletionArg<>(null, completion));
    }

    @Override
    public void isBlocked(@NonNull User user, HMR.CompletionArg<Boolean> completion) {
        HMRCompletionArg<Boolean> c = new HMRCompletionArg<>(null, completion);
        if (!invalid(user, c)) {
            send(IS_BLOCKED, user, c);
        }
    }

    @Override
    public void block(@NonNull User user, HMR.Completion completion) {
        HMRCompletion c = new HMRCompletion(null, completion);
        if (!invalid(user, c)) {
            send(BLOCK, user, c);
        }
    }

    @Override
    public void unblock(@NonNull User user, HMR.Completion completion) {
        HMRCompletion c = new HMRCompletion(null, completion);
        if (!invalid(user, c)) {
            send(UNBLOCK, user, c);
        }
    }

    @Override
    public void addListener(@NonNull BlacklistListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull BlacklistListener listener) {
        listeners.remove(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleNotify(int notification, byte[] body) {
        try {
            if (notification == CHANGED) {
                Marshallable change = new Marshallable();
                change.unmarshall(body);
                changed(new User(change.popInt64()), change.popInt());
                return;
            }
            if (notification < LIST || notification > UNBLOCK) {
                return;
            }
            Reply reply = new Reply(notification);
            reply.unmarshall(body);
            HummerNotification.BaseCallback result = reply.get();
            Object completion = pending.remove(new RequestId(result.getRequestId()));
            if (completion instanceof HMRCompletion) {
                HummerDispatch.dispatchCompletion((HMRCompletion) completion, result.getCode(), result.getDesc());
            } else if (notification == LIST && completion != null) {
                HummerDispatch.dispatchCompletion((HMRCompletionArg<List<User>>) completion, reply.users, result.getCode(), result.getDesc());
            } else if (completion != null) {
                HummerDispatch.dispatchCompletion((HMRCompletionArg<Boolean>) completion, reply.blocked, result.getCode(), result.getDesc());
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "handleNotify | type: " + notification + ", err: " + e.getMessage());
        }
    }

    private void changed(final User user, final int what) {
        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor() {
            @Override
            public void visit() {
                for (BlacklistListener l : listeners) {
                    if (what == 0) {
                        l.onBlockUser(user);
                    } else if (what == 1) {
                        l.onUnblockUser(user);
                    } else if (what == 2) {
                        l.onBlockedByUser(user);
                    } else if (what == 3) {
                        l.onUnblockedByUser(user);
                    }
                }
            }
        });
    }
}
