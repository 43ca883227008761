package com.syroren.im.service;

import androidx.annotation.NonNull;

/**
 * The state of the connection to the IM service.
 */
public interface ChannelStateService {
    enum ChannelState {
        Disconnected, Connecting, Connected
    }

    interface ChannelStateListener {
        void onUpdateChannelState(ChannelState fromState, ChannelState toState);
    }

    ChannelState getState();

    void addChannelStateListener(@NonNull ChannelStateListener listener);

    void removeChannelStateListener(@NonNull ChannelStateListener listener);
}
