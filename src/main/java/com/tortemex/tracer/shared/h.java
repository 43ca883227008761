package com.tortemex.tracer.shared;

import java.net.MalformedURLException;

/** The tracer's options: the service name the spans are reported under. */
public class h {
    public final String serviceName;

    private h(String serviceName) {
        this.serviceName = serviceName;
    }

    public static class a {
        private String serviceName;

        public a a(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public h a() throws MalformedURLException {
            return new h(serviceName);
        }
    }
}
