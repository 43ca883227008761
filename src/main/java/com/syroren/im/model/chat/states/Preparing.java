package com.syroren.im.model.chat.states;

import com.syroren.im.model.chat.Message;

public final class Preparing implements Message.State {
    @Override
    public String toString() {
        return "Preparing";
    }
}
