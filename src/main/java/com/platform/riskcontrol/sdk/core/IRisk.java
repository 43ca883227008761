package com.platform.riskcontrol.sdk.core;

import java.util.Map;

/**
 * 根据riskInfo 加载IRisk
 */

public interface IRisk {
    /**
     * 设置风控信息
     *
     * @param riskConfig 风控配置信息
     */
    public void init(RiskConfig riskConfig);

    /**
     * @param challengeInfo challenge_info 风控服务返回的信息
     * @param result 风控回调
     */
    public void showVerifyViewWithInfoString(String challengeInfo, IVerifyResult<String> result);

    /**
     * Returns extra key/value pairs for the caller to attach; RiskImpl puts a single JSON string
     * under "riskmp_ext".
     */
    Map<String, String> getDefaultExt();

    RiskConfig getRiskConfig();
}
