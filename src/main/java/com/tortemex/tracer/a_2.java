package com.tortemex.tracer;

import android.content.Context;

import com.tortemex.tracer.shared.h;

import io.opentracing.Tracer;
import io.opentracing.noop.NoopTracerFactory;

/**
 * The app's tracer, set up once by a(Context, h) and then fetched by a(); until then a() is null.
 * Spans go to OpenTracing's no-op tracer, so none is reported.
 */
public class a_2 {
    private static a_2 instance;
    private final Tracer tracer;
    private final h options;

    private a_2(h options) {
        this.options = options;
        this.tracer = NoopTracerFactory.create();
    }

    public static synchronized void a(Context context, h options) {
        if (instance == null) instance = new a_2(options);
    }

    public static a_2 a() {
        return instance;
    }

    public Tracer.SpanBuilder buildSpan(String operationName) {
        return tracer.buildSpan(operationName);
    }

    /** Flushes the finished spans; the no-op tracer keeps none. */
    public void b() {
    }
}
