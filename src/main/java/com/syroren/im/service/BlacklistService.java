package com.syroren.im.service;

import androidx.annotation.NonNull;

import com.syroren.im.HMR;
import com.syroren.im.model.id.User;

import java.util.List;

/**
 * The users the logged-in user has blocked.
 */
public interface BlacklistService {

    interface BlacklistListener {
        void onBlockUser(@NonNull User user);

        void onUnblockUser(@NonNull User user);

        void onBlockedByUser(@NonNull User user);

        void onUnblockedByUser(@NonNull User user);
    }

    void listBlacklist(HMR.CompletionArg<List<User>> completion);

    void isBlocked(@NonNull User user, HMR.CompletionArg<Boolean> completion);

    void block(@NonNull User user, HMR.Completion completion);

    void unblock(@NonNull User user, HMR.Completion completion);

    void addListener(@NonNull BlacklistListener listener);

    void removeListener(@NonNull BlacklistListener listener);
}
