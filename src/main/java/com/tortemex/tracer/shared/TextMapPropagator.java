/*
 * Text-map propagator whose inject and extract go through injectIntoTextMap and
 * extractFromTextMap, which both hand the work to TEXT_MAP_PRIMARY, so it behaves like the primary
 * propagator.
 */
package com.tortemex.tracer.shared;

import io.opentracing.propagation.TextMap;

class TextMapPropagator implements Propagator<TextMap> {

    @Override
    public RouteRequests extract(TextMap carrier) {
        return extractFromTextMap(carrier);
    }

    @Override
    public void inject(RouteRequests spanContext, TextMap carrier) {
        injectIntoTextMap(spanContext, carrier);
    }

    public void injectIntoTextMap(RouteRequests spanContext, TextMap carrier) {
        // Uses the interface constant, so every instance shares one primary propagator.
        TEXT_MAP_PRIMARY.inject(spanContext, carrier);
    }

    public RouteRequests extractFromTextMap(TextMap carrier) {
       return TEXT_MAP_PRIMARY.extract(carrier);
    }

}
