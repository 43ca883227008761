/*
 * Observer callbacks for the popup-status reply and the push-request reply. The core also fires
 * them with result -1 when the request fails.
 */
package com.cynelix.core.mobilelive.invitePush;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

import java.util.Map;

@Observer
public interface IMobileLiveInvitePushNotify extends INotify {
    /**
     * 查询推送弹窗状态的回复
     */
    void onQueryPushPopStatusRsp(int result, int state, int inviteType, Map<String, String> extras);

    /**
     * 主播推送请求的回复
     */
    void onAnchorLivePushRspRsp(int result, int inviteType, int succ);
}
