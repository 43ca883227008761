package com.tortemex.tracer.shared;

import io.opentracing.propagation.TextMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries a span context in a text map: the trace id and span id under their own keys and each
 * baggage item under the baggage prefix.
 */
class PrimaryTextMapPropagator implements Propagator<TextMap> {
    static final String TRACE_ID = "trace-id";
    static final String SPAN_ID = "span-id";
    static final String BAGGAGE_PREFIX = "baggage-";

    /** Null when the carrier holds no trace id. */
    @Override
    public RouteRequests extract(TextMap carrier) {
        String traceId = null;
        String spanId = null;
        Map<String, String> baggage = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : carrier) {
            String key = entry.getKey();
            if (TRACE_ID.equals(key)) {
                traceId = entry.getValue();
            } else if (SPAN_ID.equals(key)) {
                spanId = entry.getValue();
            } else if (key.startsWith(BAGGAGE_PREFIX)) {
                baggage.put(key.substring(BAGGAGE_PREFIX.length()), entry.getValue());
            }
        }
        return traceId == null ? null : new RouteRequests(traceId, spanId, baggage);
    }

    @Override
    public void inject(RouteRequests spanContext, TextMap carrier) {
        carrier.put(TRACE_ID, spanContext.traceId);
        carrier.put(SPAN_ID, spanContext.spanId);
        if (spanContext.baggage != null) {
            for (Map.Entry<String, String> entry : spanContext.baggage.entrySet()) {
                carrier.put(BAGGAGE_PREFIX + entry.getKey(), entry.getValue());
            }
        }
    }
}
