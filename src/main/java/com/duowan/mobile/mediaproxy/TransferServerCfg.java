/*
 * Receives key/value proxy settings and forwards the PTS strategy setting to the app through the
 * MediaProvider passthrough callback; it does nothing when no callback is registered.
 */
package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.utils.Trace;
import com.yy.MediaProvider;
import com.yy.Passthrough;

import java.util.HashMap;

public class TransferServerCfg {
    /**
     * Keys 480 to 512 are reserved for these settings; only 481 is defined.
     */
    public static final int CODES_PROXY_CONFIG_RESERVER_BEGIN       = 480;
    static final public int CODES_PROXY_CONFIG_PTS_STARTEGY         = (CODES_PROXY_CONFIG_RESERVER_BEGIN + 1);
    public static final int CODES_PROXY_CONFIG_RESERVER_END         = 512;

    public static void handleTransferServerCfg(int key, int value) {

        if (MediaProvider.instance().getPassthroughCallback() == null) {
            return;
        }

        Trace.info("TransferServerCfg", "[th] handleTransferServerCfg key %d : %d", key, value);
        
        // Only key 481 is acted on: the value goes into a METUseNewPtsStrategy map under
        // DATA_USE_NEW_PTS_STRATEGY. Other keys are just logged.
        if (key == CODES_PROXY_CONFIG_PTS_STARTEGY) {

            HashMap<String, Object> metUseNewPtsStrategy = new Passthrough.METUseNewPtsStrategy();
            metUseNewPtsStrategy.put("DATA_USE_NEW_PTS_STRATEGY", value);
            MediaProvider.instance().getPassthroughCallback().onPassthroughDataUp(1,
                    1, metUseNewPtsStrategy);
        }
    }
}
