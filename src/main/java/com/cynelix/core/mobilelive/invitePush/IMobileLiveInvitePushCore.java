/*
 * Lets callers ask the server whether to show the live-push popup and send the anchor's push
 * request. It also takes live start and stop signals, which drive periodic querying.
 */
package com.cynelix.core.mobilelive.invitePush;

public interface IMobileLiveInvitePushCore {
    /**
     * 查询推送弹窗状态
     * @param inviteType 查询类型, 回复时原样带回
     */
    void queryPushPopStatus(int inviteType);

    /**
     * 主播推送请求
     */
    void anchorLivePushReq(int inviteType);

    void onStartLive();
    void onStopLive();
}
