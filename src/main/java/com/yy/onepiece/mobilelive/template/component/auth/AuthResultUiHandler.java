/*
 * Shows the user-facing reaction to each authorization outcome, mostly one-button message dialogs
 * built through a single DialogManager bound to the given context. A few outcomes offer an action:
 * choosing a channel resends the stored start-live params with the picked id, and payment-related
 * outcomes open a payment or web page on confirm. The params arrive through setStartLiveRequest
 * before each request. release dismisses the dialog and drops both the context and the manager, so
 * the handler must not be used afterwards.
 */
package com.yy.onepiece.mobilelive.template.component.auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cynelix.core.config.bean.NoticeConfig;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.mobilelive.AnchorAuthResult;
import com.cynelix.core.mobilelive.AuthParams;
import com.cynelix.core.mobilelive.CidEntry;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.util.rest.NavHandler;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 开播请求,结果的回调及UI响应
 *
 * Imp AuthResultDispatcher 鉴权结果的UI处理
 */
public class AuthResultUiHandler extends AuthResultDispatcher {
    private Context context;
    private DialogManager dialogManager;
    /**
     * Last request handed over by the controller; while it is null, picking a channel does
     * nothing.
     */
    private AuthParams startLiveRequest;

    public AuthResultUiHandler(Context context) {
        this.context = context;
        dialogManager = new DialogManager(context);
    }

    @Override
    public void onChannelIdError(AnchorAuthResult resultMsg) {
        showMessage(context.getString(R.string.mobile_live_channle_id_error));
    }

