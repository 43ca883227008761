package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

public interface Lpfm2ClientChannel {

  /**
   * 用户角色变更通知
   */
  public static final class UserRoleChangeBroadcast extends
      f {

    private static volatile UserRoleChangeBroadcast[] _emptyArray;
    public int[] addedRoleId;
    public String extend;
    public long operatorUid;
    public int[] removedRoleId;
    public int[] roleId;
    public String sid;
    public long timestamp;
    public long uid;

    /**
     * Returns one shared zero-length array; the volatile field and the second null check inside
     * the lock keep threads from creating more than one.
     */
    public static UserRoleChangeBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new UserRoleChangeBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserRoleChangeBroadcast() {
      clear();
    }

    /**
     * Resets every field to its default: empty strings and shared empty arrays rather than null,
     * which writeTo relies on for the string fields.
     */
    public UserRoleChangeBroadcast clear() {
      sid = "";
      uid = 0L;
      operatorUid = 0L;
      addedRoleId = i.a;
      removedRoleId = i.a;
      roleId = i.a;
      extend = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // sid and extend must not be null here, since equals is called on them; clear() sets them to
      // "". Empty strings and zero numbers are not written, so a receiver reads 0 or "" whether
      // the value was zero or absent.
      if (!this.sid.equals("")) {
        output.a(1, this.sid);
      }
      if (this.uid != 0L) {
        output.b(2, this.uid);
      }
      if (this.operatorUid != 0L) {
        output.b(3, this.operatorUid);
      }
      // Repeated ints are written unpacked, one tag per element, although mergeFrom also accepts
      // the packed form. A null array is treated like an empty one.
      if (this.addedRoleId != null && this.addedRoleId.length > 0) {
        for (int i = 0; i < this.addedRoleId.length; i++) {
          output.a(4, this.addedRoleId[i]);
        }
      }
      if (this.removedRoleId != null && this.removedRoleId.length > 0) {
        for (int i = 0; i < this.removedRoleId.length; i++) {
          output.a(5, this.removedRoleId[i]);
        }
      }
      if (this.roleId != null && this.roleId.length > 0) {
        for (int i = 0; i < this.roleId.length; i++) {
          output.a(6, this.roleId[i]);
        }
      }
      if (!this.extend.equals("")) {
        output.a(7, this.extend);
      }
      if (this.timestamp != 0L) {
        output.b(8, this.timestamp);
      }
      // Fields are written in field-number order, then whatever the superclass writes.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The total must match what writeTo emits byte for byte, so a field added or skipped there
      // must change here too.
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .b(1, this.sid);
      }
      if (this.uid != 0L) {
        size += CodedOutputByteBufferNano
            .g(2, this.uid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano
            .g(3, this.operatorUid);
      }
      {
        int dataSize = 0;
        if (this.addedRoleId != null && this.addedRoleId.length > 0) {
          for (int i = 0; i < this.addedRoleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .g(this.addedRoleId[i]);
          }
          size += dataSize;
          // One extra byte per element for its tag: tag 32 for field 4 is below 128 and fits in
          // one byte, as does the tag of any field from 1 to 15. Three elements add 3 bytes on top
          // of their values.
          size += 1 * this.addedRoleId.length;
        }
      }
      {
        int dataSize = 0;
        if (this.removedRoleId != null && this.removedRoleId.length > 0) {
          for (int i = 0; i < this.removedRoleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .g(this.removedRoleId[i]);
          }
          size += dataSize;
          size += 1 * this.removedRoleId.length;
        }
      }
      {
        int dataSize = 0;
        if (this.roleId != null && this.roleId.length > 0) {
          for (int i = 0; i < this.roleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .g(this.roleId[i]);
          }
          size += dataSize;
          size += 1 * this.roleId.length;
        }
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .b(7, this.extend);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .g(8, this.timestamp);
      }
      return size;
    }

    @Override
    public UserRoleChangeBroadcast mergeFrom(a input)
        throws IOException {
      while (true) {
        int tag = input.a();
        // Each case value is (field number << 3) | wire type: 10 is field 1 length-delimited, 16
        // is field 2 varint, 64 is field 8 varint.
        switch (tag) {
          // Field number 0 is not valid in the wire format; a tag of 0 ends the message.
          case 0:
            return this;
          default: {
            // Tags with no case, including those of fields this class does not know, land here; a
            // false result stops parsing and keeps what was read so far.
            if (!i.a(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.k();
            break;
          }
          case 16: {
            this.uid = input.f();
            break;
          }
          case 24: {
            this.operatorUid = input.f();
            break;
          }
          case 32: {
            // Tag 32 is field 4 as a varint, (4 << 3) | 0, the unpacked form of addedRoleId.
            // input.a() is called between elements, the same call that yields the tag at the top
            // of the loop; the last element is read after the loop so the tag following the run is
            // left for the outer switch.
            int arrayLength = i.b(input, 32);
            // The local i is declared after i.b is called; from here to the end of the block i
            // names the index and hides the class i.
            int i = this.addedRoleId == null ? 0 : this.addedRoleId.length;
            // New values go after the existing ones, so merging twice concatenates the arrays
            // rather than replacing them.
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.addedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.g();
              input.a();
            }
            newArray[i] = input.g();
            this.addedRoleId = newArray;
            break;
          }
          case 34: {
            // Tag 34 is field 4 length-delimited, (4 << 3) | 2, the packed form of addedRoleId;
            // both forms fill the same array. The block is walked twice: the first pass only
            // counts entries so the array can be sized exactly, then pos is passed back before the
            // second pass reads the same entries again.
            int length = input.d(input.s());
            int pos = input.y();
            int arrayLength = 0;
            while (input.w() > 0) {
              input.g();
              arrayLength++;
            }
            input.f(pos);
            int i = this.addedRoleId == null ? 0 : this.addedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.addedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.g();
            }
            this.addedRoleId = newArray;
            // length, taken when the packed block was entered, is handed back once the block has
            // been read, pairing with input.d above.
            input.e(length);
            break;
          }
          case 40: {
            // Same handling as field 4, for removedRoleId as field 5: tag 40 is (5 << 3) | 0 and
            // tag 42 the packed form.
            int arrayLength = i.b(input, 40);
            int i = this.removedRoleId == null ? 0 : this.removedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.g();
              input.a();
            }
            newArray[i] = input.g();
            this.removedRoleId = newArray;
            break;
          }
          case 42: {
            int length = input.d(input.s());
            int pos = input.y();
            int arrayLength = 0;
            while (input.w() > 0) {
              input.g();
              arrayLength++;
            }
            input.f(pos);
            int i = this.removedRoleId == null ? 0 : this.removedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.g();
            }
            this.removedRoleId = newArray;
            input.e(length);
            break;
          }
          case 48: {
            // Same handling for roleId as field 6: tag 48 is (6 << 3) | 0 and tag 50 the packed
            // form.
            int arrayLength = i.b(input, 48);
            int i = this.roleId == null ? 0 : this.roleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.roleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.g();
              input.a();
            }
            newArray[i] = input.g();
            this.roleId = newArray;
            break;
          }
          case 50: {
            int length = input.d(input.s());
            int pos = input.y();
            int arrayLength = 0;
            while (input.w() > 0) {
              input.g();
              arrayLength++;
            }
            input.f(pos);
            int i = this.roleId == null ? 0 : this.roleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.roleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.g();
            }
            this.roleId = newArray;
            input.e(length);
            break;
          }
          case 58: {
            this.extend = input.k();
            break;
          }
          case 64: {
            this.timestamp = input.f();
            break;
          }
        }
      }
    }

    public static UserRoleChangeBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f.mergeFrom(new UserRoleChangeBroadcast(), data);
    }

    public static UserRoleChangeBroadcast parseFrom(a input)
        throws IOException {
      // A new instance is used, so nothing from an earlier parse is carried over.
      return new UserRoleChangeBroadcast().mergeFrom(input);
    }
  }

  /**
   * 更新用户角色应答
   */
  public static final class UpdateUserRoleResp extends
      f {

    private static volatile UpdateUserRoleResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp;

    public static UpdateUserRoleResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateUserRoleResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpdateUserRoleResp() {
      clear();
    }

    public UpdateUserRoleResp clear() {
      baseResp = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.baseResp != null) {
        // baseResp is optional; when null nothing is written and the size adds nothing.
        output.b(1, this.baseResp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano
            .d(1, this.baseResp);
      }
      return size;
    }

    @Override
    public UpdateUserRoleResp mergeFrom(a input)
        throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!i.a(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // An existing baseResp is reused, so a second occurrence of field 1 merges into it
            // instead of replacing it.
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.a(this.baseResp);
            break;
          }
        }
      }
    }

    public static UpdateUserRoleResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f.mergeFrom(new UpdateUserRoleResp(), data);
    }

    public static UpdateUserRoleResp parseFrom(a input)
        throws IOException {
      return new UpdateUserRoleResp().mergeFrom(input);
    }
  }

  /**
   * 更新用户角色请求
   */
  public static final class UpdateUserRoleReq extends
      f {

    private static volatile UpdateUserRoleReq[] _emptyArray;
    public int[] addedRoleId;
    public int[] removedRoleId;
    public String sid;
    public long uid;

    public static UpdateUserRoleReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateUserRoleReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpdateUserRoleReq() {
      clear();
    }

    public UpdateUserRoleReq clear() {
      sid = "";
      uid = 0L;
      addedRoleId = i.a;
      removedRoleId = i.a;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.sid.equals("")) {
        output.a(1, this.sid);
      }
      if (this.uid != 0L) {
        output.b(2, this.uid);
      }
      if (this.addedRoleId != null && this.addedRoleId.length > 0) {
        for (int i = 0; i < this.addedRoleId.length; i++) {
          output.a(3, this.addedRoleId[i]);
        }
      }
      if (this.removedRoleId != null && this.removedRoleId.length > 0) {
        for (int i = 0; i < this.removedRoleId.length; i++) {
          output.a(4, this.removedRoleId[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .b(1, this.sid);
      }
      if (this.uid != 0L) {
        size += CodedOutputByteBufferNano
            .g(2, this.uid);
      }
      {
        int dataSize = 0;
        if (this.addedRoleId != null && this.addedRoleId.length > 0) {
          for (int i = 0; i < this.addedRoleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .g(this.addedRoleId[i]);
          }
          size += dataSize;
          size += 1 * this.addedRoleId.length;
        }
      }
      {
        int dataSize = 0;
        if (this.removedRoleId != null && this.removedRoleId.length > 0) {
          for (int i = 0; i < this.removedRoleId.length; i++) {
            dataSize += CodedOutputByteBufferNano
                .g(this.removedRoleId[i]);
          }
          size += dataSize;
          size += 1 * this.removedRoleId.length;
        }
      }
      return size;
    }

    @Override
    public UpdateUserRoleReq mergeFrom(a input)
        throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!i.a(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.k();
            break;
          }
          case 16: {
            this.uid = input.f();
            break;
          }
          case 24: {
            // In this message addedRoleId is field 3, so tag 24 here, while in
            // UserRoleChangeBroadcast tag 24 is operatorUid; tag numbers of one class do not carry
            // over to the other.
            int arrayLength = i.b(input, 24);
            int i = this.addedRoleId == null ? 0 : this.addedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.addedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.g();
              input.a();
            }
            newArray[i] = input.g();
            this.addedRoleId = newArray;
            break;
          }
          case 26: {
            int length = input.d(input.s());
            int pos = input.y();
            int arrayLength = 0;
            while (input.w() > 0) {
              input.g();
              arrayLength++;
            }
            input.f(pos);
            int i = this.addedRoleId == null ? 0 : this.addedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.addedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.g();
            }
            this.addedRoleId = newArray;
            input.e(length);
            break;
          }
          case 32: {
            // removedRoleId is field 4 here, tags 32 unpacked and 34 packed, which are
            // addedRoleId's tags in UserRoleChangeBroadcast.
            int arrayLength = i.b(input, 32);
            int i = this.removedRoleId == null ? 0 : this.removedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.g();
              input.a();
            }
            newArray[i] = input.g();
            this.removedRoleId = newArray;
            break;
          }
          case 34: {
            int length = input.d(input.s());
            int pos = input.y();
            int arrayLength = 0;
            while (input.w() > 0) {
              input.g();
              arrayLength++;
            }
            input.f(pos);
            int i = this.removedRoleId == null ? 0 : this.removedRoleId.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedRoleId, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.g();
            }
            this.removedRoleId = newArray;
            input.e(length);
            break;
          }
        }
      }
    }

    public static UpdateUserRoleReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f.mergeFrom(new UpdateUserRoleReq(), data);
    }

    public static UpdateUserRoleReq parseFrom(a input)
        throws IOException {
      return new UpdateUserRoleReq().mergeFrom(input);
    }
  }

  /**
   * 频道更新通知
   */
  public static final class ChannelUpdatedBroadcast extends
      f {

    private static volatile ChannelUpdatedBroadcast[] _emptyArray;
    public long operatorUid;
    public String sid;
    public long timestamp;

    public static ChannelUpdatedBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new ChannelUpdatedBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public ChannelUpdatedBroadcast() {
      clear();
    }

    public ChannelUpdatedBroadcast clear() {
      sid = "";
      operatorUid = 0L;
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.sid.equals("")) {
        output.a(1, this.sid);
      }
      // Here operatorUid is field 2 and timestamp field 3, tags 16 and 24, unlike in
      // UserRoleChangeBroadcast.
      if (this.operatorUid != 0L) {
        output.b(2, this.operatorUid);
      }
      if (this.timestamp != 0L) {
        output.b(3, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .b(1, this.sid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano
            .g(2, this.operatorUid);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .g(3, this.timestamp);
      }
      return size;
    }

    @Override
    public ChannelUpdatedBroadcast mergeFrom(a input)
        throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!i.a(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sid = input.k();
            break;
          }
          case 16: {
            this.operatorUid = input.f();
            // Tag 16 carries operatorUid in this message, not uid as in the role messages.
            break;
          }
          case 24: {
            this.timestamp = input.f();
            break;
          }
        }
      }
    }

    public static ChannelUpdatedBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f.mergeFrom(new ChannelUpdatedBroadcast(), data);
    }

    public static ChannelUpdatedBroadcast parseFrom(a input)
        throws IOException {
      return new ChannelUpdatedBroadcast().mergeFrom(input);
    }
  }
  
  /**
   * 频道更新应答
   */
  public static final class UpdateChannelResp extends
      f {

    private static volatile UpdateChannelResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp;

    public static UpdateChannelResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateChannelResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpdateChannelResp() {
      clear();
    }

    public UpdateChannelResp clear() {
      baseResp = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.baseResp != null) {
        output.b(1, this.baseResp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano
            .d(1, this.baseResp);
      }
      return size;
    }

    @Override
    public UpdateChannelResp mergeFrom(a input)
        throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!i.a(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // As with UpdateUserRoleResp, an existing baseResp is reused so repeated field 1 data
            // merges into it.
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.a(this.baseResp);
            break;
          }
        }
      }
    }

    public static UpdateChannelResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f.mergeFrom(new UpdateChannelResp(), data);
    }

    public static UpdateChannelResp parseFrom(a input)
        throws IOException {
      return new UpdateChannelResp().mergeFrom(input);
    }
  }
  
}
