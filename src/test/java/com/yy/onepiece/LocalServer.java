package com.yy.onepiece;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/** A local HTTP server playing the app's servers: every request gets 200 with the body its answer gives. */
public final class LocalServer {

    private LocalServer() {
    }

    public static HttpServer start(Function<HttpExchange, String> answer) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = answer.apply(exchange).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Points the services' addresses, whole and as the app's address lists hold them, at {@code local} (a server of this
     * machine, with its trailing slash), also those an earlier server of the same test class was given.
     */
    public static void pointServicesAt(String local) throws IllegalAccessException {
        for (Class<?> list : new Class<?>[] {UriProvider.class, ApiUrls.class}) {
            for (Field url : list.getFields()) {
                if (url.getType() == String.class && Modifier.isStatic(url.getModifiers())
                        && !Modifier.isFinal(url.getModifiers()) && url.get(null) != null) {
                    url.set(null, ((String) url.get(null)).replaceFirst("^https?://([a-z0-9.-]+\\.shop\\.example|127\\.0\\.0\\.1:[0-9]+)/?", local));
                }
            }
        }
    }
}
