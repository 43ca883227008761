/*
 * Registers five deep-link handlers under the "Channel" authority, each a NavRestApi that pairs a
 * path pattern with a run method. run reads the NavParam from getParamValue (activity, uri and an
 * optional extra) and takes ids and strings from the uri's path segments. Index 0 of those
 * segments is the fixed first word, such as "Live". Each handler fills a Bundle and ends in
 * NavigationUtils.openWatchLiveWithBundle on the activity's UI thread. The extra may be an SVGA
 * broadcast, which is forwarded under its own key, or a String marker that sets the source value.
 */
package com.yy.onepiece.utils.deeplink;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cynelix.core.broadcast.BroadcastProtocol;
import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.utils.NavigationUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ChannelApiList implements IRestApiList {

    @Override
    public List<IRestApi> getList() {
        // Builds a fresh list on every call, with one handler per path pattern.
        List<IRestApi> list = new ArrayList<>();
        list.add(createLivePageApi());
        list.add(createLiveWithSourceApi());
        list.add(createOpenModuleApi());
        list.add(createLiveSvgaApi());
        list.add(createLiveWithCoverApi());
        return list;
    }

    /**
     * Handles Live/{channel}/{subChannel}/{source}. Segment 3 is passed through unchanged as the
     * watch source, and any SVGA extra is forwarded.
     */
    private IRestApi createLiveSvgaApi() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam param = getParamValue();
                final Activity activity = param.activity;
                final Uri uri = param.uri;

                // Activity.runOnUiThread runs the block at once when already on the UI thread and
                // posts it otherwise, so parsing and navigation happen there.
                activity.runOnUiThread(() -> {
                    handleUri(uri, activity);
                });
            }

            private void handleUri(Uri uri, Activity activity) {
                List<String> pathSegments = uri.getPathSegments();
                LogHelper.logVerbose("gotoSubChannel",
                        "[gotoSubChannel] uri = " + uri + " getQuery = " + uri.getQuery());
                // Segment 0 is "Live", so the ids start at index 1.
                String channelId = pathSegments.get(1);
                String subChannelId = pathSegments.get(2);
                String source = pathSegments.get(3);

                // Long.valueOf throws NumberFormatException on a non-numeric segment, which
                // surfaces on the UI thread and stops the navigation.
                long channelIdL = Long.valueOf(channelId);
                long subChannelIdL = Long.valueOf(subChannelId);
                Bundle extra = new Bundle();
                if (hasSvgaInfo(getParamValue())) {
                    extra.putSerializable("WATCH_LIVE_SVGA_INFO", (BroadcastProtocol.ChannelSVGABroadCast) getParamValue().extra);
                }
                extra.putString("WATCH_LIVE_FROM_SOURCE", source);
                NavigationUtils.openWatchLiveWithBundle(activity, channelIdL, subChannelIdL, extra, 0);
            }
            @Override
            public String getAuthority() {
                return "Channel";
            }

            @Override
            public String getPath() {
                return "Live/#/#/*";
            }
        };
    }

    /**
     * Handles Live/{channel}/{subChannel}. With no source segment, the source comes from a String
     * extra instead.
     */
    private IRestApi createLiveWithSourceApi() {
        return new NavRestApi() {

            @Override
            public void run() {
                NavParam param = getParamValue();
                Activity activity = param.activity;
                Uri uri = param.uri;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();
                        LogHelper.logVerbose("gotoSubChannel",
                                "[gotoSubChannel] uri = " + uri + " getQuery = " + uri.getQuery());
                        String channelId = pathSegments.get(1);
                        String subChannelId = pathSegments.get(2);

                        long channelIdL = Long.valueOf(channelId);
                        long subChannelIdL = Long.valueOf(subChannelId);
                        Bundle extra = new Bundle();
                        if (hasSvgaInfo(getParamValue())) {
                            extra.putSerializable("WATCH_LIVE_SVGA_INFO", (BroadcastProtocol.ChannelSVGABroadCast) getParamValue().extra);
                        }

                        // "parse_from_clicpboard" maps to source "cut_edition" and
                        // "parse_from_http" to "power_on_jump". Any other String, or no extra,
                        // leaves the source key unset. One extra cannot be both an SVGA broadcast
                        // and a String, so at most one of these blocks adds a value.
                        if (getParamValue() != null && getParamValue().extra != null && getParamValue().extra instanceof String) {
                            if (getParamValue().extra.equals("parse_from_clicpboard")) {
                                extra.putString("WATCH_LIVE_FROM_SOURCE", "cut_edition");
                            } else if (getParamValue().extra.equals("parse_from_http")) {
                                extra.putString("WATCH_LIVE_FROM_SOURCE", "power_on_jump");
                            }
                        }

                        NavigationUtils.openWatchLiveWithBundle(activity, channelIdL, subChannelIdL, extra, 0);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Channel";
            }

            @Override
            public String getPath() {
                return "Live/#/#";
            }
        };
    }

    /**
     * Handles LiveWithCover/{channel}/{subChannel}/{cover}/{pageId}/{moduleId}. Unlike the other
     * live handlers, it never forwards an SVGA extra.
     */
    private IRestApi createLiveWithCoverApi() {
        return new NavRestApi() {

            @Override
            public void run() {
                NavParam param = getParamValue();
                Activity activity = param.activity;
                Uri uri = param.uri;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> pathSegments = uri.getPathSegments();
                        LogHelper.logVerbose("gotoSubChannel",
                                "[gotoSubChannel] uri = " + uri + " getQuery = " + uri.getQuery());
                        String channelId = pathSegments.get(1);
                        String subChannelId = pathSegments.get(2);
                        String cover = pathSegments.get(3);
                        // getPathSegments already returns decoded segments, so this is a second
                        // decode, and a '+' in the cover becomes a space. A '%' that starts no
                        // escape makes it throw, and the cover then stays as getPathSegments gave it.
                        if (!TextUtils.isEmpty(cover)) {
                            try {
                                cover = URLDecoder.decode(cover, "UTF-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                LogHelper.logError("ChannelApiList", "gotoChannelWithCover parse cover", e);
                            }
                        }
                        // Guarantees a non-null value under the cover key, which is empty when no
                        // cover was given.
                        String coverUrl = TextUtils.isEmpty(cover) ? "" : cover;

                        long channelIdL = NumberParser.toLong(channelId);
                        long subChannelIdL = NumberParser.toLong(subChannelId);
                        Bundle extra = new Bundle();
                        // Segment 4 goes under the page id key and segment 5 under the module id
                        // key, the same pairing that the Live/#/#/#/# handler uses.
                        extra.putString("WATCH_LIVE_FROM_PAGE_ID", pathSegments.get(4));
                        extra.putString("WATCH_LIVE_FROM_MOUDLE_ID", pathSegments.get(5));
                        extra.putString("watch_live_anchor_cover", coverUrl);
                        if (getParamValue() != null && getParamValue().extra != null && getParamValue().extra instanceof String) {
                            if (getParamValue().extra.equals("parse_from_clicpboard")) {
                                extra.putString("WATCH_LIVE_FROM_SOURCE", "cut_edition");
                            } else if (getParamValue().extra.equals("parse_from_http")) {
                                extra.putString("WATCH_LIVE_FROM_SOURCE", "power_on_jump");
                            }
                        }

                        NavigationUtils.openWatchLiveWithBundle(activity, channelIdL, subChannelIdL, extra, 0);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "Channel";
            }

            @Override
            public String getPath() {
                return "LiveWithCover/#/#/*/*/*";
            }
        };
    }

    /**
     * Handles Live/{channel}/{subChannel}/{x}/{y} and forwards any SVGA extra.
     */
    private IRestApi createLivePageApi() {
        return new NavRestApi() {
            @Override
            public void run() {
                NavParam param = getParamValue();
                final Activity activity = param.activity;
                final Uri uri = param.uri;
                activity.runOnUiThread(() -> {
                    handleUri(uri, activity);
                });
            }

            private void handleUri(Uri uri, Activity activity) {
                List<String> pathSegments = uri.getPathSegments();
                LogHelper.logVerbose("gotoChannelWithPageId",
                        "[gotoChannelWithPageId] uri = " + uri + " getQuery = " + uri.getQuery());
                String channelId = pathSegments.get(1);
                String subChannelId = pathSegments.get(2);
                String moduleId = pathSegments.get(3);
                String sourceId = pathSegments.get(4);
                long channelIdL = NumberParser.toLong(channelId);
                long subChannelIdL = NumberParser.toLong(subChannelId);
                Bundle bundle = new Bundle();
                // The local moduleId (segment 3) is stored under the page id key, and sourceId
                // (segment 4) under the module id key.
                bundle.putString("WATCH_LIVE_FROM_PAGE_ID", moduleId);
                bundle.putString("WATCH_LIVE_FROM_MOUDLE_ID", sourceId);
                if (hasSvgaInfo(getParamValue())) {
                    bundle.putSerializable("WATCH_LIVE_SVGA_INFO", (BroadcastProtocol.ChannelSVGABroadCast) getParamValue().extra);
                }

                NavigationUtils.openWatchLiveWithBundle(activity, channelIdL, subChannelIdL, bundle, 0);
            }

            @Override
            public String getAuthority() {
                return "Channel";
            }

            @Override
            public String getPath() {
                return "Live/#/#/#/#";
            }
        };
    }

    /**
     * Handles OpenModule/{channel}/{subChannel}/{moduleId}/{moduleParam}. The module id and param
     * reach the live page as raw strings.
     */
    private IRestApi createOpenModuleApi() {
        return new NavRestApi() {

            @Override
            public void run() {
                // All four segments are read on the calling thread, so any failure reading them
                // happens before anything is posted.
                final String channelId = getParamValue().uri.getPathSegments().get(1);
                final String subId = getParamValue().uri.getPathSegments().get(2);
                final String moduleID = getParamValue().uri.getPathSegments().get(3);
                final String moduleParam = getParamValue().uri.getPathSegments().get(4);
                final Activity activity = getParamValue().activity;
                // Only this handler checks for a null activity; without one, nothing is opened.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.logVerbose("ChannelApiList",
                                    "openModule " + channelId + " " + subId + " " + moduleID + " " + moduleParam);
                            Bundle extra = new Bundle();
                            extra.putString("WATCH_LIVE_MODULE_ID", moduleID);
                            extra.putString("WATCH_LIVE_MODULE_PARAM", moduleParam);
                            if (hasSvgaInfo(getParamValue())) {
                                extra.putSerializable("WATCH_LIVE_SVGA_INFO", (BroadcastProtocol.ChannelSVGABroadCast) getParamValue().extra);
                            }

                            NavigationUtils.openWatchLiveWithBundle(activity, NumberParser.parseLong(channelId, 0L), NumberParser.parseLong(subId, 0L), extra, 0);
                        }
                    });
                }
            }

           @Override
            public String getAuthority() {
                return "Channel";
            }

            @Override
            public String getPath() {
                return "OpenModule/*/*/*/*";
            }
        };
    }

    /**
     * A case-sensitive prefix test on the raw string. It matches every Live/ pattern and
     * LiveWithCover/, but not OpenModule/, and null returns false.
     */
    public static boolean isLiveUrl(String uri) {
        if (uri == null) return false;

        return uri.startsWith("onepiece://Channel/Live/") || uri.startsWith("onepiece://Channel/LiveWithCover/");
    }

    /**
     * True only when the extra is a ChannelSVGABroadCast; callers use this check before casting
     * extra to that type.
     */
    private boolean hasSvgaInfo(@Nullable NavParam navParam) {
        return navParam != null && navParam.extra != null && navParam.extra instanceof BroadcastProtocol.ChannelSVGABroadCast;
    }
}
