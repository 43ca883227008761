/*
 * Registers two deep-link handlers under the Withdraw authority. One opens the withdrawal record
 * list, and the other opens a single withdrawal's detail by an id taken from the URI path. getList
 * builds both fresh on each call, and each posts its NavigationUtils call to the activity's UI
 * thread.
 */
package com.yy.onepiece.utils.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 提现类型uri列表api
 */
public class WithdrawApiList implements IRestApiList {
    @Override
    public List<IRestApi> getList() {
        List<IRestApi> apis = new ArrayList<>();
        apis.add(historyListApi());
        apis.add(historyInfoApi());
        return apis;
    }

    private IRestApi historyListApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                // There is no null guard, so the param and its activity must be present.
                Activity activity = navParam.activity;
                activity.runOnUiThread(new Runnable() { //打开提现记录
                    @Override
                    public void run() {
                        // Reads nothing from the URI.
                        NavigationUtils.openWithdrawRecord(activity);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Withdraw";
            }

            @Override
            public String getPath() {
                return "HistoryList";
            }

        };
    }

    private IRestApi historyInfoApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                Activity activity = navParam.activity;
                Uri uri = navParam.uri;
                activity.runOnUiThread(new Runnable() { //打开提现详情
                    @Override
                    public void run() {
                        // Only segment 1, the one right after HistoryInfo, is read. It is passed
                        // on as a string without parsing, and none of the later segments in the
                        // pattern are used.
                        String id = uri.getPathSegments().get(1);
                        NavigationUtils.openWithdrawDetailById(activity, id);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Withdraw";
            }

            @Override
            public String getPath() {
                // The pattern has six wildcard positions after HistoryInfo; run uses only the
                // first.
                return "HistoryInfo/*/*/*/*/*/*";
            }

        };
    }
}
