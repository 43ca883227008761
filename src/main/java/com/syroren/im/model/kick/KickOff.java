package com.syroren.im.model.kick;

/**
 * A kick of members out of a room: its kind and the reason given.
 */
public class KickOff {

    public enum KickOffEnum {
        KICK_OFF(0),
        BAN(1);

        private final int type;

        KickOffEnum(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private final KickOffEnum kickOffEnum;
    private final String reason;

    public KickOff(KickOffEnum kickOffEnum, String reason) {
        this.kickOffEnum = kickOffEnum;
        this.reason = reason;
    }

    public KickOffEnum getKickOffEnum() {
        return kickOffEnum;
    }

    public String getReason() {
        return reason;
    }
}
