package com.tortemex.tracer.shared.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The spans of one trace, reported together as one statistics event.
 */
public class OperationSpans {
    public String traceId;
    public List<SpanData> spans = new ArrayList<SpanData>();

    public void addSpan(SpanData span) {
        spans.add(span);
    }
}
