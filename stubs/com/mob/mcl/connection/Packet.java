// Stand-in for ShareSDK's connection packet: a 17-byte head (the marker byte 1, the message id, the request uri, the body length, big-endian) and the body.
package com.mob.mcl.connection;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Packet {
    public static final int HEAD_LENGTH = 17;

    public int msgId;
    public long uri;
    public int bodyLength;
    public byte[] body;

    /** The whole packets at the buffer's position; a packet whose body has not fully arrived stays in the buffer. */
    public static List<Packet> parse(ByteBuffer buffer) {
        List<Packet> packets = new ArrayList<>();
        while (buffer.remaining() >= HEAD_LENGTH) {
            int start = buffer.position();
            if (buffer.get() != 1) {
                buffer.position(start);
                break;
            }
            Packet packet = new Packet();
            packet.msgId = buffer.getInt();
            packet.uri = buffer.getLong();
            packet.bodyLength = buffer.getInt();
            if (packet.bodyLength < 0 || buffer.remaining() < packet.bodyLength) {
                buffer.position(start);
                break;
            }
            packet.body = new byte[packet.bodyLength];
            buffer.get(packet.body);
            packets.add(packet);
        }
        return packets;
    }
}
