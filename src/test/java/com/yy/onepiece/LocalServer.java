package com.yy.onepiece;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/**
 * A local HTTP server playing the app's servers: every request gets 200 with the body its answer gives; a seller signs
 * in against it.
 */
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

    /** Points the services at {@code local} and signs seller 1001 in; her role and permissions come from that server. */
    public static void signInAsSeller(String local) throws IllegalAccessException {
        pointServicesAt(local);
        ApiUrls.userResourceResultUrl = local + "memberResource/getUserResourceResultBo";
        AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
    }

    /** Asks for the signed-in seller's permissions as the me tab does, and waits for the answer. */
    public static void loadSellerPermissions() throws InterruptedException {
        AssistantCore.getInstance().is2Seller().queryIs2Seller();
        for (int i = 0; i < 100 && AssistantCore.getInstance().getAcctPermission(AcctPermissionType.LIVING_GIFT) == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
