/*
 * Requests the viewer-side media config. ForViewerConfig asks for the single viewer-config key
 * from Env. When the response has data for it, ForViewerConfig parses it with ViewerConfigParser
 * and passes both the raw string and the parsed configs to its Completion. A parse exception is
 * logged, and the completion then does not run.
 */
package com.yy.yylivekit.services;

import android.util.Log;

import com.yy.yylivekit.Env;
import com.yy.yylivekit.config.ViewerConfigParser;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.bratevik.utils.FP;

import java.util.Map;

/**
 * @brief 获取观众端的媒体配置， 因为配置信息可以放在服务器上， 所以要从服务器获取
 */
public class OpGetAudienceMediaMeta {

    private static final String TAG = "OpGetAudienceMediaMeta";

    /**
     * 观众端 MediaConfig 实现
     */
    public static class ForViewerConfig implements OpGetMediaMeta.Purpose {

        final Completion completion;

        public ForViewerConfig(Completion completion) {
            this.completion = completion;
        }

        @Override
        public String[] key() {
            // The key is read from Env again on each call, and process uses the same call to find
            // its value in the response.
            return new String[]{Env.instance().appKeys().viewerConfig};
        }

        @Override
        public Map<String, Object> lvalue() {
            return null;
        }

        @Override
        public void process(Map<String, String> response) {

            String data = response.get(key()[0]);
            // When FP.empty rejects the data, nothing happens: neither the completion nor any failure
            // callback runs.
            if (!FP.empty(data)) {
                YLKLog.i(TAG, "ForViewerConfig get success!!" + data);
                // The try also wraps the completion call, so an exception thrown inside
                // didGetMediaConfigs is caught and logged here as well.
                try {
                    YLKMediaConfigs configs = ViewerConfigParser.parse(data);
                    completion.didGetMediaConfigs(data, configs);
                } catch (Exception e) {
                    YLKLog.e(TAG, "ForViewerConfig get failed!!" + Log.getStackTraceString(e));
                }
            }
        }

        public interface Completion {
            /**
             * 获取配置的媒体数据
             *
             * @param metaString  原始的数据
             * @param configs mediaconfig对象
             */
            void didGetMediaConfigs(String metaString, YLKMediaConfigs configs);
        }

    }
}
