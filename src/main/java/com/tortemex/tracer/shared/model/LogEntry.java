package com.tortemex.tracer.shared.model;

import java.util.Map;

/**
 * A span's log as the statistics report carries it: when, and its fields.
 */
public class LogEntry {
    public long timestampMicros;
    public Map<String, Object> fields;
}
