/*
 * Sends and receives YYP packets over a non-blocking connection provided by the superclass, and
 * connects as soon as it is constructed. Outgoing packets get a 4-byte little-endian length header
 * prepended. Each incoming byte array arrives through onPacket, is wrapped in a ProtocolUnpacker
 * and handed to every registered listener.
 */
package com.cynelix.core.yypTest.client;

import com.yy.common.mLog.MLog;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.Set;

public class YypNioClient extends NonBlockingClient {

    /**
     * Being a HashSet, adding the same listener twice keeps one entry, and listeners are called in
     * no fixed order.
     */
    private Set<ReceiveListener<ProtocolUnpacker>> listeners = new HashSet<>();

    public YypNioClient(String host, int port) throws Exception {
        super(host, port);

        reconnect();
    }

    @Override
    public void send(ProtocolPacker packer) throws Exception {
        sendPacket(packer);
    }

    @Override
    public ProtocolUnpacker receive() throws Exception {
        return connectChannel();
    }

    private ProtocolUnpacker connectChannel() throws Exception {
        return receiveMessage();
    }

    private void sendPacket(ProtocolPacker protocolPacker) throws Exception {
        // Reconnects before writing if the link is down.
        if (!isConnected()) {
            reconnect();
        }
        try {
            ByteBuffer buffer = protocolPacker.getBuffer();
            ((Buffer) buffer).flip();
            // 拼上前4个字节，存储的是包的字节长度
            ByteBuffer buffer2 = ByteBuffer.allocate(buffer.limit() - buffer.position() + 4);
            // The order must be set before putInt so that the header int is written little-endian.
            buffer2.order(ByteOrder.LITTLE_ENDIAN);
            buffer2.putInt(BitPacker.pack(buffer.limit() - buffer.position() + 4, 0));
            buffer2.put(buffer);
            sendBuffer(buffer2);
        } catch (SocketTimeoutException stoe) {
            reconnect();
            throw stoe;
        } catch (IOException ioe) {
            reconnect();
            try {
                writePacket(protocolPacker);
            } catch (IOException ioe1) {
                reconnect();
                throw ioe1;
            }
        } catch (Exception e) {
            reconnect();
            throw e;
        }
    }

    public void addReceiveListener(ReceiveListener<ProtocolUnpacker> listener) {
        listeners.add(listener);
    }

    protected void notifyReceiveListeners(ProtocolUnpacker uPacket) {
        if (listeners.size() == 0) {
            MLog.logVerbose("YYPNioClient", "this is no a receiveListener to receive data!");
            return;
        }
        // An exception from one listener is logged and does not stop the rest from being notified.
        for (ReceiveListener<ProtocolUnpacker> rl : listeners) {
            try {
                rl.onReceive(uPacket);
            } catch (Exception e) {
                MLog.logError("YYPNioClient", "notifyReceiveListener handleEvent error!", e);
            }
        }
    }

    @Override
    protected void onPacket(byte[] data) {
        notifyReceiveListeners(new ProtocolUnpacker(data));
    }
}