    @Override
    public void onChannelChoice(AnchorAuthResult resultMsg) {
        // Turns the id-to-name map into a list for the picker; list order follows the map's key
        // iteration order.
        ArrayList<CidEntry> alternativeChannelList = new ArrayList<>();
        for (Uint64 uint64 : resultMsg.chooseCidMap.keySet()) {
            CidEntry ce = new CidEntry();
            ce.cid = uint64.longValue();
            ce.name = resultMsg.chooseCidMap.get(uint64);
            alternativeChannelList.add(ce);
        }
        dialogManager.showChannelChooseDialog(alternativeChannelList, new DialogManager.OkCancelWithLongDialogListener() {
            @Override
            public void onOk(Long number) {
                // Sets sid to the picked channel and calls the core directly rather than
                // requestStartLive, so the controller's one-request gate is not checked for this
                // resend.
                if (startLiveRequest != null) {
                    startLiveRequest.sid = number;
                    MobileLiveCoreImpl.getInstance().authMobileLive(startLiveRequest);
                }
            }

            @Override
            public void onCancel() {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onBindRequired(AnchorAuthResult resultMsg) {
        showMessage(context.getString(R.string.mobile_live_bind_tip));
    }

    @Override
    public void onAuthFailed(AnchorAuthResult resultMsg) {
        showMessage(context.getString(R.string.mobile_live_forbid_user_send_message_time_out));
    }

    @Override
    public void onAuthRejected(AnchorAuthResult resultMsg) {
        // An empty server message falls back to the generic channel error text inside
        // showErrorDialog.
        showErrorDialog(resultMsg.getAuthMsg());
    }

    @Override
    public void onAuthMessage(AnchorAuthResult resultMsg) {
        showMessage(String.valueOf(resultMsg.extend));
    }

    @Override
    public void onAuthDenied(AnchorAuthResult resultMsg) {
        showErrorDialog(resultMsg.getAuthMsg());
    }

    @Override
    public void onRealnameForbidden(AnchorAuthResult resultMsg) {
        showMessage(context.getString(R.string.mobile_live_auth_realname_live_forbid));
    }

    @Override
    public void onNotInWhitelist(AnchorAuthResult resultMsg) {
        showMessage("不在开播白名单 无法开播");
    }

    @Override
    public void onCreateChannelFailed(AnchorAuthResult resultMsg) {
        showMessage("创建频道号失败 无法开播");
    }

    @Override
    public void onUpdateChannelFailed(AnchorAuthResult resultMsg) {
        showMessage("修改频道信息失败 无法开播");
    }

    @Override
    public void onNotChannelOwner(AnchorAuthResult resultMsg) {
        showMessage("不是频道ow 无法开播");
    }

    @Override
    public void onUnknownAuthResult(AnchorAuthResult resultMsg) {
        showErrorDialog(resultMsg.getAuthMsg());
    }

    @Override
    public void onNotMicChannel(AnchorAuthResult resultMsg) {
        // Uses the server message when present and otherwise a fixed fallback; a null resultMsg is
        // handled here.
        showErrorDialog(resultMsg != null && !TextUtils.isEmpty(resultMsg.getAuthMsg())
                ? resultMsg.getAuthMsg() : "不是轮麦频道");
    }

    @Override
    public void onDepositInsufficient(AnchorAuthResult resultMsg) {
        // Only the confirm button acts, opening the deposit payment page; cancel, exit and message
        // click do nothing.
        dialogManager.showOkDisDialogWithTwoTexts(
                "您的保证金不足，暂停\n开播权限，补交齐保证金后恢复"
                , null
                , "取消"
                , "补交保证金"
                , false
                , false, false
                , new DialogManager.OkExitDialogListener() {
                    @Override
                    public void onOk() {
                        NavigationUtils.openPayDeposit(context);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onExit() {

                    }

                    @Override
                    public void onMessageClick() {
                    }
                });
    }

    @Override
    public void onDepositRefunding(AnchorAuthResult resultMsg) {
        // Same pattern as onNotMicChannel: the server text when present, otherwise a fixed
        // fallback.
        showErrorDialog(resultMsg != null && !TextUtils.isEmpty(resultMsg.getAuthMsg())
                ? resultMsg.getAuthMsg() : "保证金退款中");
    }

    @Override
    public void onUnpaidFee(AnchorAuthResult resultMsg) {
        // Nothing is shown when the result or its message is empty.
        if (resultMsg != null && !TextUtils.isEmpty(resultMsg.getAuthMsg())) {
            dialogManager.showOkCancelTwoButtonDialog(resultMsg.getAuthMsg(), "去缴费", "取消", new DialogManager.OkCancelDialogListener() {
                @Override
                public void onOk() {
                    NavigationUtils.openWebPageSimple(context, ApiUrls.shopExaminedHomeUrl);
                }

                @Override
                public void cancel() {

                }
            }, true);
        }
    }

    @Override
    public void onNoUpgradePermission(AnchorAuthResult resultMsg) {
        // The text is fixed rather than taken from the result, and confirm opens the level URL
        // instead of the shop home URL used by onUnpaidFee.
        dialogManager.showOkCancelTwoButtonDialog("您还没有开播权限,升级到998套餐后,可拥有开播权限,并能享受8大平台的权益", "去缴费", "取消", new DialogManager.OkCancelDialogListener() {
            @Override
            public void onOk() {
                NavigationUtils.openWebPageSimple(context, ApiUrls.shopExaminedHomeLevelUrl);
            }

            @Override
            public void cancel() {

            }
        }, true);
    }

    @Override
    public void onRedirectNavigation(AnchorAuthResult resultMsg) {
        // The title, message, button label and target all come from the no-auth notice in the base
        // config; resultMsg is not read.
        NoticeConfig noticeConfig = MobBaseConfig.getInstance().getNoAuthInfo();
        dialogManager.showOkCloseDialog(noticeConfig.getTitle()
                , noticeConfig.getMessage()
                , noticeConfig.getDetailsLabel()
                , true
                , () -> openNavigation(noticeConfig));

    }

    private void openNavigation(NoticeConfig noticeConfig) {
        // Navigation needs an Activity; when the context does not resolve to one, the button does
        // nothing.
        Activity activity = ContextUtils.getActivity(context);
        if (activity != null) {
            NavHandler.getInstance().handleNavString(activity, noticeConfig.getPayUrl());
        }
    }

    private void showErrorDialog(String message) {
        // A null or empty message falls back to the generic channel error string.
        dialogManager.showDefaultOkDialog(TextUtils.isEmpty(message) ? context.getString(R.string.mobile_live_get_channle_error) : message, new DialogManager.OkDialogListener() {
            @Override
            public void onOk() {

            }
        });
    }

    @Override
    public void release() {
        // Dismisses while the manager is still set; the fields are nulled after that.
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
        context = null;
        dialogManager = null;
    }

    @Override
    public void setStartLiveRequest(AuthParams startLiveRequest) {
        this.startLiveRequest = startLiveRequest;
    }

    /**
     * A single OK button with no action.
     */
    public void showMessage(String message) {
        dialogManager.showDefaultOkDialog(message, new DialogManager.OkDialogListener() {
            @Override
            public void onOk() {
            }
        });
    }

    /**
     * 根据map中的提示内容和按钮信息显示dialog
     */
    public void showRemainderDialog(Map<String, String> map) {
        // Shows nothing unless the map holds a "remainder" entry.
        if (map != null) {
            if (map.containsKey("remainder")) {
                String remainder = map.get("remainder");
                String buttonText = map.get("buttonText");
                String buttonCommand = map.get("buttonCommand");
                String showQueryViolation = map.get("showQueryViolation");

                // Both the command and the button text are needed for an action button; if either
                // is missing, only a plain acknowledgement dialog is shown.
                if (!NumberParser.isNullOrEmpty(buttonCommand) && !NumberParser.isNullOrEmpty(buttonText)) {
                    // Any non-empty showQueryViolation value drops the action button and shows a
                    // plain OK dialog instead.
                    if (!NumberParser.isNullOrEmpty(showQueryViolation)) {
                        dialogManager.showDefaultOkDialog(remainder, new DialogManager.OkDialogListener() {

                            @Override
                            public void onOk() {
                            }
                        });
                    } else {
                        dialogManager.showOkCancelTwoButtonDialog(remainder, buttonText, "我知道了", new DialogManager.OkCancelDialogListener() {

                            @Override
                            public void onOk() {
                                // The cast requires the context to be an Activity at this point.
                                NavigationUtils.handleNavString((Activity) context, buttonCommand);
                            }

                            @Override
                            public void cancel() {
                            }
                        }, true);
                    }
                } else {
                    dialogManager.showOkDialogColored(remainder, "我知道了", 0, true, new DialogManager.OkDialogListener() {

                        @Override
                        public void onOk() {
                        }
                    });
                }
            }
        }
    }

}
