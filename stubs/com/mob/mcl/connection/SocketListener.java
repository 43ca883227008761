// Stand-in for ShareSDK's connection listener: what a socket session reports.
package com.mob.mcl.connection;

public interface SocketListener {
    void onConnected(SocketSession session);

    void onPacketReceived(SocketSession session, Packet packet);

    void onTerminated(SocketSession session, Throwable cause);
}
