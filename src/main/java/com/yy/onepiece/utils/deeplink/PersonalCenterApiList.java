/*
 * Registers the deep-link handlers under the PersonalCenter authority. They cover the shop page
 * and shop dialog, the return address, withdrawals, deposits, phone and real-name verification,
 * shop and category settings, activity sign-up, the follow list, system messages, product
 * management and fans tasks. getList builds one anonymous NavRestApi per route, and each one
 * reports its authority and path pattern. When run, a handler takes the NavParam from
 * getParamValue, reads any path segment or query value it needs, and posts its navigation call to
 * the activity's UI thread through runOnUiThread. Several routes check AuthCore login state and,
 * when the user is logged out, show a login screen, switch the main tab or do nothing.
 * showLoginDialog is the helper the Shop route uses.
 */
package com.yy.onepiece.utils.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.cynelix.core.auth.AuthCore;
import com.cynelix.core.messagenotifycenter.bean.MessageClassifyID;
import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;
import com.yy.onepiece.shop.WatchRoomShopPagerDialog;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.dialog.LoginPopupDialog;
import com.yy.onepiece.login.view.ThirdPartyLoginHandler;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 我的页面类型uri列表api
 */
public class PersonalCenterApiList implements IRestApiList {
    @Override
    public List<IRestApi> getList() {
        // A new list and new handler instances are built on every call. All sixteen routes share
        // the authority PersonalCenter and differ only by path.
        List<IRestApi> apis = new ArrayList<>();
        apis.add(shopApi());
        apis.add(shopDialogApi());
        apis.add(editReturnAddressApi());
        apis.add(exchangeApi());
        apis.add(bindPhoneApi());
        apis.add(realNameCertificateApi());
        apis.add(shopSettingApi());
        apis.add(depositApi());
        apis.add(depositRecordApi());
        apis.add(activitySignupApi());//活动报名
        apis.add(followListApi());
        apis.add(systemMessageApi());
        apis.add(categorySettingApi());
        apis.add(productManageApi());
        apis.add(fansTaskApi());
        // Exchange/cps is its own path, separate from Exchange. It opens the CPS withdrawal page
        // instead of the withdrawal manager dialog.
        apis.add(cpsExchangeApi());
        return apis;
    }

