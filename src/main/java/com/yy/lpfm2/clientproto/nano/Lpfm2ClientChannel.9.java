package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.e;
import com.google.protobuf.nano.f;
import com.google.protobuf.nano.i;

import java.io.IOException;

public interface Lpfm2ClientChannel
{
  public static final class EnableUserTextReq extends f
  {
    private static volatile EnableUserTextReq[] _emptyArray;
    public String sid;
    public long[] uid;
    public String reason;

    public static EnableUserTextReq[] emptyArray()
    {
      // Double-checked lazy creation. The field is volatile so that a thread seeing it non-null
      // also sees the finished array. All callers share the one zero-length instance.
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new EnableUserTextReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public EnableUserTextReq() { clear(); } 
    public EnableUserTextReq clear() { this.sid = "";
      this.uid = i.b;
      this.reason = "";
      // -1 marks the cached size as not computed, so the next size query recomputes it after the
      // reset.
      this.cachedSize = -1; return this; } 
    /**
     * Fields still at their defaults ("" or an empty array) are not written, so a receiver cannot
     * tell an empty sid from an absent one. sid and reason must never be null, because equals is
     * called on them directly.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.a(1, this.sid);
      if ((this.uid != null) && (this.uid.length > 0)) {
        for (int i = 0; i < this.uid.length; i++)
          output.b(2, this.uid[i]);
      }
      if (!this.reason.equals(""))
        output.a(3, this.reason);
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.b(1, this.sid);
      }
      if ((this.uid != null) && (this.uid.length > 0)) {
        int dataSize = 0;
        for (int i = 0; i < this.uid.length; i++) {
          dataSize += CodedOutputByteBufferNano.g(this.uid[i]);
        }
        size += dataSize;
        // Every element carries its own one-byte tag, because tag 16 is below 128. This has to
        // stay in step with writeTo, which writes one tag per element. Example: uids {1, 300} take
        // 1 + 2 value bytes plus 2 tag bytes, 5 in all.
        size += 1 * this.uid.length;
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.b(3, this.reason);
      }
      return size; } 
    public EnableUserTextReq mergeFrom(a input) throws IOException { while (true) { int tag = input.a();
        switch (tag) {
        // Tag 0 cannot be a real field tag, since field numbers start at 1, so it ends the loop.
        case 0:
          return this;
        default:
          // Tags with no case of their own arrive here. A false result ends parsing and returns
          // whatever has been read so far.
          if (!i.a(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.k();
          break;
        case 16: {
          // unpacked repeated uid
          int arrayLength = i.b(input, 16);
          int i = this.uid == null ? 0 : this.uid.length;
          // New values are appended, not substituted. Repeated occurrences of the field
          // concatenate, and so does merging into an instance that already holds uids. Example: an
          // existing {5} followed by a run of 2 uids gives a 3-element array.
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          // The last element is read after this loop so that no tag past this run of values is
          // consumed. The outer loop reads the next tag itself. Inside the loop, the tag-reading
          // call steps over the tag 16 that comes before each further uid.
          while (i < newArray.length - 1) {
            newArray[i] = input.f();
            input.a();
            i++;
          }
          newArray[i] = input.f();
          this.uid = newArray;
          break;
        }
        case 18: {
          // packed repeated uid
          int limit = input.d(input.s());
          int pos = input.y();
          int arrayLength = 0;
          while (input.w() > 0) {
            input.f();
            arrayLength++;
          }
          input.f(pos);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length) {
            newArray[i] = input.f();
            i++;
          }
          this.uid = newArray;
          // Restores the limit saved above. Parsing then continues with the rest of the message
          // instead of stopping at the end of the packed block.
          input.e(limit);
          break;
        }
        case 26:
          this.reason = input.k(); } }
    }


    public static EnableUserTextReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      // Also starts from a new instance, so every call yields an independent message.
      return f.mergeFrom(new EnableUserTextReq(), data);
    }

    public static EnableUserTextReq parseFrom(a input)
      throws IOException
    {
      // Starts from a fresh instance, so uids from an earlier message are never carried into the
      // result.
      return new EnableUserTextReq().mergeFrom(input);
    }
  }
  public static final class DisableUserTextUnicast extends f {
    private static volatile DisableUserTextUnicast[] _emptyArray;
    public String sid;
    public long operatorUid;
    public String extend;
    public String reason;
    public long timestamp;

    public static DisableUserTextUnicast[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new DisableUserTextUnicast[0];
          }
        }
      }
      return _emptyArray;
    }
    public DisableUserTextUnicast() { clear(); } 
    public DisableUserTextUnicast clear() { this.sid = "";
      this.operatorUid = 0L;
      this.extend = "";
      this.reason = "";
      this.timestamp = 0L;
      this.cachedSize = -1; return this; } 
    /**
     * An operatorUid or timestamp of 0 is not written, and reads back as 0. extend and reason must
     * not be null, for the same reason as sid.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.a(1, this.sid);
      if (this.operatorUid != 0L) {
        output.b(2, this.operatorUid);
      }
      if (!this.extend.equals("")) {
        output.a(3, this.extend);
      }
      if (!this.reason.equals("")) {
        output.a(4, this.reason);
      }
      if (this.timestamp != 0L) {
        output.b(5, this.timestamp);
      }
      super.writeTo(output); } 
    /**
     * Each branch must test the same condition as the matching branch in writeTo. Otherwise the
     * computed size and the bytes written disagree.
     */
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.b(1, this.sid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano.g(2, this.operatorUid);
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano.b(3, this.extend);
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.b(4, this.reason);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.g(5, this.timestamp);
      }
      return size; } 
    /**
     * A later occurrence of a scalar or string tag overwrites the earlier value rather than adding
     * to it.
     */
    public DisableUserTextUnicast mergeFrom(a input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!i.a(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.k();
          break;
        case 16:
          this.operatorUid = input.f();
          break;
        case 26:
          this.extend = input.k();
          break;
        case 34:
          this.reason = input.k();
          break;
        case 40:
          this.timestamp = input.f();
        }
      }
    }

