// Stand-in for ShareSDK's task telling a client that its session closed.
package com.mob.mcl.connection;

public class DisconnectTask implements Runnable {
    private final SocketClient client;

    public DisconnectTask(SocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.onDisconnected();
    }
}
