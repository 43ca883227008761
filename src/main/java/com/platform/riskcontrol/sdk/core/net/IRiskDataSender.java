package com.platform.riskcontrol.sdk.core.net;

import com.platform.riskcontrol.sdk.core.common.IResult;

/**
 * Sends a JSON message to the risk service and reports how it went.
 */
public interface IRiskDataSender {
    void sendData(String json, boolean bSignOption, IResult<String> callback);
}
