// Stand-in for the push SDK's token registration record: keeps each channel's last result, reports nothing.
package com.yy.pushsvc.report;

import java.util.HashMap;
import java.util.Map;

public class TokenRegisterState {
    private static final TokenRegisterState INSTANCE = new TokenRegisterState();
    private final Map<String, String[]> states = new HashMap<>();

    public static TokenRegisterState getInstance() {
        return INSTANCE;
    }

    public synchronized void addRegisterTokenState(String type, boolean success, String token, String reason, String code) {
        states.put(type, new String[]{String.valueOf(success), token, reason, code});
    }
}
