package com.syroren.im.model.id;

/**
 * The text form of an id, as stored and as the native library names it: "user_&lt;id&gt;" or
 * "chatroom_&lt;id&gt;".
 */
public final class IDFactory {
    private static final String USER = "user_";
    private static final String CHAT_ROOM = "chatroom_";

    private IDFactory() {
    }

    public static String makeString(Identifiable id) {
        if (id instanceof User) {
            return USER + id.getId();
        } else if (id instanceof ChatRoom) {
            return CHAT_ROOM + id.getId();
        }
        return null;
    }

    /**
     * The id a text form names, or null for a text of no known form.
     */
    public static Identifiable makeId(String string) {
        if (string == null) {
            return null;
        }
        try {
            if (string.startsWith(USER)) {
                return new User(Long.parseLong(string.substring(USER.length())));
            } else if (string.startsWith(CHAT_ROOM)) {
                return new ChatRoom(Long.parseLong(string.substring(CHAT_ROOM.length())));
            }
        } catch (NumberFormatException ignore) {
            // not an id
        }
        return null;
    }
}
