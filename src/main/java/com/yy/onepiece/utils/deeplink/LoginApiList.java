/*
 * Registers the "Login" and "Register" paths under the "Login" authority, and both act on the
 * activity's UI thread. Login uses the NavParam extra to choose between a login popup and a full
 * login screen. The popup path goes through showLoginPopup, which skips the dialog when
 * isActivityAlive finds the activity null, finishing or destroyed. Register opens the phone login
 * page.
 */
package com.yy.onepiece.utils.deeplink;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.onepiece.login.view.ThirdPartyLoginHandler;
import com.yy.onepiece.ui.widget.dialog.LoginPopupDialog;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginApiList implements IRestApiList {

    @Override
    public List<IRestApi> getList() {
        List<IRestApi> list = new ArrayList<>();
        list.add(createLoginApi());
        list.add(createRegisterApi());
        return list;
    }

    /**
     * Handles the path Login; its behaviour depends only on the extra, not on the uri.
     */
    private IRestApi createLoginApi() {
        return new NavRestApi() {

            @Override
            public void run() {
                NavParam param = getParamValue();
                final Object obj = param.extra;
                param.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a Boolean extra equal to true shows the popup. Null, false or any
                        // other type calls startLoginClearTask.
                        if (obj != null && obj instanceof Boolean && (boolean)obj) {
                            showLoginPopup(param.activity);
                        } else {
                            NavigationUtils.startLoginClearTask(param.activity);
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Login";
            }

            @Override
            public String getPath() {
                return "Login";
            }
        };
    }

    /**
     * Activity.isDestroyed exists only from API 17, so older devices are judged by isFinishing
     * alone; a null activity counts as not alive.
     */
    @TargetApi(17)
    protected boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        if(activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < 17
                || ! activity.isDestroyed();
    }

    public void showLoginPopup(Activity activity) {
        // For a dead activity this is a silent no-op instead of showing a dialog on it.
        if (isActivityAlive(activity)) {
            LoginPopupDialog dialog = new LoginPopupDialog(activity, new ThirdPartyLoginHandler(activity));
            dialog.show();
        }
    }

    /**
     * Handles the path Register, which opens the phone login page and reads neither the uri nor
     * the extra.
     */
    private IRestApi createRegisterApi() {
        return new NavRestApi() {

            @Override
            public void run() {
                NavParam param = getParamValue();
                param.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openPhoneLogin(param.activity);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Login";
            }

            @Override
            public String getPath() {
                return "Register";
            }
        };
    }
}
