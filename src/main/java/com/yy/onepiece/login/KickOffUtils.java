/*
 * Handles a forced logout or ban reported for the current account. handleKickOffCode picks a
 * dialog from the reason code, uses the payload bytes as the dialog text, and for every code
 * except 10, 101 and 102 logs the user out. The ban dialogs only inform the user; the login dialog
 * sends the user to the login page on OK; the kick-off dialog offers relogin, switching account or
 * quitting. showKickOffDialog needs a context that is both an Activity and a BaseActivity.
 */
package com.yy.onepiece.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynelix.core.auth.AuthCoreImpl;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KickOffUtils {

    /**
     * 被踢登录的处理
     */
    public static void handleKickOffCode(Context context, byte[] data, int reason, long ownUid, boolean showBanDialog, boolean toLoginPage, boolean finishCurrent) {
        // In every branch the payload bytes are decoded with the platform default charset.
        if (reason == 0) {
            //封号
            showBanDialog(context, new String(data));
            AuthCoreImpl.getInstance().logout();
        } else if (reason == 12) {
            if (!showBanDialog) {
                showLoginDialog(context, new String(data));
            }
            AuthCoreImpl.getInstance().logout();
        } else if (reason == 10 || reason == 102 || reason == 101) {
            //被踢
            showKickOffDialog(context, ownUid, toLoginPage, finishCurrent);
        } else if (reason == 13 || reason == 1003) {
            //封号详情
            AuthCoreImpl.getInstance().logout();
            // Codes 13 and 1003 log out before showing the parsed details. Codes 10, 101 and 102
            // above show the kick-off dialog without logging out, and leave logout to its quit
            // button.
            showBanDetailDialog(context, new String(data));
        } else if (11 == reason) {
            // Code 11 places the payload text inside a fixed ban sentence instead of showing it
            // alone.
            showLoginDialog(context, "您因[ " + new String(data) + " ]已被系统封禁。");
            AuthCoreImpl.getInstance().logout();
        } else {
            // Any other code shows the raw payload text and logs out.
            showLoginDialog(context, new String(data));
            AuthCoreImpl.getInstance().logout();
        }
    }
    /**
     * 展示封号的Dialog
     */
    public static void showBanDialog(Context context, String tips) {
        // A null or empty tip is replaced by a built-in ban message.
        if (NumberParser.isNullOrEmpty(tips)) {
            tips = "你的帐号由于多次输错验证码，已被封禁";
        }
        new DialogManager(context, false, false).showOkDialogHtml(tips, false, null, true);
    }

    /**
     * 展示登录提示的Dialog
     *
     * @param tips 弹Dialog的提示
     */
    private static void showLoginDialog(final Context context, String tips) {
        new DialogManager(context, false, false).showOkDialogHtml(tips, false, new DialogManager.OkDialogListener() {
            @Override
            public void onOk() {
                // The activity is looked up from the context only when OK is pressed; if none is
                // found, no navigation happens.
                Activity activity = ContextUtils.getActivity(context);
                if (activity != null) {
                    NavigationUtils.startMainAndThen(activity, new Intent(context, LoginActivity.class), true);
                }
            }
        }, true);
    }

    /**
     * Builds a dialog with two left buttons, relogin and change account, and one close button that
     * quits.
     */
    public static void showKickOffDialog(final Context context, long ownUid, final boolean toLoginPage, final boolean finishCurrent) {
        ButtonItem itemRelogin = new ButtonItem(context.getString(R.string.str_relogin), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                NavigationUtils.startLoginClearTask(context);
            }
        });

        ButtonItem itemChangeAccount = new ButtonItem(context.getString(R.string.str_change_account), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // When finishCurrent is set, the current activity finishes before the login
                // navigation starts.
                if (finishCurrent) {
                    ((Activity) context).finish();
                }
                // toLoginPage goes through the main screen to LoginActivity; otherwise the login
                // screen is started with the task cleared.
                if (toLoginPage) {
                    NavigationUtils.startMainAndThen((Activity) context, new Intent(context, LoginActivity.class), true);
                } else {
                    NavigationUtils.startLoginClearTask(context);
                }
            }
        });

        List<ButtonItem> buttonLeft = new ArrayList<>();
        buttonLeft.add(itemRelogin);
        buttonLeft.add(itemChangeAccount);

        ButtonItem itemClose = new ButtonItem(context.getString(R.string.str_quit_yy), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // Quitting logs out first and then opens the main screen in its exit mode.
                AuthCoreImpl.getInstance().logout();
                NavigationUtils.openMainAndExit((Activity) context, true);
            }
        });

        String content = context.getString(R.string.str_kickoff_tip);

        // Uses the activity's own dialog manager with cancelling and outside touch turned off, so
        // the user must pick a button, and any open dialog is closed first.
        DialogManager dialogManager = ((BaseActivity) context).getDialogManager();
        dialogManager.setDefaultCancelable(false);
        dialogManager.setDefaultCanceledOnTouchOutside(false);
        dialogManager.dismissDialog();
        dialogManager.showPopupDialogWithItem(11, content,
                buttonLeft, itemClose);

        LogHelper.logVerbose("KickOffUtils", "show KickOff PopupDialog");
    }

    /**
     * 弹出封号提示Dialog
     */
    private static void showBanDetailDialog(final Context context, String content) {
        LogHelper.logDebug(context, "jane doe uReason=13 popupKickoff3 content=" + content);
        try {
            // Expects a JSON object with the string fields ban, unban, reason and comment. Input
            // that is not JSON, or lacks any of these fields, throws; the error is logged and
            // content keeps the raw payload text.
            JSONObject object = new JSONObject(content);
            object.getString("ban");
            String strUnban = object.getString("unban");
            String strReason = object.getString("reason");
            String strComment = object.getString("comment");
            content = ("您因[ " + strReason + " ]被系统暂时封禁，请于[ " + strUnban + " ]之后再尝试登录。<p/>"
                    + strComment);
        } catch (Exception e) {
            LogHelper.logError(context, e);
        }
        // A null or empty result falls back to a built-in ban message.
        if (NumberParser.isNullOrEmpty(content)) {
            content = "你的帐号已被封禁,请联系客服或登录安全中心了解被封禁的原因";
        }
        new DialogManager(context, false, false).showOkDialogHtml(content, false, null, true);
    }
}
