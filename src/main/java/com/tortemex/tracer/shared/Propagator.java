/*
 * Contract for writing RouteRequests into a carrier of type C and reading them back, plus shared
 * instances for text maps and byte buffers.
 */
package com.tortemex.tracer.shared;

import io.opentracing.propagation.TextMap;

import java.nio.ByteBuffer;

interface Propagator<C> {

    Propagator<TextMap> TEXT_MAP_PRIMARY = new PrimaryTextMapPropagator();

    Propagator<TextMap> TEXT_MAP_SECONDARY = new TextMapPropagator();

    Propagator<ByteBuffer> BYTE_BUFFER = new ByteBufferPropagator();

    RouteRequests extract(C carrier);

    void inject(RouteRequests spanContext, C carrier);
}
