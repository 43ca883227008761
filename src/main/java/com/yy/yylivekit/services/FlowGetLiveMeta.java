/*
 * Fetches the live meta for a channel in one pass. An anonymous Flow builds an OpGetMediaMeta
 * whose purpose is ForLiveMeta, and passes itself both as ForLiveMeta's completion and as the
 * operation's failure callback. It then launches the operation on the Service singleton. Each
 * outcome maps to one Completion call: success passes the LiveMeta through, an empty config map
 * reports code 5, and a launch failure reports code 2.
 */
package com.yy.yylivekit.services;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.model.LiveMeta;

public class FlowGetLiveMeta {
    private static final String TAG = "FlowGetLiveMeta";

    public static void run(final Channel channel, final LiveMeta.EncodeMeta encodeMeta, final Completion completion) {
        // step 1 查出目标key, 调用 key的值（streamNameConfig）和 流名的配置（streamConfig）, 创建 live meta
        new Flow() {

            void start() {

                Service.Operation op = new OpGetMediaMeta(channel, new OpGetAnchorMeta.ForLiveMeta(encodeMeta, this), this);

                Service.instance().launch(op, new Service.LaunchCompletion() {

                    @Override
                    public void onLaunchFailed(Service.LaunchFailure failure, String reason) {
                        // Every launch failure, whatever its LaunchFailure kind or reason text, is
                        // reported as code 2 with the same message.
                        completion.didFailGettingLiveMeta(2, "网络连接超时");
                    }
                });
            }

            @Override
            public void didGetLiveMeta(LiveMeta liveMeta) {
                YLKLog.i(TAG, "didGetLiveMeta liveMeta:" + liveMeta);
                completion.didGetLiveMeta(liveMeta);
            }

            @Override
            public void didFailGettingMediaMeta() {
                completion.didFailGettingLiveMeta(5, "服务器内部错误");
            }
        }.start();
    }

    public interface Completion {

        void didGetLiveMeta(LiveMeta liveMeta);
        void didFailGettingLiveMeta(int errCode, String errText);
    }

    /**
     * Merges the two callback interfaces so that one anonymous object can serve as both the
     * ForLiveMeta completion and the OpGetMediaMeta failure.
     */
    private interface Flow extends OpGetAnchorMeta.ForLiveMeta.Completion, OpGetMediaMeta.Failure {

    }
}
