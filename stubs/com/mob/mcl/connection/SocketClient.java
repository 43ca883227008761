// Stand-in for ShareSDK's connection client: keeps its session and the packets pushed to it; opens no connection itself.
package com.mob.mcl.connection;

import java.util.ArrayList;
import java.util.List;

public class SocketClient implements SocketListener {
    private SocketSession session;
    private final List<Packet> received = new ArrayList<>();

    @Override
    public synchronized void onConnected(SocketSession session) {
        this.session = session;
    }

    @Override
    public synchronized void onPacketReceived(SocketSession session, Packet packet) {
        received.add(packet);
    }

    @Override
    public synchronized void onTerminated(SocketSession session, Throwable cause) {
        if (this.session == session) {
            this.session = null;
        }
    }

    /** The session closed; the client has none now. */
    public synchronized void onDisconnected() {
        session = null;
    }
}
