package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

/**
 * Message classes for entering and leaving a channel. Each field is keyed on the wire by its field
 * number, so renaming a field is harmless but renumbering one breaks compatibility with existing
 * peers.
 */
public interface Lpfm2ClientChannel {
  /**
   * Request to enter a channel. The defaults "" and false are never written, so a peer cannot tell
   * an empty value from one that was never set.
   */
  public static final class EnterChannelReq extends
      f {
    private static volatile EnterChannelReq[] _emptyArray;
    /**
     * The volatile field plus the second null check inside the lock mean only one zero-length
     * array is ever published, and other threads see it fully built.
     */
    public static EnterChannelReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            e.c) {
          if (_emptyArray == null) {
            _emptyArray = new EnterChannelReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public String password;

    public String token;

    public boolean forceExitLastChannel;

    public String extend;

    public EnterChannelReq() {
      clear();
    }

    /**
     * Resets every field to the value that writeTo skips, so a cleared message serializes to no
     * bytes of its own.
     */
    public EnterChannelReq clear() {
      sid = "";
      password = "";
      token = "";
      forceExitLastChannel = false;
      extend = "";
      // Resets cachedSize together with the fields, because a size computed from the old values
      // would no longer match.
      cachedSize = -1;
      return this;
    }

    /**
     * Fields are written in ascending field number. Each skip condition here must match the one in
     * computeSerializedSize, or the computed size and the written bytes will disagree.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.a(1, this.sid);
      }
      if (!this.password.equals("")) {
        output.a(2, this.password);
      }
      if (!this.token.equals("")) {
        output.a(3, this.token);
      }
      if (this.forceExitLastChannel != false) {
        output.a(4, this.forceExitLastChannel);
      }
      if (!this.extend.equals("")) {
        output.a(5, this.extend);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field, counting only fields that writeTo actually emits.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano
            .b(1, this.sid);
      }
      if (!this.password.equals("")) {
        size += CodedOutputByteBufferNano
            .b(2, this.password);
      }
      if (!this.token.equals("")) {
        size += CodedOutputByteBufferNano
            .b(3, this.token);
      }
      if (this.forceExitLastChannel != false) {
        size += CodedOutputByteBufferNano
            .b(4, this.forceExitLastChannel);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .b(5, this.extend);
      }
      return size;
    }

    /**
     * Reads tags until tag 0 is returned. Scalar fields overwrite earlier values, so the last
     * occurrence wins. Each tag is the field number shifted left by three, ORed with the wire
     * type; for example, 42 = 5 << 3 | 2 is field 5, length-delimited.
     */
    @Override
    public EnterChannelReq mergeFrom(a input)
        throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
          // Zero is never a valid tag, so it marks the end of the input.
          case 0:
            return this;
          // The position of default among the cases does not affect which tag it matches.
          // Unmatched tags, including a known field number with an unexpected wire type, land
          // here.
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
          case 18: {
            this.password = input.k();
            break;
          }
          case 26: {
            this.token = input.k();
            break;
          }
          case 32: {
            // Tag 32 = 4 << 3 | 0, so field 4 is read as a varint.
            this.forceExitLastChannel = input.j();
            break;
          }
          case 42: {
            this.extend = input.k();
            break;
          }
        }
      }
    }

    /**
     * Both overloads start from a new instance, so no state from an earlier message can be merged
     * in.
     */
    public static EnterChannelReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f
          .mergeFrom(new EnterChannelReq(), data);
    }

    public static EnterChannelReq parseFrom(a input) throws IOException {
      return new EnterChannelReq().mergeFrom(input);
    }
  }

  /**
   * Response to entering a channel. Both nested messages stay null until they are set or read, so
   * callers must check them for null.
   */
  public static final class EnterChannelResp extends
      f {
    private static volatile EnterChannelResp[] _emptyArray;
    public static EnterChannelResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            e.c) {
          if (_emptyArray == null) {
            _emptyArray = new EnterChannelResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public Lpfm2ClientBase.BaseResp baseResp;

    public ChannelInfo channelInfo;

    public String extend;

    public EnterChannelResp() {
      clear();
    }

    public EnterChannelResp clear() {
      baseResp = null;
      channelInfo = null;
      extend = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.baseResp != null) {
        output.b(1, this.baseResp);
      }
      if (this.channelInfo != null) {
        output.b(2, this.channelInfo);
      }
      if (!this.extend.equals("")) {
        output.a(3, this.extend);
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
      if (this.channelInfo != null) {
        size += CodedOutputByteBufferNano
            .d(2, this.channelInfo);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .b(3, this.extend);
      }
      return size;
    }

    @Override
    public EnterChannelResp mergeFrom(a input)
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
          // If the field appears again or mergeFrom is called twice, the data is merged into the
          // existing BaseResp instead of replacing it.
          case 10: {
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.a(this.baseResp);
            break;
          }
          case 18: {
            if (this.channelInfo == null) {
              this.channelInfo = new ChannelInfo();
            }
            input.a(this.channelInfo);
            break;
          }
          case 26: {
            this.extend = input.k();
            break;
          }
        }
      }
    }

    public static EnterChannelResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f
          .mergeFrom(new EnterChannelResp(), data);
    }

    public static EnterChannelResp parseFrom(a input) throws IOException {
      return new EnterChannelResp().mergeFrom(input);
    }
  }

  /**
   * Lists the users involved in entering a channel. An empty array, not null, is the cleared state
   * of channelUser.
   */
  public static final class EnterChannelBroadcast extends
      f {
    private static volatile EnterChannelBroadcast[] _emptyArray;
    public static EnterChannelBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            e.c) {
          if (_emptyArray == null) {
            _emptyArray = new EnterChannelBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public ChannelUser[] channelUser;

    public String extend;

    public long timestamp;

    public EnterChannelBroadcast() {
      clear();
    }

    public EnterChannelBroadcast clear() {
      sid = "";
      // All cleared instances share one zero-length array, so they also share its identity.
      channelUser = ChannelUser.emptyArray();
      extend = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.a(1, this.sid);
      }
      // Null elements are skipped here and in computeSerializedSize, so they vanish on a round
      // trip instead of failing.
      if (this.channelUser != null && this.channelUser.length > 0) {
        for (int i = 0; i < this.channelUser.length; i++) {
          ChannelUser element = this.channelUser[i];
          if (element != null) {
            output.b(2, element);
          }
        }
      }
      if (!this.extend.equals("")) {
        output.a(3, this.extend);
      }
      // Tag 4 is written only when the timestamp is nonzero, so a timestamp of 0 reads back as 0
      // on the other side as well.
      if (this.timestamp != 0L) {
        output.b(4, this.timestamp);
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
      if (this.channelUser != null && this.channelUser.length > 0) {
        for (int i = 0; i < this.channelUser.length; i++) {
          ChannelUser element = this.channelUser[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .d(2, element);
          }
        }
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .b(3, this.extend);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .g(4, this.timestamp);
      }
      return size;
    }

    @Override
    public EnterChannelBroadcast mergeFrom(a input)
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
          // Repeated users are appended to any already present rather than replacing them. For
          // example, 2 existing users plus 3 in the input give an array of 5, and slots 2 to 4 are
          // filled from the input.
          case 18: {
            // This call must come before the next line. The local int declared there is also named
            // i, and it hides the class i for the rest of the block.
            int arrayLength = i.b(input, 18);
            int i = this.channelUser == null ? 0 : this.channelUser.length;
            ChannelUser[] newArray = new ChannelUser[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.channelUser, 0, newArray, 0, i);
            }
            // A tag is read after each element except the last. The tag that follows the last
            // element is left for the outer loop to read.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ChannelUser();
              input.a(newArray[i]);
              input.a();
            }
            // The last element is read separately so that the tag after it is not consumed here.
            newArray[i] = new ChannelUser();
            input.a(newArray[i]);
            this.channelUser = newArray;
            break;
          }
          case 26: {
            this.extend = input.k();
            break;
          }
          case 32: {
            this.timestamp = input.f();
            break;
          }
        }
      }
    }

    public static EnterChannelBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f
          .mergeFrom(new EnterChannelBroadcast(), data);
    }

    public static EnterChannelBroadcast parseFrom(a input) throws IOException {
      return new EnterChannelBroadcast().mergeFrom(input);
    }
  }

  /**
   * Request to leave a channel. Only the sid and extend strings are carried, and both are omitted
   * when empty.
   */
  public static final class ExitChannelReq extends
      f {
    private static volatile ExitChannelReq[] _emptyArray;
    public static ExitChannelReq[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            e.c) {
          if (_emptyArray == null) {
            _emptyArray = new ExitChannelReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public String extend;

    public ExitChannelReq() {
      clear();
    }

    public ExitChannelReq clear() {
      sid = "";
      extend = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.a(1, this.sid);
      }
      if (!this.extend.equals("")) {
        output.a(2, this.extend);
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
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .b(2, this.extend);
      }
      return size;
    }

    @Override
    public ExitChannelReq mergeFrom(a input)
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
          case 18: {
            this.extend = input.k();
            break;
          }
        }
      }
    }

    public static ExitChannelReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f
          .mergeFrom(new ExitChannelReq(), data);
    }

    public static ExitChannelReq parseFrom(a input) throws IOException {
      return new ExitChannelReq().mergeFrom(input);
    }
  }

  /**
   * Response to leaving a channel, carrying the same BaseResp as the enter response under field 1.
   */
  public static final class ExitChannelResp extends
      f {
    private static volatile ExitChannelResp[] _emptyArray;
    public static ExitChannelResp[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            e.c) {
          if (_emptyArray == null) {
            _emptyArray = new ExitChannelResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public Lpfm2ClientBase.BaseResp baseResp;

    public String extend;

    public ExitChannelResp() {
      clear();
    }

    public ExitChannelResp clear() {
      baseResp = null;
      extend = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.baseResp != null) {
        output.b(1, this.baseResp);
      }
      if (!this.extend.equals("")) {
        output.a(2, this.extend);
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
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .b(2, this.extend);
      }
      return size;
    }

    @Override
    public ExitChannelResp mergeFrom(a input)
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
            if (this.baseResp == null) {
              this.baseResp = new Lpfm2ClientBase.BaseResp();
            }
            input.a(this.baseResp);
            break;
          }
          case 18: {
            this.extend = input.k();
            break;
          }
        }
      }
    }

    public static ExitChannelResp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f
          .mergeFrom(new ExitChannelResp(), data);
    }

    public static ExitChannelResp parseFrom(a input) throws IOException {
      return new ExitChannelResp().mergeFrom(input);
    }
  }

  /**
   * Same layout and field numbers as EnterChannelBroadcast, so the two can only be told apart by
   * how they are routed, not by their bytes.
   */
  public static final class ExitChannelBroadcast extends
      f {
    private static volatile ExitChannelBroadcast[] _emptyArray;
    public static ExitChannelBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            e.c) {
          if (_emptyArray == null) {
            _emptyArray = new ExitChannelBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public ChannelUser[] channelUser;

    public String extend;

    public long timestamp;

    public ExitChannelBroadcast() {
      clear();
    }

    public ExitChannelBroadcast clear() {
      sid = "";
      channelUser = ChannelUser.emptyArray();
      extend = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.a(1, this.sid);
      }
      if (this.channelUser != null && this.channelUser.length > 0) {
        for (int i = 0; i < this.channelUser.length; i++) {
          ChannelUser element = this.channelUser[i];
          if (element != null) {
            output.b(2, element);
          }
        }
      }
      if (!this.extend.equals("")) {
        output.a(3, this.extend);
      }
      if (this.timestamp != 0L) {
        output.b(4, this.timestamp);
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
      if (this.channelUser != null && this.channelUser.length > 0) {
        for (int i = 0; i < this.channelUser.length; i++) {
          ChannelUser element = this.channelUser[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .d(2, element);
          }
        }
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .b(3, this.extend);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .g(4, this.timestamp);
      }
      return size;
    }

    @Override
    public ExitChannelBroadcast mergeFrom(a input)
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
          case 18: {
            int arrayLength = i.b(input, 18);
            int i = this.channelUser == null ? 0 : this.channelUser.length;
            ChannelUser[] newArray = new ChannelUser[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.channelUser, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ChannelUser();
              input.a(newArray[i]);
              input.a();
            }
            newArray[i] = new ChannelUser();
            input.a(newArray[i]);
            this.channelUser = newArray;
            break;
          }
          case 26: {
            this.extend = input.k();
            break;
          }
          case 32: {
            this.timestamp = input.f();
            break;
          }
        }
      }
    }

    public static ExitChannelBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f
          .mergeFrom(new ExitChannelBroadcast(), data);
    }

    public static ExitChannelBroadcast parseFrom(a input) throws IOException {
      return new ExitChannelBroadcast().mergeFrom(input);
    }
  }

  /**
   * Reports a user count for a channel. A count of 0 is not written, so it is indistinguishable
   * from an absent count.
   */
  public static final class ChannelUserCountChangeBroadcast extends
      f {
    private static volatile ChannelUserCountChangeBroadcast[] _emptyArray;
    public static ChannelUserCountChangeBroadcast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            e.c) {
          if (_emptyArray == null) {
            _emptyArray = new ChannelUserCountChangeBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }

    public String sid;

    public int userCount;

    public String extend;

    public long timestamp;

    public ChannelUserCountChangeBroadcast() {
      clear();
    }

    public ChannelUserCountChangeBroadcast clear() {
      sid = "";
      userCount = 0;
      extend = "";
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.sid.equals("")) {
        output.a(1, this.sid);
      }
      // userCount is a signed int. A negative value is still written, because only exactly 0 is
      // skipped.
      if (this.userCount != 0) {
        output.a(2, this.userCount);
      }
      if (!this.extend.equals("")) {
        output.a(3, this.extend);
      }
      if (this.timestamp != 0L) {
        output.b(4, this.timestamp);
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
      if (this.userCount != 0) {
        size += CodedOutputByteBufferNano
            .g(2, this.userCount);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano
            .b(3, this.extend);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano
            .g(4, this.timestamp);
      }
      return size;
    }

    @Override
    public ChannelUserCountChangeBroadcast mergeFrom(a input)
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
          // Tag 16 = 2 << 3 | 0, so the user count is read as a varint from field 2.
          case 16: {
            this.userCount = input.g();
            break;
          }
          case 26: {
            this.extend = input.k();
            break;
          }
          case 32: {
            this.timestamp = input.f();
            break;
          }
        }
      }
    }

    public static ChannelUserCountChangeBroadcast parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return f
          .mergeFrom(new ChannelUserCountChangeBroadcast(), data);
    }

    public static ChannelUserCountChangeBroadcast parseFrom(a input) throws IOException {
      return new ChannelUserCountChangeBroadcast().mergeFrom(input);
    }
  }
}
