/*
 * Registers two "HomePage" deep-link handlers. Each reads a nav id from path segment 1 on the
 * calling thread, logs it, and then changes the UI on the activity's UI thread. NavPage opens a
 * home sub page for that id. NavTab opens the home tab of the main screen and then passes the id
 * to the IHomeNotify observer as the tab to select.
 */
package com.yy.onepiece.utils.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.cynelix.core.home.IHomeNotify;
import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageApiList implements IRestApiList {
    @Override
    public List<IRestApi> getList() {
        List<IRestApi> list = new ArrayList<>();
        list.add(createNavPageApi());
        list.add(createNavTabApi());
        return list;
    }

    /**
     * Handles NavPage/{navId}. The id string is converted with NumberParser.toInt only inside the
     * UI runnable.
     */
    private IRestApi createNavPageApi() {
        return new NavRestApi() {

            @Override
            public void run() {
                NavParam param = getParamValue();
                final Activity activity = param.activity;
                final Uri uri = param.uri;
                final String navId = uri.getPathSegments().get(1);
                LogHelper.logVerbose("HomePageApiList", "gotoSubPage uri:" + uri + " navid:"
                        + navId);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openHomeSubPage(activity, NumberParser.toInt(navId));
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "HomePage";
            }

            @Override
            public String getPath() {
                return "NavPage/*";
            }
        };
    }

    /**
     * Handles NavTab/{navId}, where segment 0 is "NavTab".
     */
    private IRestApi createNavTabApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam param = getParamValue();
                final Activity activity = param.activity;
                final Uri uri = param.uri;
                final String navId = uri.getPathSegments().get(1);
                LogHelper.logVerbose("HomePageApiList", "gotoSubPage uri:" + uri + " navid:"
                        + navId);
                // param.activity is the same object as the activity captured above.
                param.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setTab is called only after openMainTab returns, within the same
                        // runnable.
                        NavigationUtils.openMainTab(activity, R.id.rb_home);
                        NotificationCenter.INSTANCE.getObserver(IHomeNotify.class)
                                .setTab(NumberParser.toInt(navId));
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "HomePage";
            }

            @Override
            public String getPath() {
                return "NavTab/*";
            }
        };
    }
}
