/*
 * Declares the chat actions: sending text with an optional coupon map, querying product and order
 * details for a message, and handling taps on failed sends, sender avatars and auto-reply
 * questions.
 */
package com.yy.onepiece.im;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelix.core.db.bean.ImChatMsg;

import java.util.Map;

public interface ChatHandler {
    boolean sendText(@NonNull String text, @Nullable Map<Integer, String> coupon);

    void queryProductMsgDetail(ImChatMsg chatMsg, String shopPageId, String productId);

    void queryImOrderMsgInfo(ImChatMsg chatMsg, String orderId, int orderStatus);

    void onSendFailedClick(int index, ImChatMsg chatMsg);

    void onReceiveHeadClick(int index, ImChatMsg chatMsg);

    void handleClickAutoReplyProblem(int index, long answerId, String answer);
}
