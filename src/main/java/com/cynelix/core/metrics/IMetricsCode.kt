package com.cynelix.core.metrics

/**
 * <p> metrics , 用于上报code使用
 */
interface IMetricsCode {
    fun getCode(): String
}
