/*
 * Maps an authorization result code to one call on an abstract handler: subclasses supply the
 * reaction to each outcome, while this class keeps the code-to-handler table. onAuthResult logs
 * the code and switches on it. Several codes share a handler, unlisted codes fall back to
 * onUnknownAuthResult, and code 0 calls something only in one sub-case. Subclasses also free their
 * resources in release and keep the params given to setStartLiveRequest.
 */
package com.yy.onepiece.mobilelive.template.component.auth;

import com.cynelix.core.mobilelive.AnchorAuthResult;
import com.cynelix.core.mobilelive.AuthParams;

import com.yy.common.mLog.LogHelper;

/**
 * 开播请求,结果的回调及UI响应
 *
 * 抽象类
 */
public abstract class AuthResultDispatcher implements AuthResultCallBack {

    @Override
    public void onAuthResult(AnchorAuthResult resultMsg) {
        // resultMsg must be non-null, because its result field is read before any check.
        int resultCode = resultMsg.result;
        LogHelper.logDebug(this, "onAuthResult resultcode:" + resultCode);
        switch (resultCode) {
            case -1:
                onAuthFailed(resultMsg);
                break;
            // Code 0 calls a handler only when the auth channel id is zero or negative:
            // getAuthCid() 0 calls onChannelIdError, while 123456 returns with no callback at all.
            case 0:
                if (resultMsg.getAuthCid() <= 0L) {
                    onChannelIdError(resultMsg);
                }
                break;
            // Code 1 goes to the same handler as the default branch.
            case 1:
                onUnknownAuthResult(resultMsg);
                break;
            case 2:
                onNotInWhitelist(resultMsg);
                break;
            case 3:
                onRealnameForbidden(resultMsg);
                break;
            case 4:
                onBindRequired(resultMsg);
                break;
            case 5:
                onChannelChoice(resultMsg);
                break;
            case 6:
                onAuthDenied(resultMsg);
                break;
            // Codes 7, 9 and 10 all share the rejection handler.
            case 7:
            case 9:
            case 10:
                onAuthRejected(resultMsg);
                break;
            case 8:
                onAuthMessage(resultMsg);
                break;
            case 11:
                onCreateChannelFailed(resultMsg);
                break;
            case 12:
                onUpdateChannelFailed(resultMsg);
                break;
            case 13:
                onNotChannelOwner(resultMsg);
                break;
            case 14:
                onNotMicChannel(resultMsg);
                break;
            case 15:
                onDepositInsufficient(resultMsg);
                break;
            case 16:
                onDepositRefunding(resultMsg);
                break;
            // Codes jump from 16 to 20 and then to 22 and 25, so 17 to 19, 21, 23 and 24 fall
            // through to the default branch.
            case 20:
                onUnpaidFee(resultMsg);
                break;
            case 22:
                onNoUpgradePermission(resultMsg);
                break;
            case 25:
                onRedirectNavigation(resultMsg);
                break;
            // Any other value, such as 17, 21 or -2, ends here.
            default:
                onUnknownAuthResult(resultMsg);
                break;
        }

    }
    /**
     * 释放assets
     */
    public abstract void release();

    /**
     * Called before each request is sent, so an implementation can keep the params and resend them
     * later.
     */
    public abstract void setStartLiveRequest(AuthParams startLiveRequest);

    /**
     * TODO 重写此方法,对"频道号错误或缺失"进行处理。
     */
    public abstract void onChannelIdError(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对"需要选择频道"结果进行处理。
     */
    public abstract void onChannelChoice(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对"需要绑定手机号"结果进行处理。
     */
    public abstract void onBindRequired(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对“获取授权结果失败”结果进行处理。
     */
    public abstract void onAuthFailed(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”主播授权拒绝“结果进行处理。
     */
    public abstract void onAuthRejected(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”主播返回扩展文本消息“结果进行处理。
     */
    public abstract void onAuthMessage(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”返回内部操作的拒绝“结果进行处理。
     */
    public abstract void onAuthDenied(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”实名限制不能开播“结果进行处理。
     */
    public abstract void onRealnameForbidden(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”不在开播白名单“结果进行处理。
     */
    public abstract void onNotInWhitelist(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”创建频道号失败“结果进行处理。
     */
    public abstract void onCreateChannelFailed(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”修改频道信息失败“结果进行处理。
     */
    public abstract void onUpdateChannelFailed(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”不是频道创始人“结果进行处理。
     */
    public abstract void onNotChannelOwner(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对”未知结果“结果进行处理。
     */
    public abstract void onUnknownAuthResult(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对不是轮麦频道进行处理。
     */
    public abstract void onNotMicChannel(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对保证金不足进行处理。
     */
    public abstract void onDepositInsufficient(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对保证金退款中进行处理。
     */
    public abstract void onDepositRefunding(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对欠费不能开播进行处理。
     */
    public abstract void onUnpaidFee(AnchorAuthResult resultMsg);

    /**
     * TODO 重写此方法,对无升级权限的进行处理。
     */
    public abstract void onNoUpgradePermission(AnchorAuthResult resultMsg);


    /**
     * TODO 重写此方法,对重定向导航到另一个页面的结果进行处理。
     */
    public abstract void onRedirectNavigation(AnchorAuthResult resultMsg);
}
