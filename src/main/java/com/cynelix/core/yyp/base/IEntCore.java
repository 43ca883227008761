package com.cynelix.core.yyp.base;

import com.yy.common.yyp.Uint16;

import io.reactivex.Single;

import java.util.Map;

/**
 * 协议收发核心服务
 */
public interface IEntCore {
    /**
     * 功能描述：发送请求
     *
     * @param context 请求
     * @return 返回对应的requestId
     */
    String send(IEntProtocol context);

    /**
     * 功能描述： 发送请求
     *
     * @param context         请求
     * @param defaultEntCore  重发策略
     * @param optionalContext 附加到请求包头的扩展字段
     * @return 返回对应的requestId
     */
    String send(IEntProtocol context, EntRetryPolicy defaultEntCore, Map<Uint16, String>
            optionalContext);

    /**
     * 功能描述：发送请求
     *
     * @param context        请求
     * @param defaultEntCore 重发策略
     * @return 返回对应的requestId
     */
    String send(IEntProtocol context, EntRetryPolicy defaultEntCore);

    /**
     * 释放
     */
    void release();

    /**
     * 功能描述：取消请求
     *
     * @param RequestId 请求的requestId
     */
    void cancel(String RequestId);

    /**
     * @param revInterface 接收的协议实现IEntProtocol
     * @return Single<T>
     */
    <T extends IEntProtocol> Single<T> send(IEntProtocol sendData, Class<T> revInterface);

    /**
     * 功能描述：直接发送到指定的服务
     *
     * @param mIEntProtocol    请求
     * @param serverIdentifier 区服
     */
    String sendDirectToSrv(IEntProtocol mIEntProtocol, String serverIdentifier);

    /**
     * @return 当前连接的状态
     */
    IEntClient.SvcConnectState getSvcConnectState();
}
