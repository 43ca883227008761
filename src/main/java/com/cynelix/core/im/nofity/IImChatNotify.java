package com.cynelix.core.im.nofity;

import com.cynelix.core.base.INotify;
import com.cynelix.core.db.bean.ImChatMsg;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

/**
 * ImChatNotifier implements this. The argument order here becomes the args order that receivers
 * index into.
 */
@Observer
public interface IImChatNotify extends INotify {

    /**
     * send IM message result
     */
    void onSendChatMsgRes(boolean success, int code, String resultMsg, ImChatMsg imChatMsg);

    /**
     * update send IM  progress
     */
    void onSendChatProgressUpdate(ImChatMsg message);

    /**
     * receive IM message
     */
    void onReceiveChatMsgs(long userId, List<ImChatMsg> list, boolean isScrollToMax);

    /**
     * audio play end
     */
    void onChatVoiceMsgPlayEnd(ImChatMsg imChatMsg);

    /**
     *  IM chat message change
     */
    void onChatMsgChange(ImChatMsg imChatMsg);

    /**
     * send IM message callback
     */
    void onSendMsgCallBack(ImChatMsg imChatMsg);
}
