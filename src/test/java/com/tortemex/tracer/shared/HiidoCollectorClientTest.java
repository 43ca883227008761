package com.tortemex.tracer.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tortemex.tracer.model.ReportRequest;
import com.tortemex.tracer.model.Span2;
import com.tortemex.tracer.model.SpanContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HiidoCollectorClientTest {

    @Test
    public void spansAreReportedAsOneStatisticsEventPerTrace() {
        final List<String> events = new ArrayList<String>();
        AbstractTracer tracer = new AbstractTracer(
                (act, content, withCommon, now) -> events.add(act + " " + content.getContent())) {
        };
        HiidoCollectorClient client = new HiidoCollectorClient(tracer, new OutletResponses("key1"));
        List<Span2> spans = Arrays.asList(span("t1", 1, "login"), span("t2", 2, "join"), span("t1", 3, "send"));

        client.report(new ReportRequest(null, null, spans, 0, null));

        assertEquals(2, events.size());
        String first = events.get(0);
        assertTrue(first.startsWith("aomitraceclient "));
        assertTrue(first.contains("app=key1"));
        assertTrue(first.contains("\"login\"") && first.contains("\"send\""));
        assertFalse(first.contains("join"));
    }

    private static Span2 span(String traceId, long spanId, String operation) {
        return Span2.builder().setContext(new SpanContext(traceId, "c" + spanId, null))
                .setSpanId(spanId).setOperationName(operation).build();
    }
}
