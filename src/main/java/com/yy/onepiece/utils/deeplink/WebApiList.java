/*
 * Registers three deep-link handlers under the Web authority. One opens an in-app web page whose
 * URL is carried in the path, one hands a URL to the system through an ACTION_VIEW intent, and one
 * opens an activity window from a JSON payload through WebUiApiModule. Each handler reads its
 * payload from a path segment of the NavParam uri and does its parsing and navigation inside a
 * runnable posted to the activity's UI thread. readIntParam reads integer flags from the target
 * URL's query for the in-app page route.
 */
package com.yy.onepiece.utils.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.web.apiModule.WebUiApiModule;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WebApiList implements IRestApiList {

    @Override
    public List<IRestApi> getList() {
        List<IRestApi> apis = new ArrayList<>();
        apis.add(featureUrlApi());
        apis.add(openSystemWebApi());
        apis.add(openActWindowApi());
        return apis;
    }

    private IRestApi featureUrlApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                Activity activity = navParam.activity;
                Uri uri = navParam.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();
                        int pageId = Integer.valueOf(pathSegments.get(1));
                        // The path is Features/<pageId>/Url/<url>, so segment 3 is the target URL.
                        // Slashes inside that URL must arrive escaped, or they split it into extra
                        // segments.
                        String url = String.valueOf(pathSegments.get(3));
                        if (!FP.isEmpty(url)) {
                            // getPathSegments has already decoded once, and this decodes again.
                            // For example, an '=' that arrives as %253D becomes %3D after the
                            // segment decode and '=' after this call.
                            url = Uri.decode(url);
                        }
                        url = UriProvider.normalizeUniversalProxy(url);

                        // The refresh flags come from the target URL's own query, not from the
                        // deep link's query.
                        int isRefreshWeb = readIntParam(Uri.parse(url), "isRefresh");
                        int isReshWebPart = readIntParam(Uri.parse(url), "isReshPart");

                        LogHelper.logDebug(this, " toJSSupportedWebView.url=" + url);

                        // Example: with isRefresh=1 alone the call is
                        // openWebPageWithFlags(activity, url, 7100, true, false). Adding
                        // isReshPart=1 switches it to 7200 with true as the last flag. Any other
                        // values open the plain page.
                        if ((isRefreshWeb == 1 || isReshWebPart == 1)) {
                            NavigationUtils.openWebPageWithFlags(activity, url, isReshWebPart == 1 ? 7200 : 7100,
                                    isRefreshWeb == 1, isReshWebPart == 1 ? true : false);

                        } else {
                            NavigationUtils.openWebPageSimple(activity, url);
                        }
                    }
                });

            }

            @Override
            public String getAuthority() {
                return "Web";
            }

            @Override
            public String getPath() {
                return "Features/#/Url/*";
            }
        };
    }

    private IRestApi openSystemWebApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                Activity activity = navParam.activity;
                Uri uri = navParam.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Segment 1 after OpenSystemWeb is the URL, and it is decoded a second
                        // time as in the Features route.
                        String url = String.valueOf(uri.getPathSegments().get(1));
                        if (!FP.isEmpty(url)) {
                            url = Uri.decode(url);
                        }
                        url = UriProvider.normalizeUniversalProxy(url);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // If no installed app handles the URI, startActivity throws
                        // ActivityNotFoundException on the UI thread.
                        activity.startActivity(intent);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Web";
            }

            @Override
            public String getPath() {
                return "OpenSystemWeb/*";
            }
        };
    }

    /**
     * 打开活动窗体
     */
    private IRestApi openActWindowApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam navParam = getParamValue();
                Activity activity = navParam.activity;
                Uri uri = navParam.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<String> pathSegments = uri.getPathSegments();
                            // Segment 1 holds the JSON payload. URLDecoder.decode also turns '+'
                            // into a space, which Uri.decode in the other routes does not do.
                            String json = URLDecoder.decode(pathSegments.get(1));
                            WebUiApiModule webUiApiModule = new WebUiApiModule(activity, null);
                            try {
                                // This parse only serves the statistic check. Bad JSON is logged
                                // here, and the window is still requested with the raw text.
                                JSONObject jsonObject = new JSONObject(json);
                                if ("jump_big_fans".equals(jsonObject.optString("from"))) {
                                    StatisticReporter.reportEvent0601Thirty("4");
                                }
                            } catch (Throwable t) {
                                LogHelper.logVerbose("WebCtrlApiList", "openOnepieceActWindow error is" + t.toString());
                            }
                            // The module is created per call with a null second argument, asked to
                            // open the window with the JSON, then released.
                            webUiApiModule.invoke("openOnePieceWindow", json, null);
                            webUiApiModule.release();
                        } catch (Throwable t) {
                            // Any failure, including a missing segment, is logged with the full
                            // uri and not rethrown.
                            LogHelper.logError("WebCtrlApiList", "openOnepieceActWindow error:" + uri, t);
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Web";
            }

            @Override
            public String getPath() {
                return "OpenActWindow/*";
            }
        };
    }

    private int readIntParam(Uri uri, String param) {
        // Returns 0 for a null uri or parameter name and when parsing throws. Otherwise it returns
        // NumberParser.safeParseInt of the query value.
        if (uri == null) {
            return 0;
        }
        if (param == null) {
            return 0;
        }
        try {
            return NumberParser.safeParseInt(uri.getQueryParameter(param));
        } catch (Exception e) {
            LogHelper.logDebug(this, e.getMessage());
            return 0;
        }
    }
}
