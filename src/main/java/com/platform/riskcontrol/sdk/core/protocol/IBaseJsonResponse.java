package com.platform.riskcontrol.sdk.core.protocol;

import com.platform.riskcontrol.sdk.core.IVerifyResult;

/**
 * A JSON message from the server; a message that can't be parsed is reported to the result.
 */
public interface IBaseJsonResponse {
    void parserResponse(String message, IVerifyResult<String> iResult);
}
