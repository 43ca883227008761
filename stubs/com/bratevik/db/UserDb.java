// Stand-in for the signalling SDK's store of the signed-in user: nobody signs in here, so the uid is 0.
package com.bratevik.db;

public class UserDb {
    public static long getMyUid() {
        return 0L;
    }
}
