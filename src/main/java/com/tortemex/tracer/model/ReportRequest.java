/*
 * The top-level report payload, combining runtime info, service info, spans, a dropped count and
 * an internal span record. The builder keeps the runtime and service parts as nested builders and
 * only builds them inside build. Spans accumulate across addSpans calls.
 */
package com.tortemex.tracer.model;

import java.util.ArrayList;
import java.util.List;

public class ReportRequest {
    public static class ReportRequestBuilder {
        public ReportRequestBuilder setDropped(int dropped) {
            this.dropped = dropped;

            return this;
        }

        public ReportRequestBuilder setInternalRecord(SpanRecord internalRecord) {
            this.internalRecord = internalRecord;

            return this;
        }

        public ReportRequest build() {
            // Calls build on both nested builders, so setRuntime and setServiceInfo must be called
            // first or this throws NullPointerException.
            RuntimeInfo runtime = this.runtime.build();
            ServiceInfo serviceInfo = this.serviceInfo.build();

            // Spans stay null if addSpans was never called. Otherwise this passes the builder's
            // own list.
            return new ReportRequest(
                runtime,
                serviceInfo,
                this.spans,
                this.dropped,
                this.internalRecord
            );
        }

        private RuntimeInfo.RuntimeInfoBuilder runtime;
        private ServiceInfo.ServiceInfoBuilder serviceInfo;
        private List<Span2> spans;
        /**
         * Stays 0 unless setDropped is called.
         */
        private int dropped;
        private SpanRecord internalRecord;

        public ReportRequestBuilder setRuntime(
            RuntimeInfo.RuntimeInfoBuilder runtime
        ) {
            this.runtime = runtime;

            return this;
        }

        public ReportRequestBuilder setServiceInfo(
            ServiceInfo.ServiceInfoBuilder serviceInfo
        ) {
            this.serviceInfo = serviceInfo;

            return this;
        }

        /**
         * Copies the elements into the builder's list; a null argument throws
         * NullPointerException.
         */
        public ReportRequestBuilder addSpans(List<Span2> spans) {
            if (this.spans == null) {
                this.spans = new ArrayList<Span2>();
            }
            this.spans.addAll(spans);

            return this;
        }
    }

    public static ReportRequestBuilder builder() {
        return new ReportRequestBuilder();
    }

    public ReportRequest(
        RuntimeInfo runtime,
        ServiceInfo serviceInfo,
        List<Span2> spans,
        int dropped,
        SpanRecord internalRecord
    ) {
        this.runtime = runtime;
        this.serviceInfo = serviceInfo;
        this.spans = spans;
        this.dropped = dropped;
        this.internalRecord = internalRecord;
    }

    public RuntimeInfo runtime;
    public ServiceInfo serviceInfo;
    public List<Span2> spans;
    public int dropped;
    public SpanRecord internalRecord;
}
