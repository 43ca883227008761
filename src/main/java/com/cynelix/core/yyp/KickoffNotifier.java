package com.cynelix.core.yyp;

import com.cynelix.core.auth.AuthNotifyImpl;

/**
 * Hands a kick-off reply of the service connection to the auth observers.
 */
final class KickoffNotifier {

    private KickoffNotifier() {
    }

    static void notifyKickoff(byte[] kickData, int eventType) {
        AuthNotifyImpl.getInstance().onKickOff(kickData, eventType);
    }
}
