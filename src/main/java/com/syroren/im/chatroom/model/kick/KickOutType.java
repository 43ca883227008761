package com.syroren.im.chatroom.model.kick;

/**
 * Why a user was put out of a room, by its code from the service.
 */
public enum KickOutType {
    KICK_OUT(0),
    MULTI_LOGIN(1),
    ROOM_DISMISSED(2);

    private final int type;

    KickOutType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static KickOutType from(int type) {
        for (KickOutType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return KICK_OUT;
    }
}
