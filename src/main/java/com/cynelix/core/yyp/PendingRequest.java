/*
 * Holds the state of one outgoing request to a service app: the packet, its retry policy, the
 * protocol object, two timestamps and a SingleEmitter. The constructor does not take the emitter.
 * It is set later with setEmitter, so getEmitter returns null until then. startTime and sentTime
 * are written here but never read in this class.
 */
package com.cynelix.core.yyp;

import com.cynelix.core.yyp.base.EntRetryPolicy;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.base.ServiceApp;
import com.cynelix.core.yyp.protos.PMobcli;

import io.reactivex.SingleEmitter;

public class PendingRequest {
    private long startTime;
    private long sentTime;
    private ServiceApp app;
    private PMobcli.MobPacket request;
    private EntRetryPolicy retryPolicy;
    private IEntProtocol protocol;

    private SingleEmitter<IEntProtocol> emitter;

    public PendingRequest(ServiceApp app, PMobcli.MobPacket request, EntRetryPolicy retryPolicy,
                          IEntProtocol protocol) {
        this.app = app;
        this.request = request;
        this.retryPolicy = retryPolicy;
        this.protocol = protocol;
    }

    public PMobcli.MobPacket getRequest() {
        return request;
    }

    public EntRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public IEntProtocol getProtocol() {
        return protocol;
    }

    /**
     * Takes the name from the packet head's app data, so both the request and its head must be
     * non-null.
     */
    public String getRequestName() {
        return request.head.getAppData();
    }

    /**
     * Records wall-clock milliseconds from System.currentTimeMillis.
     */
    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Stores the value and also returns it, because the assignment expression is the return value.
     */
    public long setSentTime(long sentTime) {
        return this.sentTime = sentTime;
    }

    public SingleEmitter<IEntProtocol> getEmitter() {
        return emitter;
    }

    public void setEmitter(SingleEmitter<IEntProtocol> emitter) {
        this.emitter = emitter;
    }
}
