/*
 * Defines BaseResp, a protobuf nano message with three optional fields (code, message, timestamp)
 * inside an outer interface. clear() resets each field to its zero default, and writeTo and
 * computeSerializedSize both skip any field still at that default, so their conditions must stay
 * matched. mergeFrom reads fields back by tag, and both parseFrom overloads build a fresh instance
 * and merge into it.
 */
package com.yy.spf.proto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SpfBase {
  public static final class BaseResp extends
      MessageNano {

    /**
     * volatile lets a thread that reads the array in the unlocked outer check see the one written
     * inside the synchronized block.
     */
    private static volatile BaseResp[] _emptyArray;
    public static BaseResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BaseResp[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * <pre>
     * 后台返回错误码
     * </pre>
     *
     * <code>optional int32 code = 1;</code>
     */
    public int code;
    /** <code>optional string message = 2;</code> */
    public String message;
    /**
     * <pre>
     * 服务器当前时间戳
     * </pre>
     *
     * <code>optional int64 timestamp = 3;</code>
     */
    public long timestamp;

    public BaseResp() {
      clear();
    }

    /**
     * A cachedSize of -1 marks the serialized size as not yet computed, so MessageNano measures it
     * again after the reset.
     */
    public BaseResp clear() {
      code = 0;
      message = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A default value writes no bytes, so a code of 0 and an absent code both parse back as 0.
      if (this.code != 0) {
        output.writeInt32(1, this.code);
      }
      if (!this.message.equals("")) {
        output.writeString(2, this.message);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(3, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each branch mirrors the matching writeTo condition; e.g. code 1 adds 2 bytes, one for the
      // tag and one for the varint, while a negative code costs 11 because int32 negatives are
      // sign-extended to a 10-byte varint.
      if (this.code != 0) {
        size += CodedOutputByteBufferNano
          .computeInt32Size(1, this.code);
      }
      if (!this.message.equals("")) {
        size += CodedOutputByteBufferNano
          .computeStringSize(2, this.message);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
          .computeInt64Size(3, this.timestamp);
      }
      return size;
    }

    @Override
    public BaseResp mergeFrom(
          CodedInputByteBufferNano input)
          throws IOException {
      // Fields present in the input overwrite the current values; fields missing from it keep what
      // they already hold, so merging into a used instance mixes old and new data.
      while (true) {
        int tag = input.readTag();
        // A tag is field number * 8 + wire type: 8 is field 1 varint, 18 is field 2
        // length-delimited, and 24 is field 3 varint. Tag 0 returns. Any other tag goes to WireFormatNano.parseUnknownField,
        // and parsing stops when that returns false.
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.code = input.readInt32();
            break;
          }
          case 18: {
            this.message = input.readString();
            break;
          }
          case 24: {
            this.timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    public static BaseResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Malformed bytes make MessageNano.mergeFrom throw InvalidProtocolBufferNanoException
      // instead of returning a partly filled message.
      return MessageNano.mergeFrom(new BaseResp(), data);
    }

    public static BaseResp parseFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      return new BaseResp().mergeFrom(input);
    }
  }
}
