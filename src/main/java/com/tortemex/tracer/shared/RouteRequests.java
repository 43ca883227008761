package com.tortemex.tracer.shared;

import java.util.Map;

/**
 * The span context that travels with a request: its trace, its span and the baggage.
 */
public class RouteRequests {
    public final String traceId;
    public final String spanId;
    public final Map<String, String> baggage;

    public RouteRequests(String traceId, String spanId, Map<String, String> baggage) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.baggage = baggage;
    }
}
