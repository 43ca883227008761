package com.yy.lpfm2.clientproto.stream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The grouped stream of a channel: one GroupStreamInfo in field 1.
 */
public final class GroupStreamInfoWrapper extends MessageNano {
    public Lpfm2ClientStreammanage.GroupStreamInfo groupStreamInfo;

    public GroupStreamInfoWrapper() {
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (groupStreamInfo != null) {
            output.writeMessage(1, groupStreamInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (groupStreamInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, groupStreamInfo);
        }
        return size;
    }

    @Override
    public GroupStreamInfoWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (groupStreamInfo == null) {
                        groupStreamInfo = new Lpfm2ClientStreammanage.GroupStreamInfo();
                    }
                    input.readMessage(groupStreamInfo);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
