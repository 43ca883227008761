package com.syroren.im.service;

import androidx.annotation.NonNull;

import com.syroren.im.HMR;
import com.syroren.im.model.chat.Message;

/**
 * Sends chat messages and tells of their states and of messages received.
 */
public interface ChatService {

    interface MessageServiceListener {
        void onMessageStateUpdated(@NonNull Message message);

        void onMessageReceived(@NonNull Message message);

        void onContentProgressUpdated(@NonNull Message message);
    }

    void send(@NonNull Message message, HMR.Completion completion);

    void addMessageServiceListener(@NonNull MessageServiceListener listener);

    void removeMessageServiceListener(@NonNull MessageServiceListener listener);
}
