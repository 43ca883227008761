package com.cynelix.core.util.rest.base;

/**
 * RMI 请求附加参数
 * ps：RESTful rest 是 representational statetransfer 的缩写，译为表述性状态转移
 *
 * IRestParam 主要放置 rest 相关的一些扩展参数，比如 Class、Activity 等
 */

public interface IRestParam {
}
