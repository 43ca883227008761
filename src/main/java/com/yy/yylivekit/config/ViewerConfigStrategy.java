/*
 * Supplies viewer media configs to Env, either from the service or, as a fallback, from a cached
 * copy of the last service response and then from built-in defaults. getFromService caches the raw
 * response and pushes the hardware decode flags to the media video layer before handing the parsed
 * configs to Env; its failure path runs getDefault. getDefault prefers the cache and only falls to
 * VideoQualityCalc defaults when the cache is empty or fails to parse.
 */
package com.yy.yylivekit.config;

import com.yy.MediaProvider;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.yy.yylivekit.services.OpGetAudienceMediaMeta;
import com.yy.yylivekit.services.OpGetMediaMeta;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.retrystrategies.RetryNone;
import com.yy.yylivekit.utils.FileStorageUtils;
import com.yy.yylivekit.utils.VideoQualityCalc;
import com.bratevik.utils.FP;

import java.util.HashMap;

public class ViewerConfigStrategy implements YLKLive.GetConfigStrategy {

    private static final String TAG = "ViewerConfigStrategy";

    @Override
    public void getDefault() {
        YLKLog.i(TAG, "getDefault called");
        boolean getDefaultFromBuiltIn = false;
        String cacheMediaConfig = FileStorageUtils.getCache(Env.instance().context(), "viewerConfig");
        // The cached path updates Env but doesn't call setConfigs; only the built-in path below
        // pushes decode flags.
        if (!FP.empty(cacheMediaConfig)) {
            try {
                YLKMediaConfigs liveRoomParams = ViewerConfigParser.parse(cacheMediaConfig);
                YLKLog.i(TAG, "didGetMediaConfigs cacheMediaConfig = " + cacheMediaConfig);
                Env.instance().onUpdateMediaConfig(liveRoomParams);
            } catch (Exception e) {
                // Any parse exception, such as one from a corrupted cache, falls through to the
                // built-in defaults instead of propagating.
                getDefaultFromBuiltIn = true;
            }
        } else {
            getDefaultFromBuiltIn = true;
        }

        if (getDefaultFromBuiltIn) {
            final YLKMediaConfigs defaultMediaConfig = VideoQualityCalc.getDefaultMediaConfigs();

            final boolean h264DecodeAvailable = defaultMediaConfig.isH264HardwareDecodeAvailable();
            final boolean h265DecodeAvailable = defaultMediaConfig.isH265HardwareDecodeAvailable();
            YLKLog.i(TAG, "didGetMediaConfigs" + " defaultMediaConfig = [" + defaultMediaConfig + "]");
            // Double-brace init builds an anonymous HashMap subclass; key 316 takes the h265 flag
            // and 302 the h264 flag, each as 1 or 0.
            MediaProvider.instance().getMediaVideo().setConfigs(0, new HashMap<Integer, Integer>() {{
                put(316, h265DecodeAvailable ? 1 : 0);
                put(302, h264DecodeAvailable ? 1 : 0);
            }});
            Env.instance().onUpdateMediaConfig(defaultMediaConfig);
        }

    }

    @Override
    public void getFromService() {
        YLKLog.i(TAG, "getFromService called");
        OpGetAudienceMediaMeta.ForViewerConfig op = new OpGetAudienceMediaMeta.ForViewerConfig(new OpGetAudienceMediaMeta.ForViewerConfig.Completion() {
            @Override
            public void didGetMediaConfigs(String viewerConfig, final YLKMediaConfigs liveRoomParams) {
                if (!FP.empty(viewerConfig)) {
                    // The raw string is cached under "viewerConfig", the key getDefault reads; an
                    // empty response leaves the older cache intact.
                    FileStorageUtils.setCache(viewerConfig, Env.instance().context(), "viewerConfig", 0);
                }
                YLKLog.i(TAG, "didGetMediaConfigs" + " liveRoomParams = [" + liveRoomParams + "]");

                final boolean h264DecodeAvailable = liveRoomParams.isH264HardwareDecodeAvailable();
                final boolean h265DecodeAvailable = liveRoomParams.isH265HardwareDecodeAvailable();
                MediaProvider.instance().getMediaVideo().setConfigs(0, new HashMap<Integer, Integer>() {{
                    // Unlike the default path, a flag the customer has set through Env is left
                    // out, so the service value doesn't override it.
                    if (!Env.instance().isCustomerSetH265HwEnable()) {
                        put(316, h265DecodeAvailable ? 1 : 0);
                    }
                    if (!Env.instance().isCustomerSetH264HwEnable()) {
                        put(302, h264DecodeAvailable ? 1 : 0);
                    }
                }});
                Env.instance().onUpdateMediaConfig(liveRoomParams);
            }
        });
        Service.instance().launch(new OpGetMediaMeta(new Channel(0L), op, new OpGetMediaMeta.Failure() {
                    @Override
                    public void didFailGettingMediaMeta() {
                        // Failure falls back to the cache or the built-in defaults.
                        getDefault();
                    }
                }),
                null,
                new RetryNone(Integer.MAX_VALUE));
    }
}
