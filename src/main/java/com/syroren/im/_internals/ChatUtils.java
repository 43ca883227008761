package com.syroren.im._internals;

import com.syroren.im.model.Chat;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.id.Identifiable;

import java.util.Locale;
import java.util.Set;

final class ChatUtils {
    private ChatUtils() {
    }

    static Chat newChat(Identifiable target, String extra, long unreadNum, Message latestMsg,
                        long timestamp, int priority, Set<String> tags) {
        Chat chat = new Chat(target);
        chat.setExtra(extra);
        chat.setUnreadNum(unreadNum);
        chat.setLatestMsg(latestMsg);
        chat.setTimestamp(timestamp);
        chat.setPriority(priority);
        chat.setTags(tags);
        return chat;
    }

    /**
     * The key messages are ordered by: the time, zero-padded so text order is time order, then
     * the uuid.
     */
    static String getMsgId(long timestamp, String uuid) {
        return String.format(Locale.US, "%019d_%s", timestamp, uuid);
    }
}
