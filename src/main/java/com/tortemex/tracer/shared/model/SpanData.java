package com.tortemex.tracer.shared.model;

import java.util.List;
import java.util.Map;

/**
 * A span as the statistics report carries it.
 */
public class SpanData {
    public String traceId;
    public String contextSpanId;
    public String operationName;
    public long spanId;
    public long startMicros;
    public Map<String, Object> tags;
    public List<Map<String, String>> references;
    public List<LogEntry> logs;
}
