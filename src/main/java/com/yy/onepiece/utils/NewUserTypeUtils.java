/*
 * Collapses three new-user flags into one enum value by fixed priority: platform, then store, then
 * seven-day, else NONE.
 */
package com.yy.onepiece.utils;

public class NewUserTypeUtils {

    public enum NewUserType {
        NONE,
        NEW_PLATFORM_USER,
        NEW_STORE_USER,
        SEVEN_DAY_NEWUSER
    }

    /**
     * Earlier checks win. All three true gives NEW_PLATFORM_USER, and only store plus seven-day
     * true gives NEW_STORE_USER.
     */
    public static NewUserType getNewUserType(boolean isNewPlatformUser, boolean isNewStoreUser, boolean isSevenDayNewUser) {
        if (isNewPlatformUser) {
            return NewUserType.NEW_PLATFORM_USER;
        }
        if (isNewStoreUser) {
            return NewUserType.NEW_STORE_USER;
        }
        if (isSevenDayNewUser) {
            return NewUserType.SEVEN_DAY_NEWUSER;
        }
        return NewUserType.NONE;
    }
}
