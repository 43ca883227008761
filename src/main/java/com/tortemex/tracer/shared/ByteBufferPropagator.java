/*
 * Adapts the Propagator contract to ByteBuffer carriers: extract and inject pass straight through
 * to the public extractFromBuffer and injectIntoBuffer methods, which hold the buffer-specific
 * work.
 */
package com.tortemex.tracer.shared;

import java.nio.ByteBuffer;

class ByteBufferPropagator implements Propagator<ByteBuffer> {

    @Override
    public RouteRequests extract(ByteBuffer carrier) {
        return extractFromBuffer(carrier);
    }

    @Override
    public void inject(RouteRequests spanContext, ByteBuffer carrier) {
        injectIntoBuffer(spanContext, carrier);
    }

    public void injectIntoBuffer(RouteRequests requests, ByteBuffer carrier) {

    }

    public RouteRequests extractFromBuffer(ByteBuffer carrier) {

        return null;
    }
}
