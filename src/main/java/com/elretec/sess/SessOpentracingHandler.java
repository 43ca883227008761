package com.elretec.sess;

import com.elretec.utils.Logger;
import com.tortemex.tracer.a_2;

import io.opentracing.Span;
import io.opentracing.Tracer;

import java.util.HashMap;
import java.util.Map;

public class SessOpentracingHandler {
    private static final SessOpentracingHandler INSTANCE = new SessOpentracingHandler();
    Map<String, Span> spans = new HashMap<String, Span>();

    private SessOpentracingHandler()  {}

    public static SessOpentracingHandler getInstance() { return INSTANCE; }

    public void startJoinChannelSpan(String context) {
        a_2 tracer = a_2.a();
        if (tracer != null) {
            Tracer.SpanBuilder builder = tracer.buildSpan("2048258");
            if (builder != null) {
                Span span = builder.start();
                if (span != null) {
                    span.setTag("rpc.dst.srvname", "chan_auth");
                    span.setTag("rpc.dst.protocol", "yyp");
                    spans.put(context, span);

                    Logger.log("CoreLog", "SessOpentracingHandler::startJoinChannelSpan, context=" + context);
                }
            }
        }

        Logger.log("CoreLog", "SessOpentracingHandler::startJoinChannelSpan, Null Point");
    }

    public void finishJoinChannelSpan(String context) {
        Span span = spans.get(context);
        if (span != null) {
            span.finish();
            a_2.a().b();
            spans.remove(context);

            Logger.log("CoreLog", "SessOpentracingHandler::finishJoinChannelSpan, context=" + context);
        }
    }

    public void timeoutSpan(String context) {
        Span span = spans.get(context);
        if (span != null) {
            span.setTag("rpc.dst.event", "read_timeout");
            span.finish();
            a_2.a().b();
            spans.remove(context);

            Logger.log("CoreLog", "SessOpentracingHandler::timeoutSpan, context=" + context);
        }
    }
}
