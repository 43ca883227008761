package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im.Error;
import com.syroren.im.ErrorEnum;
import com.syroren.im.HMR;
import com.syroren.im._internals.bridge.helper.HummerDispatch;
import com.syroren.im._internals.bridge.helper.HummerNative;
import com.syroren.im._internals.bridge.helper.HummerNotification;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.RequestIdBuilder;
import com.syroren.im._internals.utility.ServiceProvider;
import com.syroren.im.model.RequestId;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.MessageOptions;
import com.syroren.im.model.chat.states.Archived;
import com.syroren.im.model.chat.states.Failed;
import com.syroren.im.model.chat.states.Init;
import com.syroren.im.service.ChatService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Sends messages through the native library and hands its message notifications to the
 * listeners. A send completes when its message is archived (success) or has failed.
 */
public class ChatServiceImpl implements ChatService, ServiceProvider.Service, HummerNative.NotificationListener {
    private static final String TAG = "ChatServiceImpl";

    /**
     * A message as bytes for the older send of the native library.
     */
    public static class MessagePacket {
        public final String uuid;
        public final int type;
        public final byte[] data;

        public MessagePacket(String uuid, int type, byte[] data) {
            this.uuid = uuid;
            this.type = type;
            this.data = data;
        }
    }

    private final Map<RequestId, HMRCompletion> sending = new ConcurrentHashMap<>();
    private final CopyOnWriteArraySet<MessageServiceListener> listeners = new CopyOnWriteArraySet<>();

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
        for (Map.Entry<RequestId, HMRCompletion> e : sending.entrySet()) {
            CompletionUtils.dispatchFailure(sending.remove(e.getKey()), new Error(ErrorEnum.BAD_USER_ERROR, "Terminal by logout"));
        }
    }

    @Override
    public int serviceSort() {
        return 2;
    }

    @Override
    public void send(@NonNull Message message, HMR.Completion completion) {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        HMRCompletion hmrCompletion = new HMRCompletion(requestId, completion);
        if (HMR.getMe() == null || message.getReceiver() == null || message.getContent() == null) {
            CompletionUtils.dispatchFailure(hmrCompletion, new Error(ErrorEnum.INVALID_PARAMETER,
                    HMR.getMe() == null ? "Not logged in" : "Message without receiver or content"));
            return;
        }
        message.setSender(HMR.getMe());
        message.setTimestamp(System.currentTimeMillis());
        message.setState(new Init());
        sending.put(requestId, hmrCompletion);
        HummerNative.sendMessage(requestId.getId(), message, new MessageOptions());
    }

    @Override
    public void addMessageServiceListener(@NonNull MessageServiceListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeMessageServiceListener(@NonNull MessageServiceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void handleNotify(int notification, byte[] body) {
        try {
            switch (notification) {
                case HummerNotification.NOTIFY_ON_MESSAGE_STATE_UPDATED: {
                    HummerNotification.NotifyOnMessageStateUpdated n = new HummerNotification.NotifyOnMessageStateUpdated();
                    n.unmarshall(body);
                    onStateUpdated(n.get().getRequestId(), n.get().getMessage());
                    break;
                }
                case HummerNotification.NOTIFY_ON_MESSAGE_RECEIVED: {
                    HummerNotification.NotifyOnMessageReceived n = new HummerNotification.NotifyOnMessageReceived();
                    n.unmarshall(body);
                    final Message message = n.get().getMessage();
                    dispatch(new Visit() {
                        @Override
                        public void visit(MessageServiceListener l) {
                            l.onMessageReceived(message);
                        }
                    });
                    break;
                }
                case HummerNotification.NOTIFY_ON_MESSAGE_PREPARE_PROGRESS: {
                    HummerNotification.NotifyOnMessagePrepareProgress n = new HummerNotification.NotifyOnMessagePrepareProgress();
                    n.unmarshall(body);
                    final Message message = n.get().getMessage();
                    dispatch(new Visit() {
                        @Override
                        public void visit(MessageServiceListener l) {
                            l.onContentProgressUpdated(message);
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "handleNotify | type: " + notification + ", err: " + e.getMessage());
        }
    }

    private void onStateUpdated(long requestId, final Message message) {
        if (message.getState() instanceof Archived) {
            CompletionUtils.dispatchSuccess(sending.remove(new RequestId(requestId)));
        } else if (message.getState() instanceof Failed) {
            CompletionUtils.dispatchFailure(sending.remove(new RequestId(requestId)), ((Failed) message.getState()).error);
        }
        dispatch(new Visit() {
            @Override
            public void visit(MessageServiceListener l) {
                l.onMessageStateUpdated(message);
            }
        });
    }

    private interface Visit {
        void visit(MessageServiceListener listener);
    }

    private void dispatch(final Visit visit) {
        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor() {
            @Override
            public void visit() {
                for (MessageServiceListener l : listeners) {
                    visit.visit(l);
                }
            }
        });
    }
}
