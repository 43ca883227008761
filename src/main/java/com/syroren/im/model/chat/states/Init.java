package com.syroren.im.model.chat.states;

import com.syroren.im.model.chat.Message;

public final class Init implements Message.State {
    @Override
    public String toString() {
        return "Init";
    }
}