    public static DisableUserTextUnicast parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
      return f.mergeFrom(new DisableUserTextUnicast(), data);
    }

    public static DisableUserTextUnicast parseFrom(a input)
      throws IOException {
      return new DisableUserTextUnicast().mergeFrom(input);
    }
  }

  public static final class DisableUserTextBroadcast extends f {
    private static volatile DisableUserTextBroadcast[] _emptyArray;
    public String sid;
    public long operatorUid;
    public long[] uid;
    public String extend;
    public String reason;
    public long timestamp;

    public static DisableUserTextBroadcast[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new DisableUserTextBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }
    public DisableUserTextBroadcast() { clear(); } 
    public DisableUserTextBroadcast clear() { this.sid = "";
      this.operatorUid = 0L;
      this.uid = i.b;
      this.extend = "";
      this.reason = "";
      this.timestamp = 0L;
      this.cachedSize = -1; return this; } 
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.a(1, this.sid);
      if (this.operatorUid != 0L) {
        output.b(2, this.operatorUid);
      }
      if ((this.uid != null) && (this.uid.length > 0)) {
        for (int i = 0; i < this.uid.length; i++)
          output.b(3, this.uid[i]);
      }
      if (!this.extend.equals("")) {
        output.a(4, this.extend);
      }
      if (!this.reason.equals("")) {
        output.a(5, this.reason);
      }
      if (this.timestamp != 0L) {
        output.b(6, this.timestamp);
      }
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.b(1, this.sid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano.g(2, this.operatorUid);
      }
      if ((this.uid != null) && (this.uid.length > 0)) {
        int dataSize = 0;
        for (int i = 0; i < this.uid.length; i++) {
          dataSize += CodedOutputByteBufferNano.g(this.uid[i]);
        }
        size += dataSize;
        // One tag byte per element, since tag 24 for field 3 also fits in a single byte.
        size += 1 * this.uid.length;
      }
      if (!this.extend.equals("")) {
        size += CodedOutputByteBufferNano.b(4, this.extend);
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.b(5, this.reason);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.g(6, this.timestamp);
      }
      return size; } 
    public DisableUserTextBroadcast mergeFrom(a input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!i.a(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.k();
          break;
        case 16:
          this.operatorUid = input.f();
          break;
        // In this message uid is field 3, so its tags are 24 (3 << 3 | 0) and 26 (3 << 3 | 2). In
        // the other messages of this file, 26 is a string field. extend and reason move to fields
        // 4 and 5 to make room.
        case 24: {
          // unpacked repeated uid
          int arrayLength = i.b(input, 24);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1) {
            newArray[i] = input.f();
            input.a();
            i++;
          }
          newArray[i] = input.f();
          this.uid = newArray;
          break;
        }
        case 26: {
          // packed repeated uid
          int limit = input.d(input.s());
          int pos = input.y();
          int arrayLength = 0;
          while (input.w() > 0) {
            input.f();
            arrayLength++;
          }
          input.f(pos);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length) {
            newArray[i] = input.f();
            i++;
          }
          this.uid = newArray;
          input.e(limit);
          break;
        }
        case 34:
          this.extend = input.k();
          break;
        case 42:
          this.reason = input.k();
          break;
        case 48:
          this.timestamp = input.f();
        }
      }
    }

    public static DisableUserTextBroadcast parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
      return f.mergeFrom(new DisableUserTextBroadcast(), data);
    }

    public static DisableUserTextBroadcast parseFrom(a input)
      throws IOException {
      return new DisableUserTextBroadcast().mergeFrom(input);
    }
  }

  public static final class DisableUserTextResp extends f
  {
    private static volatile DisableUserTextResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp;
    public long[] failUids;

    public static DisableUserTextResp[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new DisableUserTextResp[0];
          }
        }
      }
      return _emptyArray;
    }
    public DisableUserTextResp() { clear(); } 
    public DisableUserTextResp clear() { this.baseResp = null;
      this.failUids = i.b;
      this.cachedSize = -1; return this; } 
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (this.baseResp != null) {
        output.b(1, this.baseResp);
      }
      // baseResp is written only when present. A response parsed without field 1 leaves it null,
      // so callers have to check before use.
      if ((this.failUids != null) && (this.failUids.length > 0)) {
        for (int i = 0; i < this.failUids.length; i++)
          output.b(2, this.failUids[i]);
      }
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano.d(1, this.baseResp);
      }
      if ((this.failUids != null) && (this.failUids.length > 0)) {
        int dataSize = 0;
        for (int i = 0; i < this.failUids.length; i++) {
          dataSize += CodedOutputByteBufferNano.g(this.failUids[i]);
        }
        size += dataSize;
        size += 1 * this.failUids.length;
      }
      return size; } 
    public DisableUserTextResp mergeFrom(a input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!i.a(input, tag))
            return this;
          break;
        case 10:
          // An existing baseResp is merged into, not replaced. Fields from an earlier occurrence
          // survive unless the new bytes overwrite them.
          if (this.baseResp == null) {
            this.baseResp = new Lpfm2ClientBase.BaseResp();
          }
          input.a(this.baseResp);
          break;
        // failUids uses the same unpacked (16) and packed (18) encodings as uid in the requests.
        // It appends in the same way.
        case 16: {
          // unpacked repeated failUids
          int arrayLength = i.b(input, 16);
          int i = this.failUids == null ? 0 : this.failUids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.failUids, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1) {
            newArray[i] = input.f();
            input.a();
            i++;
          }
          newArray[i] = input.f();
          this.failUids = newArray;
          break;
        }
        case 18: {
          // packed repeated failUids
          int limit = input.d(input.s());
          int pos = input.y();
          int arrayLength = 0;
          while (input.w() > 0) {
            input.f();
            arrayLength++;
          }
          input.f(pos);
          int i = this.failUids == null ? 0 : this.failUids.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.failUids, 0, newArray, 0, i);
          }
          while (i < newArray.length) {
            newArray[i] = input.f();
            i++;
          }
          this.failUids = newArray;
          input.e(limit);
        }
        }
      }
    }

    public static DisableUserTextResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return f.mergeFrom(new DisableUserTextResp(), data);
    }

    public static DisableUserTextResp parseFrom(a input)
      throws IOException
    {
      return new DisableUserTextResp().mergeFrom(input);
    }
  }

  public static final class DisableUserTextReq extends f
  {
    private static volatile DisableUserTextReq[] _emptyArray;
    public String sid;
    public long[] uid;
    public int duration;
    public String reason;

    public static DisableUserTextReq[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new DisableUserTextReq[0];
          }
        }
      }
      return _emptyArray;
    }
    public DisableUserTextReq() { clear(); } 
    public DisableUserTextReq clear() { this.sid = "";
      this.uid = i.b;
      this.duration = 0;
      this.reason = "";
      this.cachedSize = -1; return this; } 
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.a(1, this.sid);
      if ((this.uid != null) && (this.uid.length > 0)) {
        for (int i = 0; i < this.uid.length; i++)
          output.b(2, this.uid[i]);
      }
      // A duration of 0 is skipped, so the receiver sees 0 whether it was sent as 0 or not sent at
      // all.
      if (this.duration != 0) {
        output.a(3, this.duration);
      }
      if (!this.reason.equals(""))
        output.a(4, this.reason);
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.b(1, this.sid);
      }
      if ((this.uid != null) && (this.uid.length > 0)) {
        int dataSize = 0;
        for (int i = 0; i < this.uid.length; i++) {
          dataSize += CodedOutputByteBufferNano.g(this.uid[i]);
        }
        size += dataSize;
        size += 1 * this.uid.length;
      }
      if (this.duration != 0) {
        size += CodedOutputByteBufferNano.g(3, this.duration);
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.b(4, this.reason);
      }
      return size; } 
    public DisableUserTextReq mergeFrom(a input) throws IOException { while (true) { int tag = input.a();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!i.a(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.k();
          break;
        case 16: {
          // unpacked repeated uid
          int arrayLength = i.b(input, 16);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1) {
            newArray[i] = input.f();
            input.a();
            i++;
          }
          newArray[i] = input.f();
          this.uid = newArray;
          break;
        }
        case 18: {
          // packed repeated uid
          int limit = input.d(input.s());
          int pos = input.y();
          int arrayLength = 0;
          while (input.w() > 0) {
            input.f();
            arrayLength++;
          }
          input.f(pos);
          int i = this.uid == null ? 0 : this.uid.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.uid, 0, newArray, 0, i);
          }
          while (i < newArray.length) {
            newArray[i] = input.f();
            i++;
          }
          this.uid = newArray;
          input.e(limit);
          break;
        }
        // Tag 24 is field 3 with wire type 0. A repeated occurrence keeps only the last value.
        case 24:
          this.duration = input.g();
          break;
        case 34:
          this.reason = input.k(); } }
    }


    public static DisableUserTextReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return f.mergeFrom(new DisableUserTextReq(), data);
    }

    public static DisableUserTextReq parseFrom(a input)
      throws IOException
    {
      return new DisableUserTextReq().mergeFrom(input);
    }
  }

  public static final class EnableGuestTextBroadcast extends f
  {
    private static volatile EnableGuestTextBroadcast[] _emptyArray;
    public String sid;
    public long operatorUid;
    public String reason;
    public long timestamp;

    public static EnableGuestTextBroadcast[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new EnableGuestTextBroadcast[0];
          }
        }
      }
      return _emptyArray;
    }
    public EnableGuestTextBroadcast() { clear(); } 
    public EnableGuestTextBroadcast clear() { this.sid = "";
      this.operatorUid = 0L;
      this.reason = "";
      this.timestamp = 0L;
      this.cachedSize = -1; return this; } 
    /**
     * Same default-skipping as the other messages. sid and reason must not be null.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (!this.sid.equals("")) output.a(1, this.sid);
      if (this.operatorUid != 0L) {
        output.b(2, this.operatorUid);
      }
      if (!this.reason.equals("")) {
        output.a(3, this.reason);
      }
      if (this.timestamp != 0L) {
        output.b(4, this.timestamp);
      }
      super.writeTo(output); } 
    protected int computeSerializedSize() { int size = super.computeSerializedSize();
      if (!this.sid.equals("")) {
        size += CodedOutputByteBufferNano.b(1, this.sid);
      }
      if (this.operatorUid != 0L) {
        size += CodedOutputByteBufferNano.g(2, this.operatorUid);
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.b(3, this.reason);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.g(4, this.timestamp);
      }
      return size; } 
    public EnableGuestTextBroadcast mergeFrom(a input) throws IOException {
      while (true) {
        int tag = input.a();
        switch (tag) {
        case 0:
          return this;
        default:
          if (!i.a(input, tag))
            return this;
          break;
        case 10:
          this.sid = input.k();
          break;
        case 16:
          this.operatorUid = input.f();
          break;
        case 26:
          this.reason = input.k();
          break;
        // Tag 32 is field 4 with wire type 0 (4 << 3 | 0).
        case 32:
          this.timestamp = input.f();
        }
      }
    }

    public static EnableGuestTextBroadcast parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return f.mergeFrom(new EnableGuestTextBroadcast(), data);
    }

    public static EnableGuestTextBroadcast parseFrom(a input)
      throws IOException
    {
      return new EnableGuestTextBroadcast().mergeFrom(input);
    }
  }
}
