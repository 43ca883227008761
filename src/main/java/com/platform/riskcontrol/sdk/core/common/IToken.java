package com.platform.riskcontrol.sdk.core.common;

/**
 * Hands the SDK a fresh token each time it asks.
 */
public interface IToken {
    String onUpdateToken();
}
