package com.syroren.im.chatroom;

import androidx.annotation.NonNull;

import com.syroren.im.HMR;
import com.syroren.im.chatroom.model.kick.KickOutType;
import com.syroren.im.model.fetch.FetchingParams;
import com.syroren.im.model.fetch.FetchingResult;
import com.syroren.im.model.id.ChatRoom;
import com.syroren.im.model.id.User;
import com.syroren.im.model.kick.KickOff;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Chat rooms: joining and leaving them, their history, and what happens to their members.
 */
public interface ChatRoomService {

    interface MemberListener {
        void onMemberJoined(@NonNull ChatRoom chatRoom, @NonNull List<User> members);

        void onChatRoomMemberLeave(@NonNull ChatRoom chatRoom, @NonNull List<User> members);

        void onMemberLeaved(@NonNull ChatRoom chatRoom, @NonNull List<User> members, int type, @NonNull String reason);

        void onMemberCountChanged(@NonNull ChatRoom chatRoom, int count);

        void onChatRoomMemberOffline(@NonNull ChatRoom chatRoom);

        void onMemberKicked(@NonNull ChatRoom chatRoom, @NonNull User admin, @NonNull List<User> member, @NonNull KickOff kickOff);

        void onMemberKicked(@NonNull ChatRoom chatRoom, @NonNull User admin, @NonNull List<User> member, @NonNull String reason);

        void onUserKicked(@NonNull ChatRoom chatRoom, @NonNull User operator, @NonNull KickOutType type, @NonNull Map<String, String> infos);

        void onMemberMuted(@NonNull ChatRoom chatRoom, @NonNull User operator, @NonNull Set<User> members, String reason);

        void onMemberUnmuted(@NonNull ChatRoom chatRoom, @NonNull User operator, @NonNull Set<User> members, String reason);

        void onRoleAdded(@NonNull ChatRoom chatRoom, @NonNull String role, @NonNull User admin, @NonNull User fellow);

        void onRoleRemoved(@NonNull ChatRoom chatRoom, @NonNull String role, @NonNull User admin, @NonNull User fellow);

        void onUserRoleSet(@NonNull ChatRoom chatRoom, @NonNull String role, @NonNull User user, @NonNull User operator);

        void onUserRoleDeleted(@NonNull ChatRoom chatRoom, @NonNull String role, @NonNull User user, @NonNull User operator);

        void onUserInfoSet(@NonNull ChatRoom chatRoom, @NonNull User user, @NonNull Map<String, String> infoMap);

        void onUserInfoAddedOrUpdated(@NonNull ChatRoom chatRoom, @NonNull User user, @NonNull Map<String, String> infoMap);

        void onUserInfoDeleted(@NonNull ChatRoom chatRoom, @NonNull User user, @NonNull Map<String, String> infoMap);
    }

    void setRegion(String region);

    void join(@NonNull ChatRoom chatRoom, @NonNull Map<String, String> joinProps, @NonNull Challenges.JoiningCompletion completion);

    void leave(@NonNull ChatRoom chatRoom, HMR.Completion completion);

    void dismissChatRoom(@NonNull ChatRoom chatRoom, HMR.Completion completion);

    void fetchHistoryMessages(@NonNull ChatRoom chatRoom, @NonNull FetchingParams params, HMR.CompletionArg<FetchingResult> completion);

    void addMemberListener(@NonNull MemberListener listener);

    void removeMemberListener(@NonNull MemberListener listener);
}
