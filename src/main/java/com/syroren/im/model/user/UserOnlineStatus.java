package com.syroren.im.model.user;

import com.syroren.im.model.id.User;

/**
 * Whether a user is online.
 */
public class UserOnlineStatus {
    public enum OnlineStatus {
        OFFLINE, ONLINE;

        /**
         * 1 is online; any other code offline.
         */
        public static OnlineStatus getOnlineStatus(int code) {
            return code == 1 ? ONLINE : OFFLINE;
        }
    }

    private final User user;
    private final OnlineStatus status;

    public UserOnlineStatus(User user, OnlineStatus status) {
        this.user = user;
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public OnlineStatus getStatus() {
        return status;
    }
}
