package com.syroren.im.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syroren.im.HMR.Completion;
import com.syroren.im.HMR.CompletionArg;
import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.store.FetchingClauses;
import com.syroren.im.model.chat.store.RemovingClauses;
import com.syroren.im.model.id.Identifiable;

import java.util.List;
import java.util.Set;

public interface ChatStoreService {

    /**
     * Create a Chat instance by one of the targets
     *
     * @param target one of the targets
     */
    @Deprecated
    void createChat(@NonNull Identifiable target, @NonNull CompletionArg<Chat> completion);

    /**
     * Chat factory
     *
     * @param target one of the targets
     */
    void makeChat(@NonNull Identifiable target, @NonNull CompletionArg<Chat> completion);


    /**
     * Save a chat / update it
     *
     * @param chat chat
     */
    void addChat(@NonNull Chat chat, @Nullable Completion completion);

    /**
     * Update the content of a chat
     *
     * @param chat chat
     */
    void updateChat(@NonNull Chat chat, @NonNull Completion completion);

    /**
     * Delete a chat
     *
     * @param chat chat
     */
    void removeChat(@NonNull Chat chat, @Nullable Completion completion);

    /**
     * Update priority of a chat
     *
     * @param chat     chat
     * @param priority priority
     */
    void setPriority(@NonNull Chat chat, int priority, @Nullable Completion completion);

    /**
     * Set tags of a chat
     *
     * @param chat chat
     * @param tags tags
     */
    void setTags(@NonNull Chat chat, @NonNull Set<String> tags, @Nullable Completion completion);

    /**
     * Add tags to a chat
     *
     * @param chat chat
     * @param tags tags
     */
    void addTags(@NonNull Chat chat, @NonNull Set<String> tags, @Nullable Completion completion);


    /**
     * Remove tags from a chat
     *
     * @param chat chat
     * @param tags tags
     */
    void removeTags(@NonNull Chat chat, @NonNull Set<String> tags, @Nullable Completion completion);

    /**
     * Reset the unread count of a chat
     *
     * @param chat chat
     */
    void resetUnread(@NonNull Chat chat, @Nullable Completion completion);

    /**
     * List all chats
     *
     * @return chats
     */
    List<Chat> getChats();

    /**
     * List all chats that link the specific tag
     *
     * @param tag search key
     * @return chats with the tag
     */
    List<Chat> getChatsByTag(@NonNull String tag);

    /**
     * Get the chat linked to a target
     * <p>
     * <ul>
     * <li>P2P: Your opposite </li>
     * <li>Group: Your group</li>
     * <li>ChatRoom: Your chatroom</li>
     * </ul>
     * <p>
     *
     * @param target one of the targets
     * @return chat
     */
    Chat getChat(@NonNull Identifiable target);

    /**
     * Save or update a message
     *
     * @param chat    target
     * @param message message
     */
    void addOrUpdateMessage(@NonNull Chat chat, @NonNull Message message, @Nullable Completion completion);

    /**
     * Delete messages by clauses
     *
     * @param chat                        target
     * @param removingClauses clauses
     */
    void removeMessages(@NonNull Chat chat, @NonNull RemovingClauses removingClauses, @Nullable Completion completion);

    /**
     * Get messages by clauses
     *
     * @param chat                 target
     * @param fetchingClauses clauses
     */
    void fetchMessages(@NonNull Chat chat, @NonNull FetchingClauses fetchingClauses, @Nullable CompletionArg<List<Message>> completion);

    /**
     * Get messages by uuid list
     *
     * @param chat  target
     * @param uuids message uuids
     */
    void fetchMessagesByUuids(@NonNull Chat chat, @NonNull Set<String> uuids, @NonNull CompletionArg<List<Message>> completion);



    /**
     * Takes a single filter, unlike the listener methods below, which add and remove entries
     * individually.
     */
    void setChatFilter(Filter filter);

    void addChatListener(@NonNull ChatListener chatListener);

    void removeChatListener(@NonNull ChatListener chatListener);

    void addMessageListener(@Nullable Chat chat, @NonNull MessageListener messageListener);

    void removeMessageListener(@Nullable Chat chat, @NonNull MessageListener messageListener);

    /**
     * Decides whether a message is accepted
     */
    interface Filter {
        /**
         * Returning false rejects the message.
         */
        boolean shouldAcceptMessage(Message message);
    }

    interface ChatListener {
        /**
         * Deprecated alongside createChat.
         */
        @Deprecated
        void afterCreatingChat(@NonNull Chat chat);

        void afterAddChat(@NonNull Chat chat);

        void afterUpdateChat(@NonNull Chat chat);

        void afterUpdateChats(@NonNull List<Chat> chats);

        /**
         * The only chat callback named as running before the change; the others are named as
         * running after it.
         */
        void beforeRemovingChat(@NonNull Chat chat);
    }

    /**
     * Unlike ChatListener, these callbacks carry no nullability annotations on their parameters.
     */
    interface MessageListener {

        void afterClearMessages(Chat chat);

        void afterAddingMessage(Chat chat, Message message);

        void afterUpdateMessage(Chat chat, Message message);

        /**
         * Receives a list, matching removeMessages, which removes by clauses rather than by a
         * single message.
         */
        void beforeRemovingMessages(Chat chat, List<Message> messages);

    }
}
