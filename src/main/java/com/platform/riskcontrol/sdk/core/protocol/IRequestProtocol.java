package com.platform.riskcontrol.sdk.core.protocol;

import org.jetbrains.annotations.NotNull;

/**
 * A request to the risk service, written as the JSON text that is sent.
 */
public interface IRequestProtocol {
    @NotNull
    String getProtocol();
}
