package com.syroren.im._internals;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.syroren.im.Error;
import com.syroren.im.ErrorEnum;
import com.syroren.im.HMR;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.shared.CodecManager;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.DispatchQueue;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.HMRCompletionArg;
import com.syroren.im._internals.utility.RequestIdBuilder;
import com.syroren.im._internals.utility.ServiceProvider;
import com.syroren.im.db.DBService;
import com.syroren.im.model.Chat;
import com.syroren.im.model.RequestId;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.store.FetchingClauses;
import com.syroren.im.model.chat.store.RemovingClauses;
import com.syroren.im.model.id.IDFactory;
import com.syroren.im.model.id.Identifiable;
import com.syroren.im.service.ChatService;
import com.syroren.im.service.ChatStoreService;

import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The local store of chats and their messages, over the store actions: chats are loaded when the
 * store opens and kept in memory; messages received through the chat service are stored when the
 * filter accepts them.
 */
public class ChatStoreServiceImpl implements ChatStoreService, ServiceProvider.Service, ChatService.MessageServiceListener {
    private static final String TAG = "ChatStoreServiceImpl";

    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final CopyOnWriteArraySet<ChatListener> chatListeners = new CopyOnWriteArraySet<>();
    private final Map<MessageListener, Identifiable> messageListeners = Collections.synchronizedMap(new LinkedHashMap<MessageListener, Identifiable>());
    private volatile Filter filter;

    @Override
    public void initService() {
        BeanConversation.codecs.register(BeanConversation.CODEC_TYPE_NAME, new CodecManager.Codec<String, Message>() {
            @Override
            public boolean accepts(Message message) {
                return message != null;
            }

            @Override
            public String encode(Message message) {
                BeanChatMessage b = BeanChatMessage.fromMessage(message);
                try {
                    return new JSONObject().put("id", b.id).put("sender", b.sender).put("receiver", b.receiver)
                            .put("timestamp", b.timestamp).put("state", b.state).put("appExtra", b.appExtra)
                            .put("kvExtra", b.kvExtra).put("push", b.pushContent).put("type", b.contentType)
                            .put("content", b.newContent).put("strategy", b.storeStrategy).toString();
                } catch (JSONException e) {
                    return "";
                }
            }

            @Override
            public Message decode(String data) {
                try {
                    JSONObject o = new JSONObject(data);
                    BeanChatMessage b = new BeanChatMessage();
                    b.id = o.getString("id");
                    b.sender = o.getString("sender");
                    b.receiver = o.getString("receiver");
                    b.timestamp = o.getLong("timestamp");
                    b.state = o.getString("state");
                    b.appExtra = o.optString("appExtra");
                    b.kvExtra = o.optString("kvExtra");
                    b.pushContent = o.optString("push");
                    b.contentType = o.getInt("type");
                    b.newContent = o.getString("content");
                    b.storeStrategy = o.optString("strategy");
                    return BeanChatMessage.toMessage(b);
                } catch (JSONException e) {
                    Log.e(TAG, "decode latest message: " + e.getMessage());
                    return null;
                }
            }
        });
    }

