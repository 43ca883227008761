/*
 * Registers three "IM" deep-link handlers. Message and ShopMessage read an id from path segment 1.
 * A non-zero id opens a chat; zero falls back to the message tab for a logged-in user, or the
 * login popup otherwise, all on the UI thread. StaffInvitation reads segment 2 and opens the
 * invite page on the calling thread. showLoginDialog is the shared fallback for the two message
 * handlers.
 */
package com.yy.onepiece.utils.deeplink;

import android.app.Activity;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.ThirdPartyLoginHandler;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.dialog.LoginPopupDialog;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class IMApiList implements IRestApiList {
    @Override
    public List<IRestApi> getList() {
        List<IRestApi> list = new ArrayList<>();
        list.add(createMessageApi());
        list.add(createShopMessageApi());
        list.add(createStaffInvitationApi());
        return list;
    }

    /**
     * Handles Message/{id}, where an id of 0 names no specific chat.
     */
    private IRestApi createMessageApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam param = getParamValue();
                final Activity activity = param.activity;
                // Long.valueOf runs before anything is posted, so a non-numeric segment throws
                // NumberFormatException on the calling thread and nothing is shown.
                final long id = Long.valueOf(param.uri.getPathSegments().get(1));
                param.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (id != 0) {
                            NavigationUtils.openChat(param.activity, id);
                        } else {
                            // Login state is read when the runnable executes, not when run was
                            // called.
                            if (AuthCoreImpl.getInstance().isLogined()) {
                                NavigationUtils.openMainTab(activity, R.id.rb_message);
                            }else {
                                showLoginDialog(activity);
                            }
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "IM";
            }

            @Override
            public String getPath() {
                return "Message/*";
            }
        };
    }

    /**
     * Handles ShopMessage/{id} with the same zero-id fallback as Message, but a non-zero id opens
     * a chat with a seller.
     */
    private IRestApi createShopMessageApi() {
        return new NavRestApi() {

            @Override
            public void run() {
                NavParam param = getParamValue();
                final Activity activity = param.activity;
                final long id = Long.valueOf(param.uri.getPathSegments().get(1));
                param.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (id != 0) {
                            // Set before the seller chat is opened, so the session id is already
                            // "4" when it starts.
                            StatisticReporter.setSessionId("4");
                            NavigationUtils.openChatWithSeller(param.activity, id);
                        } else {
                            if (AuthCoreImpl.getInstance().isLogined()) {
                                NavigationUtils.openMainTab(activity, R.id.rb_message);
                            }else {
                                showLoginDialog(activity);
                            }
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "IM";
            }

            @Override
            public String getPath() {
                return "ShopMessage/*";
            }
        };
    }

    /**
     * Handles SystemMessage/StaffInvitation/{id}. The two fixed words take segments 0 and 1, so
     * the id is at index 2.
     */
    private IRestApi createStaffInvitationApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam param = getParamValue();
                final long id = Long.valueOf(param.uri.getPathSegments().get(2));
                // This call is not wrapped in runOnUiThread, so it runs on whatever thread calls
                // run.
                NavigationUtils.openStoreMemInvite(param.activity, id);
            }

            @Override
            public String getAuthority() {
                return "IM";
            }

            @Override
            public String getPath() {
                return "SystemMessage/StaffInvitation/*";
            }
        };
    }

    /**
     * Shows the login popup at once, with no check that the activity is still alive.
     */
    public void showLoginDialog(Activity activity){
        LoginPopupDialog dialog = new LoginPopupDialog(activity, new ThirdPartyLoginHandler(activity));
        dialog.show();
    }
}
