/*
 * Turns a report request's spans into per-trace groups and sends each group through the tracer's
 * statis reporter, serialized to JSON with Gson and tagged with the app key. report drives the
 * flow: groupByOperation buckets spans by traceId, and toSpanData and its helpers flatten spans,
 * tags, references and logs into plain maps and lists. Errors are caught and logged, and an empty
 * status is returned in every case; flush and shutdown do nothing.
 */
package com.tortemex.tracer.shared;

import com.google.gson.Gson;
import com.tortemex.tracer.model.KeyValue;
import com.tortemex.tracer.model.LogRecord;
import com.tortemex.tracer.model.ReportRequest;
import com.tortemex.tracer.model.ReportStatus;
import com.tortemex.tracer.model.Span2;
import com.tortemex.tracer.model.SpanReference;
import com.tortemex.tracer.shared.model.LogEntry;
import com.tortemex.tracer.shared.model.OperationSpans;
import com.tortemex.tracer.shared.model.SpanData;
import com.yy.hiidostatis.api.StatisContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiidoCollectorClient extends CollectorClient {
    private final AbstractTracer tracer;
    private final String appKey;

    public HiidoCollectorClient(AbstractTracer options, OutletResponses outletResponses) {
        this.tracer = options;
        // Read once here, so later changes to outletResponses.appKey are not seen.
        this.appKey = outletResponses.appKey;
    }

    @Override
    ReportStatus report(ReportRequest request) {
        // A failure in one group stops the remaining groups, while groups already sent stay sent.
        try {
            List<OperationSpans> operations = groupByOperation(request.spans);
            for (OperationSpans operationSpans : operations) {
                StatisContent statisContent = new StatisContent();
                statisContent.put("app", appKey);
                String tracedata = new Gson().toJson(operationSpans);
                statisContent.put("tracedata", tracedata);
                tracer.debug("tracedata: " + tracedata);
                tracer.statisReporter.report("aomitraceclient", statisContent, true, true);
            }
        } catch (Throwable t) {
            tracer.error("Hiido Report error:" + t);
        }
        // The status carries no error information, so callers cannot tell success from failure.
        return new ReportStatus(null, Collections.emptyList(), 0L, 0L);
    }

    /**
     * Keeps first-seen trace order: spans of traces A, B, A become two groups, A holding the first
     * and third span and B the second. Each lookup scans all existing groups.
     */
    private List<OperationSpans> groupByOperation(List<Span2> spanList) {
        List<OperationSpans> result = new ArrayList<OperationSpans>();
        for (Span2 span : spanList) {
            String traceId = span.context.traceId;
            OperationSpans foundOperation = findByOperation(result, traceId);
            if (foundOperation == null) {
                OperationSpans operationSpans = new OperationSpans();
                operationSpans.traceId = traceId;
                operationSpans.addSpan(
                        toSpanData(span)
                );
                result.add(operationSpans);
            } else {
                foundOperation.addSpan(toSpanData(span));
            }
        }
        return result;
    }

    private SpanData toSpanData(Span2 span) {
        SpanData spanData = new SpanData();
        // The trace id and context span id come from the span's context, while spanId is read from
        // the span itself.
        spanData.traceId = span.context.traceId;
        spanData.contextSpanId = span.context.spanId;
        spanData.operationName = span.operationName;
        spanData.spanId = span.spanId;
        spanData.startMicros = span.startMicros;
        spanData.tags = toTagMap(span.tags);
        spanData.references = convertRefs(span.references);
        spanData.logs = convertLogs(span.logs);
        return spanData;
    }

    private List<LogEntry> convertLogs(List<LogRecord> logs) {
        // Null logs stay null rather than becoming an empty list.
        if (logs != null) {
            List<LogEntry> result = new ArrayList<LogEntry>(logs.size());
            for (LogRecord logRecord : logs) {
                LogEntry logEntry = convertLog(logRecord);
                result.add(logEntry);
            }
            return result;
        }
        return null;
    }

    private LogEntry convertLog(LogRecord log) {
        LogEntry logEntry = new LogEntry();
        logEntry.timestampMicros = log.timestampMicros;
        logEntry.fields = toTagMap(log.fields);
        return logEntry;
    }

    private List<Map<String, String>> convertRefs(List<SpanReference> references) {
        if (references == null) {
            return null;
        }
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();

        for (SpanReference spanReference : references) {
            // Sized for the three keys; a reference without a context gets only reftype.
            Map<String, String> reference = new HashMap<String, String>(3);
            reference.put("reftype", spanReference.type);
            if (spanReference.context != null) {
                reference.put("spanId", spanReference.context.spanId);
                reference.put("traceId", spanReference.context.traceId);
            }
            result.add(reference);
        }

        return result;
    }

    private Map<String, Object> toTagMap(List<KeyValue> tags) {
        if (tags != null) {
            Map<String, Object> result = new HashMap<String, Object>(tags.size());
            for (KeyValue kv : tags) {
                // A repeated key keeps its last value.
                result.put(kv.key, kv.value);
            }
            return result;
        }
        return null;
    }


    private OperationSpans findByOperation(List<OperationSpans> result, String traceId) {
        for (OperationSpans operationSpans : result) {
            // A null traceId throws here once any group exists, and report catches it.
            if (traceId.equals(operationSpans.traceId)) {
                return operationSpans;
            }
        }
        return null;
    }

    /**
     * Nothing is buffered in this class, since report sends each group immediately.
     */
    @Override
    void flush() {
        //no-op
    }

    @Override
    void shutdown() {
        //no-op
    }
}
