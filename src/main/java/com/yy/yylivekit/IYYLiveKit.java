package com.yy.yylivekit;

/**
 * 统一接口，以供YY直播基建 回调实例的 yylivekit接口
 */
public interface IYYLiveKit {
    /**
     * 获取配置
     *
     * @param isDefault true 使用默认配置；否则从服务端拉取配置
     */
    void obtainConfigs(boolean isDefault);
}