    public IRestApi shopApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                Activity activity = navParam.activity;
                // Segment 0 is the route name Shop and segment 1 is the user id, so a path
                // Shop/12345 gives uid 12345. A non-numeric segment throws NumberFormatException
                // and a missing one throws IndexOutOfBoundsException, both before anything is
                // posted.
                long uid = Long.valueOf(navParam.uri.getPathSegments().get(1));
                navParam.activity.runOnUiThread(new Runnable() { //打开已登陆个人中心页面
                    @Override
                    public void run() {
                        // A uid of 0 opens no shop. It switches the main screen to the rb_mine tab
                        // when logged in and otherwise shows the login popup.
                        if (uid == 0) {
                            if (AuthCore.getInstance().isLogined()) {
                                NavigationUtils.openMainTab(activity, R.id.rb_mine);
                            } else {
                                showLoginDialog(activity);
                            }
                        } else {
                            // Any non-zero uid, negative ones included, opens that shop's page.
                            NavigationUtils.openShopPageSimple(navParam.activity, uid);
                            // Sets one bit of the shared StatisticReporter.userFlags after the
                            // page is requested. The OR keeps every bit that is already set.
                            StatisticReporter.userFlags |= 0x100;
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                // The wildcard position is the segment that run parses as the uid.
                return "Shop/*";
            }
        };
    }

    /**
     * 打开his小店商品
     */
    public IRestApi shopDialogApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                Activity activity = navParam.activity;
                // Parses segment 1 the same way as the Shop route, with the same exceptions on bad
                // input.
                long uid = Long.valueOf(navParam.uri.getPathSegments().get(1));
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a positive uid shows the shop pager dialog. Zero or a negative uid
                        // does nothing here, and there is no login fallback.
                        if(uid > 0) {
                            WatchRoomShopPagerDialog.Companion.newInstance(uid).display(activity,false);
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "ShopDialog/*";
            }
        };
    }

    public IRestApi editReturnAddressApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                navParam.activity.runOnUiThread(()->openEditAddress(navParam)); //打开退货地址编辑页面
            }

            // The URI is not read; only the activity is used.
            private void openEditAddress(final NavParam navParam) {
                NavigationUtils.openEditAddressType3(navParam.activity);
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "EditReturnAddress";
            }
        };
    }

    public IRestApi exchangeApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads nothing from the URI and makes no login check.
                        NavigationUtils.showManagerDialog(navParam.activity);//打开申请提现选择对话框
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "Exchange";
            }
        };
    }


    public IRestApi cpsExchangeApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads nothing from the URI; only the activity is passed on.
                        NavigationUtils.openCpsWithdrawMoney(navParam.activity);//打开申请提现选择对话框
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "Exchange/cps";
            }
        };
    }

    public IRestApi depositApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openDepositManage(navParam.activity);//打开打开保证金页面
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                // Deposit and Deposit/record are separate paths that open the deposit management
                // page and the deposit record page.
                return "Deposit";
            }
        };
    }

    public IRestApi depositRecordApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openDepositRecord(navParam.activity);//打开保证金记录页面
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "Deposit/record";
            }
        };
    }

    public IRestApi bindPhoneApi(){
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openInternationalAuthWeb(navParam.activity);//打开手机认证页面
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "BindPhone";
            }
        };
    }

    public IRestApi realNameCertificateApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The user id comes from AuthCore when the runnable executes, not from the
                        // URI, and no login check is made first.
                        NavigationUtils.openCertifyFromActivity(navParam.activity, AuthCore.getInstance().getUserId());//打开实名认证提交页面
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "RealNameCertificate";
            }
        };
    }

    private IRestApi shopSettingApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                // Returns without navigating when there is no param or no activity, because the
                // runnable below needs the activity.
                if (navParam == null || navParam.activity == null) {
                    return;
                }
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openShopSettings(navParam.activity);//打开店铺设置
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "ShopSetting";
            }
        };
    }

    /**
     * 活动报名
     */
    private IRestApi activitySignupApi(){
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                // Same guard as the shop settings route. The URI carries nothing that this handler
                // reads.
                if (navParam == null || navParam.activity == null) {
                    return;
                }
                navParam.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openActSignUp(navParam.activity);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "ActivitySignup";
            }
        };
    }

    private IRestApi  followListApi(){
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                if (navParam == null || navParam.activity == null) {
                    return;
                }
                // Login state is read on the calling thread before posting. The choice between the
                // follow list and a login screen that clears the task is therefore fixed at
                // dispatch time.
                if(AuthCore.getInstance().isLogined()){
                    navParam.activity.runOnUiThread(()->openSubscribeList(navParam));//打开我的关注
                } else{
                    navParam.activity.runOnUiThread(()->startLoginClear(navParam));//打开登录页面
                }
            }

            private void openSubscribeList(final NavParam navParam) {
                NavigationUtils.openSubscribeList(navParam.activity);
            }

            private void startLoginClear(final NavParam navParam) {
                // startLoginClearTask is used instead of the popup that the Shop route shows.
                NavigationUtils.startLoginClearTask(navParam.activity);
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "FollowList";
            }
        };
    }

    /**
     * 展示登录页面
     */
    public void showLoginDialog(Activity activity) {
        // Builds the popup with a ThirdPartyLoginHandler bound to the same activity and shows it
        // immediately. Showing a dialog needs the UI thread, which the Shop route provides by
        // calling this from its posted runnable.
        LoginPopupDialog loginPopupDialog = new LoginPopupDialog(activity,new ThirdPartyLoginHandler(activity));
        loginPopupDialog.show();
    }

    /**
     * 打开系统消息
     */
    private IRestApi systemMessageApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                if (navParam == null || navParam.activity == null) {
                    return;
                }
                // All work, including the login check, happens inside the posted runnable.
                navParam.activity.runOnUiThread(()->openSystemMessage(navParam));//打开系统消息
            }

            private void openSystemMessage(final NavParam navParam) {
                // Logged-out users are sent to the main screen's rb_message tab instead of the
                // message history.
                if (AuthCore.getInstance().isLogined()) {
                    Uri uri = navParam.uri;
                    MessageClassifyID msgType = null;
                    // Only values above 0 go on to the lookup.
                    int type = NumberParser.safeParseInt(uri.getQueryParameter("msgType"));
                    if (type > 0) {
                        // Linear scan for the first MessageClassifyID whose id equals type. For
                        // example, msgType=3 selects the constant with id 3, and its name and id
                        // are passed to openMessageHistoryByClassify.
                        for (MessageClassifyID id : MessageClassifyID.values()) {
                            if (id.id == type) {
                                msgType = id;
                                break;
                            }
                        }
                    }
                    // A value of 0 or below, or one that matches no constant, falls back to the
                    // full message history.
                    if (msgType != null) {
                        NavigationUtils.openMessageHistoryByClassify(navParam.activity, msgType.name, msgType.id);
                    } else {
                        NavigationUtils.openMessageHistory(navParam.activity);
                    }
                } else {
                    NavigationUtils.openMainTab(navParam.activity, R.id.rb_message);
                }
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "SystemMessage";
            }
        };
    }
    /**
     * 展示分类设置
     */
    private IRestApi categorySettingApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                if (navParam == null || navParam.activity == null) {
                    return;
                }
                navParam.activity.runOnUiThread(()->openCategorySetting(navParam));//打开分类设置页面
            }

            private void openCategorySetting(NavParam navParam) {
                // Ignores the URI; the fixed true argument is passed on as is.
                NavigationUtils.openSelectPreference(navParam.activity, true);
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "CategorySetting";
            }
        };
    }

    /**
     * 展示商品管理
     */
    private IRestApi productManageApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                if (navParam == null || navParam.activity == null) {
                    return;
                }
                navParam.activity.runOnUiThread(()->openProductManage(navParam));//打开商品管理页面
            }

            private void openProductManage(NavParam navParam) {
                // When logged out, no page opens and no login prompt appears. The check runs on
                // the UI thread when the runnable executes.
                if (AuthCore.getInstance().isLogined()) {
                    NavigationUtils.openProductManageEntry(navParam.activity);
                }
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "ProductManage";
            }
        };
    }

    /**
     * 粉丝任务
     */
    private IRestApi fansTaskApi(){
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                if (navParam == null || navParam.activity == null) {
                    return;
                }
                navParam.activity.runOnUiThread(()->openFansTask(navParam));//打开粉丝任务页面
            }

            private void openFansTask(NavParam navParam) {
                // Same rule as product management: logged-out users get nothing.
                if (AuthCore.getInstance().isLogined()) {
                    NavigationUtils.openFansTask(navParam.activity);
                }
            }

            @Override
            public String getAuthority() {
                return "PersonalCenter";
            }

            @Override
            public String getPath() {
                return "FansTask";
            }
        };
    }
}