    @Override
    public void openService(@NonNull final HMRCompletion completion) {
        ChatService chatService = HMR.getService(ChatService.class);
        if (chatService != null) {
            chatService.addMessageServiceListener(this);
        }
        db().execute(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
                List<Chat> loaded;
                try {
                    loaded = BeanConversation.toConversations(
                            daoSet.<BeanConversation, String>create(null, BeanConversation.class).queryForAll());
                } catch (SQLException e) {
                    Log.e(TAG, "load chats failed: " + e.getMessage());
                    CompletionUtils.dispatchFailure(completion, new Error(ErrorEnum.IO_EXCEPTION, e.getMessage()));
                    return;
                }
                synchronized (chats) {
                    chats.clear();
                    for (Chat chat : loaded) {
                        chats.put(IDFactory.makeString(chat.getTarget()), chat);
                    }
                }
                CompletionUtils.dispatchSuccess(completion);
            }
        });
    }

    @Override
    public void closeService() {
        ChatService chatService = HMR.getService(ChatService.class);
        if (chatService != null) {
            chatService.removeMessageServiceListener(this);
        }
        synchronized (chats) {
            chats.clear();
        }
    }

    @Override
    public int serviceSort() {
        return 5;
    }

    private static DBService db() {
        return HMR.getService(DBService.class);
    }

    private static HMRCompletion completion(HMR.Completion completion) {
        return new HMRCompletion(new RequestId(RequestIdBuilder.generateRequestId()), completion);
    }

    /**
     * Runs the actions in order; the completion hears of the first failure, or of success.
     */
    private static void run(final HMRCompletion completion, final DBService.Action... actions) {
        db().execute(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) {
                try {
                    for (DBService.Action action : actions) {
                        action.process(helper, daoSet);
                    }
                    CompletionUtils.dispatchSuccess(completion);
                } catch (SQLException e) {
                    Log.e(TAG, "store action failed: " + e.getMessage());
                    CompletionUtils.dispatchFailure(completion, new Error(ErrorEnum.IO_EXCEPTION, e.getMessage()));
                }
            }
        });
    }

    private interface Visit<L> {
        void visit(L listener);
    }

    private void notifyChats(final Visit<ChatListener> visit) {
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                for (ChatListener l : chatListeners) {
                    visit.visit(l);
                }
            }
        });
    }

    private void notifyMessages(final Chat chat, final Visit<MessageListener> visit) {
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                List<Map.Entry<MessageListener, Identifiable>> all;
                synchronized (messageListeners) {
                    all = new ArrayList<>(messageListeners.entrySet());
                }
                for (Map.Entry<MessageListener, Identifiable> e : all) {
                    if (e.getValue() == null || Identifiable.equals(e.getValue(), chat.getTarget())) {
                        visit.visit(e.getKey());
                    }
                }
            }
        });
    }

    @Override
    public void createChat(@NonNull Identifiable target, @NonNull HMR.CompletionArg<Chat> completion) {
        makeChat(target, completion);
    }

    /**
     * The stored chat with the target, or a new one that is not stored until it is added.
     */
    @Override
    public void makeChat(@NonNull Identifiable target, @NonNull HMR.CompletionArg<Chat> completion) {
        HMRCompletionArg<Chat> c = new HMRCompletionArg<>(new RequestId(RequestIdBuilder.generateRequestId()), completion);
        if (IDFactory.makeString(target) == null) {
            CompletionUtils.dispatchFailure(c, new Error(ErrorEnum.INVALID_PARAMETER, "Invalid target"));
            return;
        }
        Chat chat = getChat(target);
        CompletionUtils.dispatchSuccess(c, chat != null ? chat : new Chat(target));
    }

    @Override
    public void addChat(@NonNull final Chat chat, @Nullable HMR.Completion completion) {
        synchronized (chats) {
            chats.put(IDFactory.makeString(chat.getTarget()), chat);
        }
        run(completion(completion), new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
                daoSet.<BeanConversation, String>create(null, BeanConversation.class)
                        .createOrUpdate(BeanConversation.fromConversation(chat));
            }
        });
        notifyChats(new Visit<ChatListener>() {
            @Override
            public void visit(ChatListener l) {
                l.afterAddChat(chat);
            }
        });
    }

    @Override
    public void updateChat(@NonNull final Chat chat, @NonNull HMR.Completion completion) {
        run(completion(completion), updating(chat));
        notifyChats(new Visit<ChatListener>() {
            @Override
            public void visit(ChatListener l) {
                l.afterUpdateChat(chat);
            }
        });
    }

    private static DBService.Action updating(final Chat chat) {
        return new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
                daoSet.<BeanConversation, String>create(null, BeanConversation.class)
                        .createOrUpdate(BeanConversation.fromConversation(chat));
            }
        };
    }

    @Override
    public void removeChat(@NonNull final Chat chat, @Nullable HMR.Completion completion) {
        notifyChats(new Visit<ChatListener>() {
            @Override
            public void visit(ChatListener l) {
                l.beforeRemovingChat(chat);
            }
        });
        synchronized (chats) {
            chats.remove(IDFactory.makeString(chat.getTarget()));
        }
        run(completion(completion), new ActRemoveMessages(chat, Collections.<Message>emptySet()), new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) throws SQLException {
                daoSet.<BeanConversation, String>create(null, BeanConversation.class)
                        .deleteById(IDFactory.makeString(chat.getTarget()));
            }
        });
    }

    @Override
    public void setPriority(@NonNull Chat chat, int priority, @Nullable HMR.Completion completion) {
        chat.setPriority(priority);
        updateChat(chat, completion);
    }

    @Override
    public void setTags(@NonNull Chat chat, @NonNull Set<String> tags, @Nullable HMR.Completion completion) {
        chat.setTags(new LinkedHashSet<>(tags));
        updateChat(chat, completion);
    }

    @Override
    public void addTags(@NonNull Chat chat, @NonNull Set<String> tags, @Nullable HMR.Completion completion) {
        Set<String> all = new LinkedHashSet<>(chat.getTags());
        all.addAll(tags);
        setTags(chat, all, completion);
    }

    @Override
    public void removeTags(@NonNull Chat chat, @NonNull Set<String> tags, @Nullable HMR.Completion completion) {
        Set<String> all = new LinkedHashSet<>(chat.getTags());
        all.removeAll(tags);
        setTags(chat, all, completion);
    }

    @Override
    public void resetUnread(@NonNull final Chat chat, @Nullable HMR.Completion completion) {
        chat.setUnreadNum(0);
        run(completion(completion), new ActResetChatUnreadNum(chat.getTarget()));
        notifyChats(new Visit<ChatListener>() {
            @Override
            public void visit(ChatListener l) {
                l.afterUpdateChat(chat);
            }
        });
    }

    @Override
    public List<Chat> getChats() {
        synchronized (chats) {
            return new ArrayList<>(chats.values());
        }
    }

    @Override
    public List<Chat> getChatsByTag(@NonNull String tag) {
        List<Chat> tagged = new ArrayList<>();
        for (Chat chat : getChats()) {
            if (chat.getTags().contains(tag)) {
                tagged.add(chat);
            }
        }
        return tagged;
    }

    @Override
    public Chat getChat(@NonNull Identifiable target) {
        synchronized (chats) {
            return chats.get(IDFactory.makeString(target));
        }
    }

    /**
     * Stores the message, then makes the chat's latest message the newest one stored.
     */
    @Override
    public void addOrUpdateMessage(@NonNull final Chat chat, @NonNull final Message message, @Nullable HMR.Completion completion) {
        run(completion(completion), new ActAddOrUpdateMessage(chat, message, new ActAddOrUpdateMessage.Callback() {
            @Override
            public void afterSaved(final boolean created) {
                notifyMessages(chat, new Visit<MessageListener>() {
                    @Override
                    public void visit(MessageListener l) {
                        if (created) {
                            l.afterAddingMessage(chat, message);
                        } else {
                            l.afterUpdateMessage(chat, message);
                        }
                    }
                });
            }
        }), new ActUpdateChatLatestMsg(chat));
        notifyChats(new Visit<ChatListener>() {
            @Override
            public void visit(ChatListener l) {
                l.afterUpdateChat(chat);
            }
        });
    }

    @Override
    public void removeMessages(@NonNull final Chat chat, @NonNull RemovingClauses removingClauses, @Nullable HMR.Completion completion) {
        final Set<Message> messages = removingClauses.getMessages() == null
                ? Collections.<Message>emptySet() : new HashSet<>(removingClauses.getMessages());
        notifyMessages(chat, new Visit<MessageListener>() {
            @Override
            public void visit(MessageListener l) {
                if (messages.isEmpty()) {
                    l.afterClearMessages(chat);
                } else {
                    l.beforeRemovingMessages(chat, new ArrayList<>(messages));
                }
            }
        });
        run(completion(completion), new ActRemoveMessages(chat, messages), new ActUpdateChatLatestMsg(chat));
    }

    @Override
    public void fetchMessages(@NonNull Chat chat, @NonNull FetchingClauses fetchingClauses, @Nullable HMR.CompletionArg<List<Message>> completion) {
        final ActFetchMessages act = new ActFetchMessages(chat, fetchingClauses);
        fetch(act, completion, new Result() {
            @Override
            public List<Message> get() {
                return act.results;
            }
        });
    }

    @Override
    public void fetchMessagesByUuids(@NonNull Chat chat, @NonNull Set<String> uuids, @NonNull HMR.CompletionArg<List<Message>> completion) {
        final ActFetchMessagesByUuids act = new ActFetchMessagesByUuids(chat, uuids);
        fetch(act, completion, new Result() {
            @Override
            public List<Message> get() {
                return act.messages;
            }
        });
    }

    private interface Result {
        List<Message> get();
    }

    private static void fetch(final DBService.Action act, HMR.CompletionArg<List<Message>> completion, final Result result) {
        final HMRCompletionArg<List<Message>> c = new HMRCompletionArg<>(new RequestId(RequestIdBuilder.generateRequestId()), completion);
        db().execute(new DBService.Action() {
            @Override
            public void process(OrmLiteSqliteOpenHelper helper, DBService.DaoSet daoSet) {
                try {
                    act.process(helper, daoSet);
                    CompletionUtils.dispatchSuccess(c, result.get());
                } catch (SQLException e) {
                    CompletionUtils.dispatchFailure(c, new Error(ErrorEnum.IO_EXCEPTION, e.getMessage()));
                }
            }
        });
    }

    @Override
    public void setChatFilter(Filter filter) {
        this.filter = filter;
    }

    @Override
    public void addChatListener(@NonNull ChatListener chatListener) {
        chatListeners.add(chatListener);
    }

    @Override
    public void removeChatListener(@NonNull ChatListener chatListener) {
        chatListeners.remove(chatListener);
    }

    @Override
    public void addMessageListener(@Nullable Chat chat, @NonNull MessageListener messageListener) {
        messageListeners.put(messageListener, chat == null ? null : chat.getTarget());
    }

    @Override
    public void removeMessageListener(@Nullable Chat chat, @NonNull MessageListener messageListener) {
        messageListeners.remove(messageListener);
    }

    /**
     * A received message the filter accepts is stored in the chat with its other party, which is
     * made and added when new; it counts as unread when its store strategy says so.
     */
    @Override
    public void onMessageReceived(@NonNull Message message) {
        Filter f = filter;
        if (f != null && !f.shouldAcceptMessage(message)) {
            return;
        }
        Identifiable other = HMR.isMe(message.getSender()) || message.getReceiver() instanceof com.syroren.im.model.id.ChatRoom
                ? message.getReceiver() : message.getSender();
        if (other == null) {
            return;
        }
        Chat chat = getChat(other);
        boolean created = chat == null;
        if (created) {
            chat = new Chat(other);
        }
        if (message.getStoreStrategy().isUnreadCount()) {
            chat.setUnreadNum(chat.getUnreadNum() + 1);
        }
        chat.setTimestamp(message.getTimestamp());
        if (created) {
            addChat(chat, null);
        } else {
            run(completion(null), updating(chat));
        }
        addOrUpdateMessage(chat, message, null);
    }

    @Override
    public void onMessageStateUpdated(@NonNull Message message) {
    }

    @Override
    public void onContentProgressUpdated(@NonNull Message message) {
    }
}
