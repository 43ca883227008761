// Stand-in for the signalling SDK's request: a record with the module and command it goes to.
package com.elretec.base;

public abstract class Request extends Packet {
    public int getModule() {
        return 0;
    }

    /** -1: no command, the SDK refuses to send it. */
    public int getCommand() {
        return -1;
    }

    public int getModType() {
        return getModule();
    }

    public int getReqType() {
        return getCommand();
    }

    /** Writes the request into the pooled buffer and returns its bytes. */
    public byte[] serialize(PacketBuffer buffer) {
        useBuffer(buffer.getByteBuffer());
        return marshall();
    }
}
