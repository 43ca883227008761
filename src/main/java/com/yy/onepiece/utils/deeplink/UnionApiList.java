/*
 * Registers three deep-link handlers under the Union authority that open the union main page, its
 * income page and the fans commission page. getList builds them fresh on each call. Each handler
 * takes the activity from the NavParam returned by getParamValue and posts a single
 * NavigationUtils call to the UI thread, reading nothing from the URI.
 */
package com.yy.onepiece.utils.deeplink;

import android.app.Activity;

import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 公会类型uri列表api
 */
public class UnionApiList implements IRestApiList {
    @Override
    public List<IRestApi> getList() {
        // The three routes differ only by path: MainPage, IncomePage and FansCommission.
        List<IRestApi> apis = new ArrayList<>();
        apis.add(mainPageApi());
        apis.add(incomePageApi());
        apis.add(fansCommissionApi());
        return apis;
    }

    private IRestApi mainPageApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                // There is no null check, so the param and its activity must be present; the
                // activity is dereferenced straight away.
                Activity activity = navParam.activity;
                activity.runOnUiThread(new Runnable() {//打开公会主界面
                    @Override
                    public void run() {
                        NavigationUtils.openUnion(activity);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Union";
            }

            @Override
            public String getPath() {
                return "MainPage";
            }
        };
    }

    private IRestApi incomePageApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                Activity activity = navParam.activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The second argument is the fixed 0; no URI value feeds it.
                        NavigationUtils.openUnionIncome(activity,0);//打开公会的收益界面
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Union";
            }

            @Override
            public String getPath() {
                return "IncomePage";
            }
        };
    }

    private IRestApi fansCommissionApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                // Same precondition as the other two routes: a non-null param and activity.
                Activity activity = navParam.activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openLockFansIncome(activity);//打开定向粉丝拥金界面
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Union";
            }

            @Override
            public String getPath() {
                return "FansCommission";
            }
        };
    }


}
