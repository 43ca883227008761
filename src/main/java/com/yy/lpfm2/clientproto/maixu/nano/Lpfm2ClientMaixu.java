/*
 * Defines protobuf-nano message classes nested in one interface. Each class has fields, a clear
 * that resets them to protobuf defaults, and a writeTo and computeSerializedSize pair that emit or
 * measure the set fields in ascending field-number order; the two must agree byte for byte.
 * mergeFrom is the reverse path: it loops over tags from a CodedInputByteBufferNano, overwrites
 * scalars, appends to repeated int arrays in unpacked or packed form, merges nested messages into
 * existing instances and skips other tags. PMaixuUnicast and PMaixuBroadcast are envelopes that
 * each hold at most one payload message, chosen by field number through a private case and value
 * pair. Every class builds its zero-length array lazily under the shared
 * InternalNano.LAZY_INIT_LOCK.
 */
package com.yy.lpfm2.clientproto.maixu.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface is only a namespace. It declares no methods, and every message type is a public
 * static final nested class, so callers name them as Lpfm2ClientMaixu.PMaixuBroadcast and so on,
 * and a type's own methods return that qualified type for chaining.
 */
public interface Lpfm2ClientMaixu {
   /**
    * Carries admin, uid, time and mode as uint32 fields 1 to 4 and uinfos as repeated uint32 field
    * 5. PSetTopFirstQueueTime, PSetTopFirstQueueV1 and PSetTopFirstQueue have the same field
    * numbers, wire types and code, so bytes written by any of them decode into any other. Only the
    * Java type differs, and the broadcast envelope stores the two types without V1.
    */
   public static final class PSetTopFirstQueueTimeV1 extends MessageNano {
      /**
       * volatile, so a thread that sees a non-null value in the unlocked check of emptyArray also
       * sees a fully built array. Each class here declares its own static field of this name.
       */
      private static volatile Lpfm2ClientMaixu.PSetTopFirstQueueTimeV1[] _emptyArray;
      public int admin;
      public int uid;
      public int time;
      public int mode;
      /**
       * clear never leaves this null, yet writeTo, computeSerializedSize and mergeFrom each test
       * for null first. A caller may therefore set it to null, and it behaves like an empty list:
       * nothing is written, the size adds nothing, and mergeFrom starts the copy at index 0.
       */
      public int[] uinfos;

      /**
       * Double-checked lazy initialisation. The outer test skips the lock once the array exists.
       * The inner test, under the lock, stops two racing threads from each making one. After the
       * first call, every call returns the same zero-length instance, so it can stand in as the
       * default for a repeated field of this message type and callers may compare it by reference.
       */
      public static Lpfm2ClientMaixu.PSetTopFirstQueueTimeV1[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PSetTopFirstQueueTimeV1[0];
               }
            }
         }

         return _emptyArray;
      }

      /**
       * Runs clear, so a new instance starts from the same defaults as a cleared one, including a
       * cachedSize of -1.
       */
      public PSetTopFirstQueueTimeV1() {
         this.clear();
      }

      /**
       * Sets every int to 0, which writeTo leaves unwritten, and uinfos to WireFormatNano.parseUnknownField. Returns this so
       * calls can be chained.
       */
      public Lpfm2ClientMaixu.PSetTopFirstQueueTimeV1 clear() {
         this.admin = 0;
         this.uid = 0;
         this.time = 0;
         this.mode = 0;
         // This is the library's shared empty int array rather than null. mergeFrom never writes
         // into the existing array: it always allocates a new one and copies old values across, so
         // the shared instance is never changed through this field.
         this.uinfos = WireFormatNano.EMPTY_INT_ARRAY;
         // cachedSize is the byte count MessageNano keeps after measuring. At -1, getCachedSize
         // measures again instead of returning a figure from before the reset. That matters
         // because writeMessage in an enclosing message takes its length prefix from this cache.
         this.cachedSize = -1;
         return this;
      }

      /**
       * Each field is written only when it differs from its default, so an instance fresh from
       * clear writes nothing of its own. MessageNano.toByteArray first sizes its buffer from
       * getSerializedSize and then calls this, so every byte written here must be counted by
       * computeSerializedSize, or the output and buffer disagree.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.admin != 0) {
            // writeUInt32 takes a Java int. A negative admin is written as the unsigned value of
            // its 32 bits, which needs a five-byte varint. admin = 300 writes tag byte 0x08, then
            // 0xAC 0x02: the low seven bits with the continuation bit set, then the remaining 2.
            output.writeUInt32(1, this.admin);
         }

         if (this.uid != 0) {
            output.writeUInt32(2, this.uid);
         }

         if (this.time != 0) {
            output.writeUInt32(3, this.time);
         }

         if (this.mode != 0) {
            output.writeUInt32(4, this.mode);
         }

         // Written unpacked, with a tag before every element and no length-prefixed block,
         // although mergeFrom also reads the packed form under tag 42.
         if (this.uinfos != null && this.uinfos.length > 0) {
            for(int i = 0; i < this.uinfos.length; ++i) {
               // For uinfos {7, 300} the loop writes 0x28 0x07 0x28 0xAC 0x02, five bytes, since
               // 40 is 0x28 and 300 needs two varint bytes.
               output.writeUInt32(5, this.uinfos[i]);
            }
         }

         super.writeTo(output);
      }

      /**
       * Adds up the bytes writeTo would produce, branch for branch, starting from the base class
       * figure. MessageNano.getSerializedSize calls this and stores the result in cachedSize,
       * which is why each condition here mirrors one in writeTo.
       */
      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.admin != 0) {
            // computeUInt32Size counts the tag and the varint together: admin = 5 gives 1 + 1 = 2
            // bytes, admin = 300 gives 1 + 2 = 3, and a negative admin gives 1 + 5 = 6.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.admin);
         }

         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uid);
         }

         if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.time);
         }

         if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.mode);
         }

         if (this.uinfos != null && this.uinfos.length > 0) {
            int dataSize = 0;

            for(int i = 0; i < this.uinfos.length; ++i) {
               dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.uinfos[i]);
            }

            size += dataSize;
            // Each element carries its own tag, and tag 40 is below 128, so it is one byte. For
            // {7, 300}, dataSize is 1 + 2 = 3 and this line adds 2, giving the 5 bytes writeTo
            // emits. The constant 1 holds only while the field number stays at 15 or below.
            size += 1 * this.uinfos.length;
         }

         return size;
      }

      /**
       * Reads tags until it meets a 0 tag, or until WireFormatNano.parseUnknownField returns false for a tag it doesn't match.
       * Each tag value is (field << 3) | wire type. Tags 8, 16, 24 and 32 are fields 1 to 4 as
       * single values. Tag 40 is field 5 as one value, and 42 is field 5 as a packed block.
       */
      public Lpfm2ClientMaixu.PSetTopFirstQueueTimeV1 mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            // readTag returns 0 at the end of the input, or at a limit pushed by an enclosing
            // readMessage. That is how a nested instance stops at the end of its own
            // length-delimited block.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               // Every scalar case assigns rather than combines, so if tag 8 appears twice, the
               // later value is the one kept.
               this.admin = input.readUInt32();
               break;
            case 16:
               this.uid = input.readUInt32();
               break;
            case 24:
               this.time = input.readUInt32();
               break;
            case 32:
               this.mode = input.readUInt32();
               break;
            // This is the unpacked form of repeated field 5, one tag-40 entry per value.
            // arrayLength is the figure WireFormatNano.getRepeatedFieldArrayLength returns for this run. The new values are appended
            // after whatever uinfos already holds, so a merge into a used instance grows the array
            // and never replaces it.
            case 40:
               // The library starts the count at 1 for the entry just read, skips that value,
               // keeps reading tags while they equal 40, then rewinds to the first value. For 0x28
               // 0x07 0x28 0x09 0x30… it returns 2, and the read position is back on 0x07.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
               int index = this.uinfos == null ? 0 : this.uinfos.length;
               // Existing values are kept in front. With uinfos {3} and a run of two, index starts
               // at 1, newArray has length 3, and the result is {3, 7, 9}.
               int[] newArray = new int[index + arrayLength];
               if (index != 0) {
                  System.arraycopy(this.uinfos, 0, newArray, 0, index);
               }

               // Reads every value but the last, and after each one calls input.readTag(), the same call
               // the outer loop uses to read tags. That call consumes the tag-40 entry in front of
               // the next value. The last value is read with no tag read after it, so whatever tag
               // follows the run is left for the top of the loop.
               while(index < newArray.length - 1) {
                  newArray[index] = input.readUInt32();
                  input.readTag();
                  ++index;
               }

               // index now equals newArray.length - 1. Because the library count starts at 1, this
               // last slot lies past the copied values and is filled here.
               newArray[index] = input.readUInt32();
               this.uinfos = newArray;
               break;
            case 42:
               // Packed form of field 5: a varint byte length, then values back to back with no
               // tags. pushLimit makes the end of that block look like the end of input to readTag
               // and getBytesUntilLimit. It returns the limit that was in force before, which is
               // kept in length for popLimit.
               int length = input.pushLimit(input.readRawVarint32());
               int startPos = input.getPosition();

               int limit;
               // The first pass only counts: limit ends as the number of varints in the block. For
               // 0x2A 0x03 0x07 0xAC 0x02, the block is 3 bytes, the loop reads 7 and then 300,
               // and it stops with limit = 2.
               for(limit = 0; input.getBytesUntilLimit() > 0; ++limit) {
                  input.readUInt32();
               }

               // Going back to the first value lets the second pass read the same bytes into an
               // array sized once, with no growing or trimming.
               input.rewindToPosition(startPos);
               index = this.uinfos == null ? 0 : this.uinfos.length;
               newArray = new int[index + limit];
               if (index != 0) {
                  System.arraycopy(this.uinfos, 0, newArray, 0, index);
               }

               // Values from the block follow any already in uinfos, so repeated packed blocks, or
               // a packed block after an unpacked run, all add up in order of arrival.
               while(index < newArray.length) {
                  newArray[index] = input.readUInt32();
                  ++index;
               }

               this.uinfos = newArray;
               // Puts back the outer limit. Without this, the rest of the enclosing message would
               // look ended, and later fields would be lost.
               input.popLimit(length);
               break;
            // Every other tag goes to WireFormatNano.parseUnknownField, including a known field number that arrives with a
            // different wire type, such as tag 9 for field 1. A false result ends parsing and
            // keeps what has been read so far.
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      /**
       * Uses the base class text when it is non-empty. Otherwise it falls back to the bare class
       * name, so the result is never null or empty.
       */
      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PSetTopFirstQueueTimeV1";
         }
      }
   }

   /**
    * Same five fields, numbers, wire types and methods as PSetTopFirstQueueTimeV1, so the encoded
    * bytes of the two are interchangeable. The Java type alone tells them apart.
    */
   public static final class PSetTopFirstQueueV1 extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PSetTopFirstQueueV1[] _emptyArray;
      public int admin;
      public int uid;
      public int time;
      public int mode;
      public int[] uinfos;

      /**
       * Once built, the array is the same instance on every call, so callers may compare it by
       * reference.
       */
      public static Lpfm2ClientMaixu.PSetTopFirstQueueV1[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PSetTopFirstQueueV1[0];
               }
            }
         }

         return _emptyArray;
      }

      public PSetTopFirstQueueV1() {
         this.clear();
      }

      /**
       * Resets all five fields in place and returns this. Calling clear and then mergeFrom on a
       * used instance gives the same result as decoding into a new one, because uinfos is empty
       * again before values are appended.
       */
      public Lpfm2ClientMaixu.PSetTopFirstQueueV1 clear() {
         this.admin = 0;
         this.uid = 0;
         this.time = 0;
         this.mode = 0;
         this.uinfos = WireFormatNano.EMPTY_INT_ARRAY;
         this.cachedSize = -1;
         return this;
      }

      /**
       * With admin 1, mode 2 and everything else at its default, this writes 0x08 0x01 0x20 0x02:
       * tag 8 with 1, then tag 32 (field 4) with 2. Zero-valued fields leave no bytes at all.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.admin != 0) {
            output.writeUInt32(1, this.admin);
         }

         if (this.uid != 0) {
            output.writeUInt32(2, this.uid);
         }

         if (this.time != 0) {
            output.writeUInt32(3, this.time);
         }

         if (this.mode != 0) {
            output.writeUInt32(4, this.mode);
         }

         if (this.uinfos != null && this.uinfos.length > 0) {
            for(int i = 0; i < this.uinfos.length; ++i) {
               output.writeUInt32(5, this.uinfos[i]);
            }
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.admin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.admin);
         }

         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uid);
         }

         if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.time);
         }

         if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.mode);
         }

         if (this.uinfos != null && this.uinfos.length > 0) {
            int dataSize = 0;

            for(int i = 0; i < this.uinfos.length; ++i) {
               dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.uinfos[i]);
            }

            size += dataSize;
            // The whole repeated field costs dataSize plus one byte per element. No block length
            // is added, because writeTo never packs.
            size += 1 * this.uinfos.length;
         }

         return size;
      }

      /**
       * Decodes the same tags as the V1 time variant. Nothing resets fields before the loop, so
       * decoding into an instance that already holds data merges into it. A scalar changes only if
       * its tag appears, and uinfos grows by whatever the input holds.
       */
      public Lpfm2ClientMaixu.PSetTopFirstQueueV1 mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.admin = input.readUInt32();
               break;
            case 16:
               this.uid = input.readUInt32();
               break;
            case 24:
               this.time = input.readUInt32();
               break;
            case 32:
               this.mode = input.readUInt32();
               break;
            case 40:
               // An input that mixes forms, such as a tag-40 run and then a tag-42 block, leaves
               // every value in uinfos in arrival order, since both cases append.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
               int index = this.uinfos == null ? 0 : this.uinfos.length;
               int[] newArray = new int[index + arrayLength];
               if (index != 0) {
                  System.arraycopy(this.uinfos, 0, newArray, 0, index);
               }

               while(index < newArray.length - 1) {
                  newArray[index] = input.readUInt32();
                  // The tag read here is discarded. It is the tag-40 in front of the next value,
                  // already seen by getRepeatedFieldArrayLength when it counted the run.
                  input.readTag();
                  ++index;
               }

               newArray[index] = input.readUInt32();
               this.uinfos = newArray;
               break;
            case 42:
               // readRawVarint32 returns the block length in bytes, not the number of elements.
               // The elements are counted by the loop below.
               int length = input.pushLimit(input.readRawVarint32());
               int startPos = input.getPosition();

               int limit;
               for(limit = 0; input.getBytesUntilLimit() > 0; ++limit) {
                  input.readUInt32();
               }

               input.rewindToPosition(startPos);
               index = this.uinfos == null ? 0 : this.uinfos.length;
               newArray = new int[index + limit];
               if (index != 0) {
                  System.arraycopy(this.uinfos, 0, newArray, 0, index);
               }

               while(index < newArray.length) {
                  newArray[index] = input.readUInt32();
                  ++index;
               }

               this.uinfos = newArray;
               input.popLimit(length);
               break;
            default:
               // parseUnknownField hands the tag to the input's skipField, which steps over the
               // field's bytes. The bytes are not stored anywhere in this class, so writeTo cannot
               // write them out again.
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PSetTopFirstQueueV1";
         }
      }
   }

   /**
    * Envelope with a header of serial (uint64 field 1) and topSid, subSid and uid (uint32 fields 2
    * to 4), plus at most one payload: PInviteChorus at field 5, PInviteChorusRes at 6 or
    * PResultNotify at 7. unicastCase_ records which payload is held, and unicast_ holds it as an
    * Object that the typed getters cast back.
    */
   public static final class PMaixuUnicast extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PMaixuUnicast[] _emptyArray;
      public int topSid;
      public int subSid;
      public int uid;
      /**
       * Declared after the sids but numbered field 1, so writeTo emits it first and mergeFrom
       * reads it from tag 8. As a uint64 it takes up to ten varint bytes, and any negative long
       * takes all ten.
       */
      public long serial;
      /**
       * In this class's code it is only ever set to 0, 5, 6 or 7. A nonzero value is the field
       * number of the payload held, and it matches the *_FIELD_NUMBER constants below.
       */
      private int unicastCase_;
      /**
       * Holds the payload for the current case. Every getter compares unicastCase_ before casting
       * this, so a getter for another case returns null instead of casting.
       */
      private Object unicast_;
      /**
       * These equal the values getUnicastCase returns, so a switch on getUnicastCase() can use
       * them as case labels.
       */
      public static final int INVITECHORUS_FIELD_NUMBER = 5;
      public static final int INVITECHORUSRES_FIELD_NUMBER = 6;
      public static final int RESULTNOTIFY_FIELD_NUMBER = 7;

      /**
       * 0 means no payload is set. Otherwise the result is the field number of the one held.
       */
      public int getUnicastCase() {
         return this.unicastCase_;
      }

      /**
       * Drops the payload and its case together. Afterwards the three has-methods report false and
       * the getters return null. The header fields are left as they are.
       */
      public Lpfm2ClientMaixu.PMaixuUnicast clearUnicast() {
         this.unicastCase_ = 0;
         this.unicast_ = null;
         return this;
      }

      public static Lpfm2ClientMaixu.PMaixuUnicast[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PMaixuUnicast[0];
               }
            }
         }

         return _emptyArray;
      }

      /**
       * Tests only the case number. It stays true after setInviteChorus, or after mergeFrom sees
       * tag 42, until another setter, clearUnicast or clear runs.
       */
      public boolean hasInviteChorus() {
         return this.unicastCase_ == 5;
      }

      public Lpfm2ClientMaixu.PInviteChorus getInviteChorus() {
         // For any other case this returns null, so a null check can replace a call to
         // hasInviteChorus. Case 5 is set only by setInviteChorus and by the tag-42 branch of
         // mergeFrom, and both store a PInviteChorus.
         return this.unicastCase_ == 5 ? (Lpfm2ClientMaixu.PInviteChorus)this.unicast_ : null;
      }

      /**
       * A null argument throws NullPointerException instead of being stored. A null payload under
       * case 5 would reach writeMessage and computeMessageSize. Setting this replaces whichever
       * payload was held before, of any type, and returns this for chaining.
       */
      public Lpfm2ClientMaixu.PMaixuUnicast setInviteChorus(Lpfm2ClientMaixu.PInviteChorus value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.unicastCase_ = 5;
            this.unicast_ = value;
            return this;
         }
      }

      public boolean hasInviteChorusRes() {
         return this.unicastCase_ == 6;
      }

      /**
       * PMaixuBroadcast also carries PInviteChorusRes, but at field 14 there. The payload class is
       * the same and only the enclosing field number differs, so code that reads both envelopes
       * must ask each one with its own getter.
       */
      public Lpfm2ClientMaixu.PInviteChorusRes getInviteChorusRes() {
         return this.unicastCase_ == 6 ? (Lpfm2ClientMaixu.PInviteChorusRes)this.unicast_ : null;
      }

      /**
       * Follows the same rules as setInviteChorus: non-null only, the case becomes 6, and any
       * earlier payload is dropped.
       */
      public Lpfm2ClientMaixu.PMaixuUnicast setInviteChorusRes(Lpfm2ClientMaixu.PInviteChorusRes value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.unicastCase_ = 6;
            this.unicast_ = value;
            return this;
         }
      }

      public boolean hasResultNotify() {
         return this.unicastCase_ == 7;
      }

      public Lpfm2ClientMaixu.PResultNotify getResultNotify() {
         return this.unicastCase_ == 7 ? (Lpfm2ClientMaixu.PResultNotify)this.unicast_ : null;
      }

      /**
       * After this call, getInviteChorus and getInviteChorusRes both return null, because they
       * test for cases 5 and 6.
       */
      public Lpfm2ClientMaixu.PMaixuUnicast setResultNotify(Lpfm2ClientMaixu.PResultNotify value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.unicastCase_ = 7;
            this.unicast_ = value;
            return this;
         }
      }

      public PMaixuUnicast() {
         this.clear();
      }

      /**
       * Resets the header and calls clearUnicast. The dropped payload object is not itself
       * cleared, so a caller still holding a reference to it keeps its contents.
       */
      public Lpfm2ClientMaixu.PMaixuUnicast clear() {
         this.serial = 0L;
         this.topSid = 0;
         this.subSid = 0;
         this.uid = 0;
         this.clearUnicast();
         this.cachedSize = -1;
         return this;
      }

      /**
       * Header fields come first in field order, then the payload as a length-delimited message.
       * With serial 1 and an empty PResultNotify set, the output is 0x08 0x01 0x3A 0x00: tag 8
       * with 1, then tag 58 (7 << 3 | 2) with length 0. An empty payload is still written, so the
       * case survives a round trip.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.serial != 0L) {
            output.writeUInt64(1, this.serial);
         }

         if (this.topSid != 0) {
            output.writeUInt32(2, this.topSid);
         }

         if (this.subSid != 0) {
            output.writeUInt32(3, this.subSid);
         }

         if (this.uid != 0) {
            output.writeUInt32(4, this.uid);
         }

         // At most one of these three branches can match, so at most one payload is written. The
         // cast to f holds because every payload type extends MessageNano.
         if (this.unicastCase_ == 5) {
            // writeMessage writes tag 42, then the payload's cachedSize as a length varint, then
            // the payload itself. The length comes from the cache, so the payload must have been
            // measured in its current state; getSerializedSize on this envelope does that through
            // computeMessageSize.
            output.writeMessage(5, (MessageNano)this.unicast_);
         }

         if (this.unicastCase_ == 6) {
            output.writeMessage(6, (MessageNano)this.unicast_);
         }

         if (this.unicastCase_ == 7) {
            output.writeMessage(7, (MessageNano)this.unicast_);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         // serial = 1 costs 1 + 1 = 2 bytes; a negative serial costs 1 + 10 = 11.
         if (this.serial != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.serial);
         }

         if (this.topSid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.topSid);
         }

         if (this.subSid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.subSid);
         }

         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.uid);
         }

         // computeMessageSize adds the tag byte, the length varint and the payload size. It gets
         // the payload size from the payload's getSerializedSize, which also refreshes that
         // payload's cachedSize for the writeMessage call that follows.
         if (this.unicastCase_ == 5) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, (MessageNano)this.unicast_);
         }

         if (this.unicastCase_ == 6) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, (MessageNano)this.unicast_);
         }

         if (this.unicastCase_ == 7) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, (MessageNano)this.unicast_);
         }

         return size;
      }

      /**
       * Header scalars follow the rule that the last value wins. Payload tags 42, 50 and 58 are
       * the length-delimited forms of fields 5, 6 and 7.
       */
      public Lpfm2ClientMaixu.PMaixuUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.serial = input.readUInt64();
               break;
            case 16:
               this.topSid = input.readUInt32();
               break;
            case 24:
               this.subSid = input.readUInt32();
               break;
            case 32:
               this.uid = input.readUInt32();
               break;
            case 42:
               // A new PInviteChorus is made only when the case differs. Two tag-42 entries
               // therefore merge into one payload, while a tag-42 entry after a tag-50 one
               // discards the PInviteChorusRes and starts from a blank PInviteChorus.
               if (this.unicastCase_ != 5) {
                  this.unicast_ = new Lpfm2ClientMaixu.PInviteChorus();
               }

               // readMessage reads the length prefix, limits the input to it and runs the
               // payload's own mergeFrom. The case is recorded only after that returns.
               input.readMessage((MessageNano)this.unicast_);
               this.unicastCase_ = 5;
               break;
            case 50:
               // Same rule for field 6: an existing PInviteChorusRes is merged into, and any other
               // payload is replaced.
               if (this.unicastCase_ != 6) {
                  this.unicast_ = new Lpfm2ClientMaixu.PInviteChorusRes();
               }

               input.readMessage((MessageNano)this.unicast_);
               this.unicastCase_ = 6;
               break;
            case 58:
               // Same rule for field 7. Here the held payload becomes a PResultNotify.
               if (this.unicastCase_ != 7) {
                  this.unicast_ = new Lpfm2ClientMaixu.PResultNotify();
               }

               input.readMessage((MessageNano)this.unicast_);
               this.unicastCase_ = 7;
               break;
            default:
               // A varint under a payload field number, such as tag 40 for field 5, also lands
               // here. It is skipped and leaves the current payload untouched.
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PMaixuUnicast";
         }
      }
   }

   /**
    * Envelope like PMaixuUnicast, with header fields serial (uint64 field 1) and topSid and subSid
    * (uint32 fields 2 and 3). It has seventeen possible payload types, at fields 4 to 20.
    * broadcastCase_ holds the field number of the payload present, or 0, and broadcast_ holds the
    * payload itself.
    */
   public static final class PMaixuBroadcast extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PMaixuBroadcast[] _emptyArray;
      public int topSid;
      public int subSid;
      /**
       * Field 1 on the wire despite being declared third, read from tag 8 and written before the
       * sids.
       */
      public long serial;
      /**
       * In this class's code it is only ever 0 or a value from 4 to 20.
       */
      private int broadcastCase_;
      private Object broadcast_;
      /**
       * Each constant equals both the broadcastCase_ value its setter stores and the field number
       * writeTo passes to writeMessage.
       */
      public static final int DISABLEQUEUE_FIELD_NUMBER = 4;
      public static final int DOUBLETIME_FIELD_NUMBER = 5;
      public static final int JOINQUEUERES_FIELD_NUMBER = 6;
      public static final int KICKALLQUEUE_FIELD_NUMBER = 7;
      public static final int KICKOFFQUEUE_FIELD_NUMBER = 8;
      public static final int LEAVEQUEUE_FIELD_NUMBER = 9;
      public static final int MOVEQUEUE_FIELD_NUMBER = 10;
      public static final int MUTEQUEUE_FIELD_NUMBER = 11;
      public static final int TURNQUEUE_FIELD_NUMBER = 12;
      public static final int ADDCHORUS_FIELD_NUMBER = 13;
      public static final int INVITECHORUSRES_FIELD_NUMBER = 14;
      public static final int REMOVECHORUS_FIELD_NUMBER = 15;
      public static final int SETTOPFIRSTQUEUE_FIELD_NUMBER = 16;
      public static final int SETTOPFIRSTQUEUETIME_FIELD_NUMBER = 17;
      public static final int TOPQUEUE_FIELD_NUMBER = 18;
      public static final int TUORENQUEUE_FIELD_NUMBER = 19;
      public static final int TIMEOUTQUEUE_FIELD_NUMBER = 20;

      /**
       * 0 when no payload is set; otherwise one of the seventeen field-number constants.
       */
      public int getBroadcastCase() {
         return this.broadcastCase_;
      }

      /**
       * Resets only the payload pair. serial, topSid and subSid keep their values.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast clearBroadcast() {
         this.broadcastCase_ = 0;
         this.broadcast_ = null;
         return this;
      }

      public static Lpfm2ClientMaixu.PMaixuBroadcast[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PMaixuBroadcast[0];
               }
            }
         }

         return _emptyArray;
      }

      public boolean hasDisableQueue() {
         return this.broadcastCase_ == 4;
      }

      /**
       * Returns null unless the case is 4, so a caller can test the result instead of calling
       * hasDisableQueue. Each getter below follows the same pattern with its own case number.
       */
      public Lpfm2ClientMaixu.PDisableQueue getDisableQueue() {
         return this.broadcastCase_ == 4 ? (Lpfm2ClientMaixu.PDisableQueue)this.broadcast_ : null;
      }

      /**
       * Null is rejected with NullPointerException. Otherwise the case becomes 4 and any earlier
       * payload, of any of the seventeen types, is dropped.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast setDisableQueue(Lpfm2ClientMaixu.PDisableQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 4;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasDoubleTime() {
         return this.broadcastCase_ == 5;
      }

      public Lpfm2ClientMaixu.PDoubleTimeQueue getDoubleTime() {
         return this.broadcastCase_ == 5 ? (Lpfm2ClientMaixu.PDoubleTimeQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setDoubleTime(Lpfm2ClientMaixu.PDoubleTimeQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 5;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasJoinQueueRes() {
         return this.broadcastCase_ == 6;
      }

      public Lpfm2ClientMaixu.PJoinQueueRes getJoinQueueRes() {
         return this.broadcastCase_ == 6 ? (Lpfm2ClientMaixu.PJoinQueueRes)this.broadcast_ : null;
      }

      /**
       * The payload at field 6 is PJoinQueueRes, with its repeated uids. PJoinQueue is not among
       * the types this envelope can hold.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast setJoinQueueRes(Lpfm2ClientMaixu.PJoinQueueRes value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 6;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasKickAllQueue() {
         return this.broadcastCase_ == 7;
      }

      public Lpfm2ClientMaixu.PKickAllQueue getKickAllQueue() {
         return this.broadcastCase_ == 7 ? (Lpfm2ClientMaixu.PKickAllQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setKickAllQueue(Lpfm2ClientMaixu.PKickAllQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 7;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasKickOffQueue() {
         return this.broadcastCase_ == 8;
      }

      public Lpfm2ClientMaixu.PKickOffQueue getKickOffQueue() {
         return this.broadcastCase_ == 8 ? (Lpfm2ClientMaixu.PKickOffQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setKickOffQueue(Lpfm2ClientMaixu.PKickOffQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 8;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasLeaveQueue() {
         return this.broadcastCase_ == 9;
      }

      public Lpfm2ClientMaixu.PLeaveQueue getLeaveQueue() {
         return this.broadcastCase_ == 9 ? (Lpfm2ClientMaixu.PLeaveQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setLeaveQueue(Lpfm2ClientMaixu.PLeaveQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 9;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasMoveQueue() {
         return this.broadcastCase_ == 10;
      }

      public Lpfm2ClientMaixu.PMoveQueue getMoveQueue() {
         return this.broadcastCase_ == 10 ? (Lpfm2ClientMaixu.PMoveQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setMoveQueue(Lpfm2ClientMaixu.PMoveQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 10;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasMuteQueue() {
         return this.broadcastCase_ == 11;
      }

      public Lpfm2ClientMaixu.PMuteQueue getMuteQueue() {
         return this.broadcastCase_ == 11 ? (Lpfm2ClientMaixu.PMuteQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setMuteQueue(Lpfm2ClientMaixu.PMuteQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 11;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasTurnQueue() {
         return this.broadcastCase_ == 12;
      }

      public Lpfm2ClientMaixu.PTurnQueue getTurnQueue() {
         return this.broadcastCase_ == 12 ? (Lpfm2ClientMaixu.PTurnQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setTurnQueue(Lpfm2ClientMaixu.PTurnQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 12;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasAddChorus() {
         return this.broadcastCase_ == 13;
      }

      public Lpfm2ClientMaixu.PAddChorus getAddChorus() {
         return this.broadcastCase_ == 13 ? (Lpfm2ClientMaixu.PAddChorus)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setAddChorus(Lpfm2ClientMaixu.PAddChorus value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 13;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasInviteChorusRes() {
         return this.broadcastCase_ == 14;
      }

      public Lpfm2ClientMaixu.PInviteChorusRes getInviteChorusRes() {
         return this.broadcastCase_ == 14 ? (Lpfm2ClientMaixu.PInviteChorusRes)this.broadcast_ : null;
      }

      /**
       * Field 14 carries the same PInviteChorusRes type that PMaixuUnicast carries at field 6, so
       * the same object can be set into either envelope, each under its own field number.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast setInviteChorusRes(Lpfm2ClientMaixu.PInviteChorusRes value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 14;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasRemoveChorus() {
         return this.broadcastCase_ == 15;
      }

      public Lpfm2ClientMaixu.PRemoveChorus getRemoveChorus() {
         return this.broadcastCase_ == 15 ? (Lpfm2ClientMaixu.PRemoveChorus)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setRemoveChorus(Lpfm2ClientMaixu.PRemoveChorus value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 15;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasSetTopFirstQueue() {
         return this.broadcastCase_ == 16;
      }

      public Lpfm2ClientMaixu.PSetTopFirstQueue getSetTopFirstQueue() {
         return this.broadcastCase_ == 16 ? (Lpfm2ClientMaixu.PSetTopFirstQueue)this.broadcast_ : null;
      }

      /**
       * Holds PSetTopFirstQueue, not the V1 variant, although both encode identically. The getter
       * casts to PSetTopFirstQueue, so only that type can be stored here.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast setSetTopFirstQueue(Lpfm2ClientMaixu.PSetTopFirstQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 16;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasSetTopFirstQueueTime() {
         return this.broadcastCase_ == 17;
      }

      public Lpfm2ClientMaixu.PSetTopFirstQueueTime getSetTopFirstQueueTime() {
         return this.broadcastCase_ == 17 ? (Lpfm2ClientMaixu.PSetTopFirstQueueTime)this.broadcast_ : null;
      }

      /**
       * Field 17 holds PSetTopFirstQueueTime. It is stored and cast just like field 16, and only
       * the field number and Java type differ.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast setSetTopFirstQueueTime(Lpfm2ClientMaixu.PSetTopFirstQueueTime value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 17;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasTopQueue() {
         return this.broadcastCase_ == 18;
      }

      public Lpfm2ClientMaixu.PTopQueue getTopQueue() {
         return this.broadcastCase_ == 18 ? (Lpfm2ClientMaixu.PTopQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setTopQueue(Lpfm2ClientMaixu.PTopQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 18;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasTuoRenQueue() {
         return this.broadcastCase_ == 19;
      }

      public Lpfm2ClientMaixu.PTuoRenQueue getTuoRenQueue() {
         return this.broadcastCase_ == 19 ? (Lpfm2ClientMaixu.PTuoRenQueue)this.broadcast_ : null;
      }

      public Lpfm2ClientMaixu.PMaixuBroadcast setTuoRenQueue(Lpfm2ClientMaixu.PTuoRenQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 19;
            this.broadcast_ = value;
            return this;
         }
      }

      public boolean hasTimeOutQueue() {
         return this.broadcastCase_ == 20;
      }

      public Lpfm2ClientMaixu.PTimeOutQueue getTimeOutQueue() {
         return this.broadcastCase_ == 20 ? (Lpfm2ClientMaixu.PTimeOutQueue)this.broadcast_ : null;
      }

      /**
       * Field 20 is the highest payload number. Its length-delimited tag, 162, is written as the
       * two bytes 0xA2 0x01.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast setTimeOutQueue(Lpfm2ClientMaixu.PTimeOutQueue value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.broadcastCase_ = 20;
            this.broadcast_ = value;
            return this;
         }
      }

      public PMaixuBroadcast() {
         this.clear();
      }

      /**
       * Clears the header and the payload pair. As in PMaixuUnicast, the detached payload object
       * keeps its own contents.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast clear() {
         this.serial = 0L;
         this.topSid = 0;
         this.subSid = 0;
         this.clearBroadcast();
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.serial != 0L) {
            output.writeUInt64(1, this.serial);
         }

         if (this.topSid != 0) {
            output.writeUInt32(2, this.topSid);
         }

         if (this.subSid != 0) {
            output.writeUInt32(3, this.subSid);
         }

         // These are independent if statements, but broadcastCase_ holds a single value, so at
         // most one of them writes. With case 0, only the set header fields are emitted.
         if (this.broadcastCase_ == 4) {
            output.writeMessage(4, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 5) {
            output.writeMessage(5, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 6) {
            output.writeMessage(6, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 7) {
            output.writeMessage(7, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 8) {
            output.writeMessage(8, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 9) {
            output.writeMessage(9, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 10) {
            output.writeMessage(10, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 11) {
            output.writeMessage(11, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 12) {
            output.writeMessage(12, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 13) {
            output.writeMessage(13, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 14) {
            output.writeMessage(14, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 15) {
            output.writeMessage(15, (MessageNano)this.broadcast_);
         }

         // From field 16 on, the tag no longer fits in one byte: 16 << 3 | 2 = 130 is written as
         // 0x82 0x01. writeMessage and computeMessageSize account for that themselves.
         if (this.broadcastCase_ == 16) {
            output.writeMessage(16, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 17) {
            output.writeMessage(17, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 18) {
            output.writeMessage(18, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 19) {
            output.writeMessage(19, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 20) {
            output.writeMessage(20, (MessageNano)this.broadcast_);
         }

         super.writeTo(output);
      }

      /**
       * Mirrors writeTo line for line. A payload added to writeTo without its matching entry here
       * would leave toByteArray with a buffer of the wrong size.
       */
      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.serial != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.serial);
         }

         if (this.topSid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.topSid);
         }

         if (this.subSid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.subSid);
         }

         if (this.broadcastCase_ == 4) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 5) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 6) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 7) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 8) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 9) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 10) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 11) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 12) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 13) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 14) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 15) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 16) {
            // The size includes the two-byte tag. An empty PSetTopFirstQueue at field 16 counts 2
            // + 1 + 0 = 3 bytes: tag, zero length, no body.
            size += CodedOutputByteBufferNano.computeMessageSize(16, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 17) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 18) {
            size += CodedOutputByteBufferNano.computeMessageSize(18, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 19) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, (MessageNano)this.broadcast_);
         }

         if (this.broadcastCase_ == 20) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, (MessageNano)this.broadcast_);
         }

         return size;
      }

      /**
       * Payload tags run from 34 to 162 in steps of 8. These are the length-delimited forms of
       * fields 4 to 20, and the case labels go up in field order.
       */
      public Lpfm2ClientMaixu.PMaixuBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.serial = input.readUInt64();
               break;
            case 16:
               this.topSid = input.readUInt32();
               break;
            case 24:
               this.subSid = input.readUInt32();
               break;
            case 34:
               // Same choice as in PMaixuUnicast: merge into the held payload when the case
               // already matches, otherwise start from a new instance and discard the old one.
               if (this.broadcastCase_ != 4) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PDisableQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 4;
               break;
            case 42:
               if (this.broadcastCase_ != 5) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PDoubleTimeQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 5;
               break;
            case 50:
               if (this.broadcastCase_ != 6) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PJoinQueueRes();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 6;
               break;
            case 58:
               if (this.broadcastCase_ != 7) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PKickAllQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 7;
               break;
            case 66:
               if (this.broadcastCase_ != 8) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PKickOffQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 8;
               break;
            case 74:
               if (this.broadcastCase_ != 9) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PLeaveQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 9;
               break;
            case 82:
               if (this.broadcastCase_ != 10) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PMoveQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 10;
               break;
            case 90:
               if (this.broadcastCase_ != 11) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PMuteQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 11;
               break;
            case 98:
               if (this.broadcastCase_ != 12) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PTurnQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 12;
               break;
            case 106:
               if (this.broadcastCase_ != 13) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PAddChorus();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 13;
               break;
            case 114:
               if (this.broadcastCase_ != 14) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PInviteChorusRes();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 14;
               break;
            case 122:
               if (this.broadcastCase_ != 15) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PRemoveChorus();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 15;
               break;
            // Tag 130 is a two-byte varint on the wire, but readTag returns it already decoded as
            // the int 130.
            case 130:
               if (this.broadcastCase_ != 16) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PSetTopFirstQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 16;
               break;
            case 138:
               if (this.broadcastCase_ != 17) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PSetTopFirstQueueTime();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 17;
               break;
            case 146:
               if (this.broadcastCase_ != 18) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PTopQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 18;
               break;
            case 154:
               if (this.broadcastCase_ != 19) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PTuoRenQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 19;
               break;
            // The last payload case. Any higher length-delimited field number falls through to the
            // default branch.
            case 162:
               if (this.broadcastCase_ != 20) {
                  this.broadcast_ = new Lpfm2ClientMaixu.PTimeOutQueue();
               }

               input.readMessage((MessageNano)this.broadcast_);
               this.broadcastCase_ = 20;
               break;
            default:
               // A length-delimited tag above 162, or a varint under a payload number such as tag
               // 32 for field 4, is skipped here. In both cases the payload held stays as it was.
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PMaixuBroadcast";
         }
      }
   }

   /**
    * Two uint32 fields, uri (1) and resCode (2). It is carried as payload 7 of PMaixuUnicast. Zero
    * is the default and is not written, so a receiver cannot tell an explicit 0 from an absent
    * field.
    */
   public static final class PResultNotify extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PResultNotify[] _emptyArray;
      public int uri;
      public int resCode;

      public static Lpfm2ClientMaixu.PResultNotify[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PResultNotify[0];
               }
            }
         }

         return _emptyArray;
      }

      public PResultNotify() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PResultNotify clear() {
         this.uri = 0;
         this.resCode = 0;
         this.cachedSize = -1;
         return this;
      }

      /**
       * uri 5 with resCode 0 encodes as just 0x08 0x05. Both at 0 encode as nothing.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uri != 0) {
            output.writeUInt32(1, this.uri);
         }

         if (this.resCode != 0) {
            output.writeUInt32(2, this.resCode);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uri != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uri);
         }

         if (this.resCode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.resCode);
         }

         return size;
      }

      /**
       * A resCode sent under any wire type other than varint, such as tag 21 for a fixed32, is
       * skipped and leaves resCode unchanged.
       */
      public Lpfm2ClientMaixu.PResultNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uri = input.readUInt32();
               break;
            case 16:
               this.resCode = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PResultNotify";
         }
      }
   }

   /**
    * A single uint32, uid, at field 1, carried as payload 20 of PMaixuBroadcast. With uid 0 it has
    * no bytes of its own, yet when it is wrapped the envelope still writes its tag and a zero
    * length, so the case survives.
    */
   public static final class PTimeOutQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PTimeOutQueue[] _emptyArray;
      public int uid;

      public static Lpfm2ClientMaixu.PTimeOutQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PTimeOutQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PTimeOutQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PTimeOutQueue clear() {
         this.uid = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         super.writeTo(output);
      }

      /**
       * Varint size grows every seven bits: uid 127 costs 2 bytes in all, while uid 128 costs 3.
       */
      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PTimeOutQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PTimeOutQueue";
         }
      }
   }

   /**
    * uid (field 1) and time (field 2), both uint32, carried as payload 12 of PMaixuBroadcast.
    */
   public static final class PTurnQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PTurnQueue[] _emptyArray;
      public int uid;
      public int time;

      public static Lpfm2ClientMaixu.PTurnQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PTurnQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PTurnQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PTurnQueue clear() {
         this.uid = 0;
         this.time = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         if (this.time != 0) {
            output.writeUInt32(2, this.time);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.time);
         }

         return size;
      }

      /**
       * Only tags 8 and 16 are read. A time sent as fixed64 (tag 17) or length-delimited (tag 18)
       * is skipped, and time keeps its earlier value.
       */
      public Lpfm2ClientMaixu.PTurnQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            case 16:
               this.time = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PTurnQueue";
         }
      }
   }

   /**
    * Holds only a repeated uint32, uids, at field 1. Its tags are therefore 8 for each unpacked
    * element and 10 for a packed block. It is carried as payload 6 of PMaixuBroadcast.
    */
   public static final class PJoinQueueRes extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PJoinQueueRes[] _emptyArray;
      /**
       * Null is handled as for uinfos: clear sets the shared empty array, and every method also
       * accepts null as an empty list.
       */
      public int[] uids;

      public static Lpfm2ClientMaixu.PJoinQueueRes[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PJoinQueueRes[0];
               }
            }
         }

         return _emptyArray;
      }

      public PJoinQueueRes() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PJoinQueueRes clear() {
         this.uids = WireFormatNano.EMPTY_INT_ARRAY;
         this.cachedSize = -1;
         return this;
      }

      /**
       * uids {1, 2, 3} writes 0x08 0x01 0x08 0x02 0x08 0x03, six bytes.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uids != null && this.uids.length > 0) {
            for(int i = 0; i < this.uids.length; ++i) {
               output.writeUInt32(1, this.uids[i]);
            }
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uids != null && this.uids.length > 0) {
            int dataSize = 0;

            for(int i = 0; i < this.uids.length; ++i) {
               dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.uids[i]);
            }

            size += dataSize;
            // Tag 8 is one byte, hence one byte per element on top of each value's varint; {1, 2,
            // 3} gives 3 + 3 = 6.
            size += 1 * this.uids.length;
         }

         return size;
      }

      public Lpfm2ClientMaixu.PJoinQueueRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               // For 0x08 0x01 0x08 0x02 0x08 0x03, arrayLength is 3. The loop reads 1 and 2,
               // consuming two tags, and the final read takes 3, leaving the next tag for the
               // outer loop.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
               int index = this.uids == null ? 0 : this.uids.length;
               int[] newArray = new int[index + arrayLength];
               if (index != 0) {
                  System.arraycopy(this.uids, 0, newArray, 0, index);
               }

               while(index < newArray.length - 1) {
                  newArray[index] = input.readUInt32();
                  input.readTag();
                  ++index;
               }

               newArray[index] = input.readUInt32();
               this.uids = newArray;
               break;
            // The packed block 0x0A 0x03 0x01 0x02 0x03 holds the same three values in five bytes
            // instead of six. Both forms decode to {1, 2, 3}.
            case 10:
               int length = input.pushLimit(input.readRawVarint32());
               int startPos = input.getPosition();

               int limit;
               for(limit = 0; input.getBytesUntilLimit() > 0; ++limit) {
                  input.readUInt32();
               }

               // After the counting pass, the position returns to the first value, and the block's
               // values are appended after any uids already held.
               input.rewindToPosition(startPos);
               index = this.uids == null ? 0 : this.uids.length;
               newArray = new int[index + limit];
               if (index != 0) {
                  System.arraycopy(this.uids, 0, newArray, 0, index);
               }

               while(index < newArray.length) {
                  newArray[index] = input.readUInt32();
                  ++index;
               }

               this.uids = newArray;
               input.popLimit(length);
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PJoinQueueRes";
         }
      }
   }

   /**
    * Response with baseResp (message, field 1), queueinfo (ChannelQueueMar, field 2), context
    * (string, 3), tid and sid (uint32, 4 and 5) and choruslist (repeated uint32, 6). Every field
    * after baseResp sits one number higher than in PGetMaixuInfoRes, so the two do not decode each
    * other: PGetMaixuInfoRes's queueinfo at tag 10 would be read here as baseResp.
    */
   public static final class PGetMaixuInfoV2Res extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PGetMaixuInfoV2Res[] _emptyArray;
      /**
       * Null until it is assigned or until mergeFrom first sees tag 10. Null means the field is
       * absent, and it is not written.
       */
      public Lpfm2ClientBase.BaseResp baseResp;
      public ChannelQueueMar queueinfo;
      /**
       * clear sets it to the empty string. writeTo and computeSerializedSize call equals on it and
       * skip it when it is empty, so context has to be non-null whenever this message is measured
       * or written.
       */
      public String context;
      public int tid;
      public int sid;
      public int[] choruslist;

      public static Lpfm2ClientMaixu.PGetMaixuInfoV2Res[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PGetMaixuInfoV2Res[0];
               }
            }
         }

         return _emptyArray;
      }

      public PGetMaixuInfoV2Res() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PGetMaixuInfoV2Res clear() {
         // Nested message fields go back to null rather than being cleared in place, which
         // detaches any BaseResp or ChannelQueueMar a caller still holds.
         this.baseResp = null;
         this.queueinfo = null;
         this.context = "";
         this.tid = 0;
         this.sid = 0;
         this.choruslist = WireFormatNano.EMPTY_INT_ARRAY;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
         }

         if (this.queueinfo != null) {
            output.writeMessage(2, this.queueinfo);
         }

         // writeString encodes UTF-8, and computeStringSize counts encoded bytes, not characters.
         // A two-character context of three-byte characters costs 1 + 1 + 6 = 8 bytes: tag, length
         // and body.
         if (!this.context.equals("")) {
            output.writeString(3, this.context);
         }

         if (this.tid != 0) {
            output.writeUInt32(4, this.tid);
         }

         if (this.sid != 0) {
            output.writeUInt32(5, this.sid);
         }

         if (this.choruslist != null && this.choruslist.length > 0) {
            for(int i = 0; i < this.choruslist.length; ++i) {
               output.writeUInt32(6, this.choruslist[i]);
            }
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
         }

         if (this.queueinfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.queueinfo);
         }

         if (!this.context.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.context);
         }

         if (this.tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.tid);
         }

         if (this.sid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.sid);
         }

         if (this.choruslist != null && this.choruslist.length > 0) {
            int dataSize = 0;

            for(int i = 0; i < this.choruslist.length; ++i) {
               dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.choruslist[i]);
            }

            size += dataSize;
            // Tag 48 for field 6 is still one byte, so each element adds one byte over its varint.
            size += 1 * this.choruslist.length;
         }

         return size;
      }

      public Lpfm2ClientMaixu.PGetMaixuInfoV2Res mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 10:
               // The instance is created on the first tag 10 and reused afterwards, so two tag-10
               // entries merge into one BaseResp instead of the second replacing the first.
               if (this.baseResp == null) {
                  this.baseResp = new Lpfm2ClientBase.BaseResp();
               }

               input.readMessage(this.baseResp);
               break;
            case 18:
               if (this.queueinfo == null) {
                  this.queueinfo = new ChannelQueueMar();
               }

               input.readMessage(this.queueinfo);
               break;
            case 26:
               // A later tag 26 replaces context whole; strings are never merged.
               this.context = input.readString();
               break;
            case 32:
               this.tid = input.readUInt32();
               break;
            case 40:
               this.sid = input.readUInt32();
               break;
            case 48:
               // tid and sid use tags 32 and 40 here. choruslist, as field 6, arrives at 48
               // unpacked or 50 packed, and both forms append.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
               int index = this.choruslist == null ? 0 : this.choruslist.length;
               int[] newArray = new int[index + arrayLength];
               if (index != 0) {
                  System.arraycopy(this.choruslist, 0, newArray, 0, index);
               }

               while(index < newArray.length - 1) {
                  newArray[index] = input.readUInt32();
                  input.readTag();
                  ++index;
               }

               newArray[index] = input.readUInt32();
               this.choruslist = newArray;
               break;
            case 50:
               int length = input.pushLimit(input.readRawVarint32());
               int startPos = input.getPosition();

               int limit;
               for(limit = 0; input.getBytesUntilLimit() > 0; ++limit) {
                  input.readUInt32();
               }

               input.rewindToPosition(startPos);
               index = this.choruslist == null ? 0 : this.choruslist.length;
               newArray = new int[index + limit];
               if (index != 0) {
                  System.arraycopy(this.choruslist, 0, newArray, 0, index);
               }

               while(index < newArray.length) {
                  newArray[index] = input.readUInt32();
                  ++index;
               }

               this.choruslist = newArray;
               input.popLimit(length);
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PGetMaixuInfoV2Res";
         }
      }
   }

   /**
    * Request with context (string, field 1) and tid, sid and uid (uint32, fields 2 to 4). It is
    * identical on the wire to PGetMaixuInfo, so each decodes the other's bytes.
    */
   public static final class PGetMaixuInfoV2 extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PGetMaixuInfoV2[] _emptyArray;
      public String context;
      public int tid;
      public int sid;
      public int uid;

      public static Lpfm2ClientMaixu.PGetMaixuInfoV2[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PGetMaixuInfoV2[0];
               }
            }
         }

         return _emptyArray;
      }

      public PGetMaixuInfoV2() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PGetMaixuInfoV2 clear() {
         this.context = "";
         this.tid = 0;
         this.sid = 0;
         this.uid = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         // With context empty and only tid = 1 set, the output is 0x10 0x01: tag 16 for field 2,
         // then the value.
         if (!this.context.equals("")) {
            output.writeString(1, this.context);
         }

         if (this.tid != 0) {
            output.writeUInt32(2, this.tid);
         }

         if (this.sid != 0) {
            output.writeUInt32(3, this.sid);
         }

         if (this.uid != 0) {
            output.writeUInt32(4, this.uid);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (!this.context.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.context);
         }

         if (this.tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.tid);
         }

         if (this.sid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.sid);
         }

         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.uid);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PGetMaixuInfoV2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            // Here tag 10 is the string at field 1, while in PGetMaixuInfoV2Res tag 10 is a nested
            // message. What a tag means depends on the class doing the decoding.
            case 10:
               this.context = input.readString();
               break;
            case 16:
               this.tid = input.readUInt32();
               break;
            case 24:
               this.sid = input.readUInt32();
               break;
            case 32:
               this.uid = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PGetMaixuInfoV2";
         }
      }
   }

   /**
    * Response laid out like PGetMaixuInfoV2Res but without baseResp: queueinfo at field 1, context
    * at 2, tid at 3, sid at 4 and choruslist at 5.
    */
   public static final class PGetMaixuInfoRes extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PGetMaixuInfoRes[] _emptyArray;
      public ChannelQueueMar queueinfo;
      public String context;
      public int tid;
      public int sid;
      public int[] choruslist;

      public static Lpfm2ClientMaixu.PGetMaixuInfoRes[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PGetMaixuInfoRes[0];
               }
            }
         }

         return _emptyArray;
      }

      public PGetMaixuInfoRes() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PGetMaixuInfoRes clear() {
         this.queueinfo = null;
         this.context = "";
         this.tid = 0;
         this.sid = 0;
         this.choruslist = WireFormatNano.EMPTY_INT_ARRAY;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         // writeMessage takes queueinfo's length from its cachedSize. Calling getSerializedSize on
         // this message first refreshes that cache through computeMessageSize.
         if (this.queueinfo != null) {
            output.writeMessage(1, this.queueinfo);
         }

         if (!this.context.equals("")) {
            output.writeString(2, this.context);
         }

         if (this.tid != 0) {
            output.writeUInt32(3, this.tid);
         }

         if (this.sid != 0) {
            output.writeUInt32(4, this.sid);
         }

         if (this.choruslist != null && this.choruslist.length > 0) {
            for(int i = 0; i < this.choruslist.length; ++i) {
               output.writeUInt32(5, this.choruslist[i]);
            }
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.queueinfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.queueinfo);
         }

         if (!this.context.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.context);
         }

         if (this.tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.tid);
         }

         if (this.sid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sid);
         }

         if (this.choruslist != null && this.choruslist.length > 0) {
            int dataSize = 0;

            for(int i = 0; i < this.choruslist.length; ++i) {
               dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.choruslist[i]);
            }

            size += dataSize;
            size += 1 * this.choruslist.length;
         }

         return size;
      }

      public Lpfm2ClientMaixu.PGetMaixuInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 10:
               // queueinfo arrives as tag 10 here (field 1), but as tag 18 in PGetMaixuInfoV2Res
               // (field 2).
               if (this.queueinfo == null) {
                  this.queueinfo = new ChannelQueueMar();
               }

               input.readMessage(this.queueinfo);
               break;
            case 18:
               this.context = input.readString();
               break;
            case 24:
               this.tid = input.readUInt32();
               break;
            case 32:
               this.sid = input.readUInt32();
               break;
            // choruslist is field 5 in this class, so its tags are 40 and 42, and not 48 and 50 as
            // in the V2 response.
            case 40:
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
               int index = this.choruslist == null ? 0 : this.choruslist.length;
               int[] newArray = new int[index + arrayLength];
               if (index != 0) {
                  System.arraycopy(this.choruslist, 0, newArray, 0, index);
               }

               while(index < newArray.length - 1) {
                  newArray[index] = input.readUInt32();
                  input.readTag();
                  ++index;
               }

               newArray[index] = input.readUInt32();
               this.choruslist = newArray;
               break;
            case 42:
               int length = input.pushLimit(input.readRawVarint32());
               int startPos = input.getPosition();

               int limit;
               for(limit = 0; input.getBytesUntilLimit() > 0; ++limit) {
                  input.readUInt32();
               }

               input.rewindToPosition(startPos);
               index = this.choruslist == null ? 0 : this.choruslist.length;
               newArray = new int[index + limit];
               if (index != 0) {
                  System.arraycopy(this.choruslist, 0, newArray, 0, index);
               }

               while(index < newArray.length) {
                  newArray[index] = input.readUInt32();
                  ++index;
               }

               this.choruslist = newArray;
               input.popLimit(length);
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PGetMaixuInfoRes";
         }
      }
   }

   /**
    * Nested message with two bools, mute (1) and disable (2), three uint32s, ring, count and
    * validring (3 to 5), and userlist as a repeated uint32 at field 6. It is used as the queueinfo
    * field of both PGetMaixuInfoRes and PGetMaixuInfoV2Res.
    */
   public static final class ChannelQueueMar extends MessageNano {
      private static volatile Lpfm2ClientMaixu.ChannelQueueMar[] _emptyArray;
      public boolean mute;
      public boolean disable;
      public int ring;
      public int count;
      public int validring;
      public int[] userlist;

      public static Lpfm2ClientMaixu.ChannelQueueMar[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.ChannelQueueMar[0];
               }
            }
         }

         return _emptyArray;
      }

      public ChannelQueueMar() {
         this.clear();
      }

      public Lpfm2ClientMaixu.ChannelQueueMar clear() {
         this.mute = false;
         this.disable = false;
         this.ring = 0;
         this.count = 0;
         this.validring = 0;
         this.userlist = WireFormatNano.EMPTY_INT_ARRAY;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         // A bool is written only when true. A false flag cannot be told apart from an absent one,
         // and a true mute costs two bytes, 0x08 0x01.
         if (this.mute) {
            output.writeBool(1, this.mute);
         }

         if (this.disable) {
            output.writeBool(2, this.disable);
         }

         if (this.ring != 0) {
            output.writeUInt32(3, this.ring);
         }

         if (this.count != 0) {
            output.writeUInt32(4, this.count);
         }

         if (this.validring != 0) {
            output.writeUInt32(5, this.validring);
         }

         if (this.userlist != null && this.userlist.length > 0) {
            for(int i = 0; i < this.userlist.length; ++i) {
               output.writeUInt32(6, this.userlist[i]);
            }
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.mute) {
            // computeBoolSize is one tag byte plus one value byte, so each true flag adds 2.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.mute);
         }

         if (this.disable) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.disable);
         }

         if (this.ring != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.ring);
         }

         if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.count);
         }

         if (this.validring != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.validring);
         }

         if (this.userlist != null && this.userlist.length > 0) {
            int dataSize = 0;

            for(int i = 0; i < this.userlist.length; ++i) {
               dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.userlist[i]);
            }

            size += dataSize;
            size += 1 * this.userlist.length;
         }

         return size;
      }

      public Lpfm2ClientMaixu.ChannelQueueMar mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               // readBool treats any nonzero varint as true, so a sender that writes 2 still sets
               // mute.
               this.mute = input.readBool();
               break;
            case 16:
               this.disable = input.readBool();
               break;
            case 24:
               this.ring = input.readUInt32();
               break;
            case 32:
               this.count = input.readUInt32();
               break;
            case 40:
               this.validring = input.readUInt32();
               break;
            case 48:
               // userlist is field 6, so its tags are 48 unpacked and 50 packed. validring, at
               // field 5, uses tag 40.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
               int index = this.userlist == null ? 0 : this.userlist.length;
               int[] newArray = new int[index + arrayLength];
               if (index != 0) {
                  System.arraycopy(this.userlist, 0, newArray, 0, index);
               }

               while(index < newArray.length - 1) {
                  newArray[index] = input.readUInt32();
                  input.readTag();
                  ++index;
               }

               newArray[index] = input.readUInt32();
               this.userlist = newArray;
               break;
            case 50:
               int length = input.pushLimit(input.readRawVarint32());
               int startPos = input.getPosition();

               int limit;
               for(limit = 0; input.getBytesUntilLimit() > 0; ++limit) {
                  input.readUInt32();
               }

               input.rewindToPosition(startPos);
               index = this.userlist == null ? 0 : this.userlist.length;
               newArray = new int[index + limit];
               if (index != 0) {
                  System.arraycopy(this.userlist, 0, newArray, 0, index);
               }

               while(index < newArray.length) {
                  newArray[index] = input.readUInt32();
                  ++index;
               }

               this.userlist = newArray;
               input.popLimit(length);
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "ChannelQueueMar";
         }
      }
   }

   /**
    * Same wire layout as PGetMaixuInfoV2: context as a string at field 1, and tid, sid and uid as
    * uint32 at 2 to 4.
    */
   public static final class PGetMaixuInfo extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PGetMaixuInfo[] _emptyArray;
      public String context;
      public int tid;
      public int sid;
      public int uid;

      public static Lpfm2ClientMaixu.PGetMaixuInfo[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PGetMaixuInfo[0];
               }
            }
         }

         return _emptyArray;
      }

      public PGetMaixuInfo() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PGetMaixuInfo clear() {
         this.context = "";
         this.tid = 0;
         this.sid = 0;
         this.uid = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (!this.context.equals("")) {
            output.writeString(1, this.context);
         }

         if (this.tid != 0) {
            output.writeUInt32(2, this.tid);
         }

         if (this.sid != 0) {
            output.writeUInt32(3, this.sid);
         }

         if (this.uid != 0) {
            output.writeUInt32(4, this.uid);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (!this.context.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.context);
         }

         if (this.tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.tid);
         }

         if (this.sid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.sid);
         }

         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.uid);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PGetMaixuInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 10:
               // The string is read as UTF-8 and replaces any earlier context.
               this.context = input.readString();
               break;
            case 16:
               this.tid = input.readUInt32();
               break;
            case 24:
               this.sid = input.readUInt32();
               break;
            case 32:
               this.uid = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PGetMaixuInfo";
         }
      }
   }

   /**
    * Carried as payload 17 of PMaixuBroadcast. Its fields and code are the same as
    * PSetTopFirstQueueTimeV1, so bytes made by the V1 type decode into it unchanged.
    */
   public static final class PSetTopFirstQueueTime extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PSetTopFirstQueueTime[] _emptyArray;
      public int admin;
      public int uid;
      public int time;
      public int mode;
      public int[] uinfos;

      public static Lpfm2ClientMaixu.PSetTopFirstQueueTime[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PSetTopFirstQueueTime[0];
               }
            }
         }

         return _emptyArray;
      }

      public PSetTopFirstQueueTime() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PSetTopFirstQueueTime clear() {
         this.admin = 0;
         this.uid = 0;
         this.time = 0;
         this.mode = 0;
         // As in the other set-top-first types, the shared empty array stands in for an empty
         // uinfos, and mergeFrom replaces it rather than writing into it.
         this.uinfos = WireFormatNano.EMPTY_INT_ARRAY;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.admin != 0) {
            output.writeUInt32(1, this.admin);
         }

         if (this.uid != 0) {
            output.writeUInt32(2, this.uid);
         }

         if (this.time != 0) {
            output.writeUInt32(3, this.time);
         }

         if (this.mode != 0) {
            output.writeUInt32(4, this.mode);
         }

         if (this.uinfos != null && this.uinfos.length > 0) {
            for(int i = 0; i < this.uinfos.length; ++i) {
               output.writeUInt32(5, this.uinfos[i]);
            }
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.admin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.admin);
         }

         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uid);
         }

         if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.time);
         }

         if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.mode);
         }

         if (this.uinfos != null && this.uinfos.length > 0) {
            int dataSize = 0;

            for(int i = 0; i < this.uinfos.length; ++i) {
               dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.uinfos[i]);
            }

            size += dataSize;
            size += 1 * this.uinfos.length;
         }

         return size;
      }

      /**
       * Decodes field 5 from either tag 40 or tag 42 and appends, so decoding two encoded
       * instances into one object concatenates their uinfos.
       */
      public Lpfm2ClientMaixu.PSetTopFirstQueueTime mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.admin = input.readUInt32();
               break;
            case 16:
               this.uid = input.readUInt32();
               break;
            case 24:
               this.time = input.readUInt32();
               break;
            case 32:
               this.mode = input.readUInt32();
               break;
            case 40:
               // The run is counted up front, so the new array is allocated once per run, however
               // many tag-40 entries follow each other.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
               int index = this.uinfos == null ? 0 : this.uinfos.length;
               int[] newArray = new int[index + arrayLength];
               if (index != 0) {
                  System.arraycopy(this.uinfos, 0, newArray, 0, index);
               }

               while(index < newArray.length - 1) {
                  newArray[index] = input.readUInt32();
                  input.readTag();
                  ++index;
               }

               newArray[index] = input.readUInt32();
               this.uinfos = newArray;
               break;
            case 42:
               // Between pushLimit and popLimit, readTag would return 0 at the block's end. Only
               // getBytesUntilLimit is checked here, which keeps both passes inside the block.
               int length = input.pushLimit(input.readRawVarint32());
               int startPos = input.getPosition();

               int limit;
               for(limit = 0; input.getBytesUntilLimit() > 0; ++limit) {
                  input.readUInt32();
               }

               input.rewindToPosition(startPos);
               index = this.uinfos == null ? 0 : this.uinfos.length;
               newArray = new int[index + limit];
               if (index != 0) {
                  System.arraycopy(this.uinfos, 0, newArray, 0, index);
               }

               while(index < newArray.length) {
                  newArray[index] = input.readUInt32();
                  ++index;
               }

               this.uinfos = newArray;
               input.popLimit(length);
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PSetTopFirstQueueTime";
         }
      }
   }

   /**
    * Carried as payload 16 of PMaixuBroadcast, with the same field layout as PSetTopFirstQueueV1
    * and the two time variants.
    */
   public static final class PSetTopFirstQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PSetTopFirstQueue[] _emptyArray;
      public int admin;
      public int uid;
      public int time;
      public int mode;
      public int[] uinfos;

      public static Lpfm2ClientMaixu.PSetTopFirstQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PSetTopFirstQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PSetTopFirstQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PSetTopFirstQueue clear() {
         this.admin = 0;
         this.uid = 0;
         this.time = 0;
         this.mode = 0;
         this.uinfos = WireFormatNano.EMPTY_INT_ARRAY;
         this.cachedSize = -1;
         return this;
      }

      /**
       * Same output as the other set-top-first types: scalars 1 to 4 when nonzero, then one tag-40
       * entry for each uinfos element.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.admin != 0) {
            output.writeUInt32(1, this.admin);
         }

         if (this.uid != 0) {
            output.writeUInt32(2, this.uid);
         }

         if (this.time != 0) {
            output.writeUInt32(3, this.time);
         }

         if (this.mode != 0) {
            output.writeUInt32(4, this.mode);
         }

         if (this.uinfos != null && this.uinfos.length > 0) {
            for(int i = 0; i < this.uinfos.length; ++i) {
               output.writeUInt32(5, this.uinfos[i]);
            }
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.admin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.admin);
         }

         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uid);
         }

         if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.time);
         }

         if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.mode);
         }

         if (this.uinfos != null && this.uinfos.length > 0) {
            int dataSize = 0;

            for(int i = 0; i < this.uinfos.length; ++i) {
               dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.uinfos[i]);
            }

            size += dataSize;
            size += 1 * this.uinfos.length;
         }

         return size;
      }

      /**
       * Scalars follow the rule that the last value wins, and uinfos appends. An instance that is
       * reused needs clear before mergeFrom to avoid keeping old values.
       */
      public Lpfm2ClientMaixu.PSetTopFirstQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.admin = input.readUInt32();
               break;
            case 16:
               this.uid = input.readUInt32();
               break;
            case 24:
               this.time = input.readUInt32();
               break;
            case 32:
               this.mode = input.readUInt32();
               break;
            case 40:
               // With uinfos at its empty default, index starts at 0 and no copy is made.
               int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
               int index = this.uinfos == null ? 0 : this.uinfos.length;
               int[] newArray = new int[index + arrayLength];
               if (index != 0) {
                  System.arraycopy(this.uinfos, 0, newArray, 0, index);
               }

               while(index < newArray.length - 1) {
                  newArray[index] = input.readUInt32();
                  input.readTag();
                  ++index;
               }

               newArray[index] = input.readUInt32();
               this.uinfos = newArray;
               break;
            case 42:
               // A zero-length block gives limit = 0, so uinfos is replaced by a new array of the
               // same contents and nothing else changes.
               int length = input.pushLimit(input.readRawVarint32());
               int startPos = input.getPosition();

               int limit;
               for(limit = 0; input.getBytesUntilLimit() > 0; ++limit) {
                  input.readUInt32();
               }

               input.rewindToPosition(startPos);
               index = this.uinfos == null ? 0 : this.uinfos.length;
               newArray = new int[index + limit];
               if (index != 0) {
                  System.arraycopy(this.uinfos, 0, newArray, 0, index);
               }

               while(index < newArray.length) {
                  newArray[index] = input.readUInt32();
                  ++index;
               }

               this.uinfos = newArray;
               input.popLimit(length);
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PSetTopFirstQueue";
         }
      }
   }

   /**
    * tid, sid, oper, micFirst and invitee as uint32 fields 1 to 5, carried as payload 15 of
    * PMaixuBroadcast. PInviteChorusRes and PAddChorus use the same five numbers and types,
    * differing only in what field 3 is called.
    */
   public static final class PRemoveChorus extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PRemoveChorus[] _emptyArray;
      public int tid;
      public int sid;
      public int oper;
      public int micFirst;
      public int invitee;

      public static Lpfm2ClientMaixu.PRemoveChorus[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PRemoveChorus[0];
               }
            }
         }

         return _emptyArray;
      }

      public PRemoveChorus() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PRemoveChorus clear() {
         this.tid = 0;
         this.sid = 0;
         this.oper = 0;
         this.micFirst = 0;
         this.invitee = 0;
         this.cachedSize = -1;
         return this;
      }

      /**
       * Fields are written in number order, each only if nonzero, so tid 1 and invitee 2 alone
       * give 0x08 0x01 0x28 0x02.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.tid != 0) {
            output.writeUInt32(1, this.tid);
         }

         if (this.sid != 0) {
            output.writeUInt32(2, this.sid);
         }

         if (this.oper != 0) {
            output.writeUInt32(3, this.oper);
         }

         if (this.micFirst != 0) {
            output.writeUInt32(4, this.micFirst);
         }

         if (this.invitee != 0) {
            output.writeUInt32(5, this.invitee);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.tid);
         }

         if (this.sid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sid);
         }

         if (this.oper != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.oper);
         }

         if (this.micFirst != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.micFirst);
         }

         if (this.invitee != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.invitee);
         }

         return size;
      }

      /**
       * Tags 8 to 40 in steps of 8 are the varint forms of fields 1 to 5. Any other wire type
       * under these numbers is skipped.
       */
      public Lpfm2ClientMaixu.PRemoveChorus mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.tid = input.readUInt32();
               break;
            case 16:
               this.sid = input.readUInt32();
               break;
            case 24:
               this.oper = input.readUInt32();
               break;
            case 32:
               this.micFirst = input.readUInt32();
               break;
            case 40:
               this.invitee = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PRemoveChorus";
         }
      }
   }

   /**
    * uid (uint32, field 1) and disable (bool, field 2), carried as payload 4 of PMaixuBroadcast.
    * PMoveQueue has the same wire layout, with down in place of disable.
    */
   public static final class PDisableQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PDisableQueue[] _emptyArray;
      public int uid;
      public boolean disable;

      public static Lpfm2ClientMaixu.PDisableQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PDisableQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PDisableQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PDisableQueue clear() {
         this.uid = 0;
         this.disable = false;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         // disable = false leaves no bytes, so a message that only clears the flag encodes as its
         // uid alone.
         if (this.disable) {
            output.writeBool(2, this.disable);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         if (this.disable) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.disable);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PDisableQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            case 16:
               this.disable = input.readBool();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PDisableQueue";
         }
      }
   }

   /**
    * A single uint32, uid, at field 1. PLeaveQueue, PTopQueue and PTimeOutQueue encode the same
    * way, and so does PKickAllQueue, whose field 1 is named admin.
    */
   public static final class PJoinQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PJoinQueue[] _emptyArray;
      public int uid;

      public static Lpfm2ClientMaixu.PJoinQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PJoinQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PJoinQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PJoinQueue clear() {
         this.uid = 0;
         this.cachedSize = -1;
         return this;
      }

      /**
       * uid 0 produces an empty encoding, which decodes back to uid 0.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PJoinQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PJoinQueue";
         }
      }
   }

   /**
    * A single uint32, uid, at field 1, carried as payload 9 of PMaixuBroadcast.
    */
   public static final class PLeaveQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PLeaveQueue[] _emptyArray;
      public int uid;

      public static Lpfm2ClientMaixu.PLeaveQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PLeaveQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PLeaveQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PLeaveQueue clear() {
         this.uid = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PLeaveQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PLeaveQueue";
         }
      }
   }

   /**
    * uid (field 1) and admin (field 2), both uint32, carried as payload 8 of PMaixuBroadcast.
    * PTuoRenQueue has the same layout.
    */
   public static final class PKickOffQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PKickOffQueue[] _emptyArray;
      public int uid;
      public int admin;

      public static Lpfm2ClientMaixu.PKickOffQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PKickOffQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PKickOffQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PKickOffQueue clear() {
         this.uid = 0;
         this.admin = 0;
         this.cachedSize = -1;
         return this;
      }

      /**
       * uid comes before admin on the wire. This order is the reverse of PDoubleTimeQueue, where
       * admin is field 3.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         if (this.admin != 0) {
            output.writeUInt32(2, this.admin);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         if (this.admin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.admin);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PKickOffQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            case 16:
               this.admin = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PKickOffQueue";
         }
      }
   }

   /**
    * uid, time and admin as uint32 fields 1 to 3, carried as payload 5 of PMaixuBroadcast.
    */
   public static final class PDoubleTimeQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PDoubleTimeQueue[] _emptyArray;
      public int uid;
      public int time;
      public int admin;

      public static Lpfm2ClientMaixu.PDoubleTimeQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PDoubleTimeQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PDoubleTimeQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PDoubleTimeQueue clear() {
         this.uid = 0;
         this.time = 0;
         this.admin = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         if (this.time != 0) {
            output.writeUInt32(2, this.time);
         }

         if (this.admin != 0) {
            output.writeUInt32(3, this.admin);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.time);
         }

         if (this.admin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.admin);
         }

         return size;
      }

      /**
       * Tag 24 is admin here, whereas PKickOffQueue reads admin from tag 16. The same value under
       * a different field number needs the right decoding class.
       */
      public Lpfm2ClientMaixu.PDoubleTimeQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            case 16:
               this.time = input.readUInt32();
               break;
            case 24:
               this.admin = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PDoubleTimeQueue";
         }
      }
   }

   /**
    * uid and time as uint32 fields 1 and 2 and mute as a bool at field 3, carried as payload 11 of
    * PMaixuBroadcast.
    */
   public static final class PMuteQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PMuteQueue[] _emptyArray;
      public int uid;
      public int time;
      public boolean mute;

      public static Lpfm2ClientMaixu.PMuteQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PMuteQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PMuteQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PMuteQueue clear() {
         this.uid = 0;
         this.time = 0;
         this.mute = false;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         if (this.time != 0) {
            output.writeUInt32(2, this.time);
         }

         // mute is written only when true, as tag 24 then 0x01.
         if (this.mute) {
            output.writeBool(3, this.mute);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         if (this.time != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.time);
         }

         if (this.mute) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.mute);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PMuteQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            case 16:
               this.time = input.readUInt32();
               break;
            case 24:
               this.mute = input.readBool();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PMuteQueue";
         }
      }
   }

   /**
    * A single uint32, uid, at field 1, carried as payload 18 of PMaixuBroadcast.
    */
   public static final class PTopQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PTopQueue[] _emptyArray;
      public int uid;

      public static Lpfm2ClientMaixu.PTopQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PTopQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PTopQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PTopQueue clear() {
         this.uid = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PTopQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PTopQueue";
         }
      }
   }

   /**
    * A single uint32, named admin, at field 1, carried as payload 7 of PMaixuBroadcast. On the
    * wire it is indistinguishable from the single-uid messages.
    */
   public static final class PKickAllQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PKickAllQueue[] _emptyArray;
      public int admin;

      public static Lpfm2ClientMaixu.PKickAllQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PKickAllQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PKickAllQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PKickAllQueue clear() {
         this.admin = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.admin != 0) {
            output.writeUInt32(1, this.admin);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.admin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.admin);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PKickAllQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.admin = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PKickAllQueue";
         }
      }
   }

   /**
    * uid (field 1) and admin (field 2), both uint32, carried as payload 19 of PMaixuBroadcast,
    * with the same encoding as PKickOffQueue.
    */
   public static final class PTuoRenQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PTuoRenQueue[] _emptyArray;
      public int uid;
      public int admin;

      public static Lpfm2ClientMaixu.PTuoRenQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PTuoRenQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PTuoRenQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PTuoRenQueue clear() {
         this.uid = 0;
         this.admin = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         if (this.admin != 0) {
            output.writeUInt32(2, this.admin);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         if (this.admin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.admin);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PTuoRenQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            case 16:
               this.admin = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PTuoRenQueue";
         }
      }
   }

   /**
    * uid (uint32, field 1) and down (bool, field 2), carried as payload 10 of PMaixuBroadcast.
    */
   public static final class PMoveQueue extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PMoveQueue[] _emptyArray;
      public int uid;
      public boolean down;

      public static Lpfm2ClientMaixu.PMoveQueue[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PMoveQueue[0];
               }
            }
         }

         return _emptyArray;
      }

      public PMoveQueue() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PMoveQueue clear() {
         this.uid = 0;
         this.down = false;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.uid != 0) {
            output.writeUInt32(1, this.uid);
         }

         // down is written only when true, and readBool sets it for any nonzero varint under tag
         // 16.
         if (this.down) {
            output.writeBool(2, this.down);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uid);
         }

         if (this.down) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.down);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PMoveQueue mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.uid = input.readUInt32();
               break;
            case 16:
               this.down = input.readBool();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PMoveQueue";
         }
      }
   }

   /**
    * tid, sid, res, micFirst and invitee as uint32 fields 1 to 5. It is carried as payload 6 of
    * PMaixuUnicast and as payload 14 of PMaixuBroadcast.
    */
   public static final class PInviteChorusRes extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PInviteChorusRes[] _emptyArray;
      public int tid;
      public int sid;
      public int res;
      public int micFirst;
      public int invitee;

      public static Lpfm2ClientMaixu.PInviteChorusRes[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PInviteChorusRes[0];
               }
            }
         }

         return _emptyArray;
      }

      public PInviteChorusRes() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PInviteChorusRes clear() {
         this.tid = 0;
         this.sid = 0;
         this.res = 0;
         this.micFirst = 0;
         this.invitee = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.tid != 0) {
            output.writeUInt32(1, this.tid);
         }

         if (this.sid != 0) {
            output.writeUInt32(2, this.sid);
         }

         if (this.res != 0) {
            output.writeUInt32(3, this.res);
         }

         if (this.micFirst != 0) {
            output.writeUInt32(4, this.micFirst);
         }

         if (this.invitee != 0) {
            output.writeUInt32(5, this.invitee);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.tid);
         }

         if (this.sid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sid);
         }

         if (this.res != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.res);
         }

         if (this.micFirst != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.micFirst);
         }

         if (this.invitee != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.invitee);
         }

         return size;
      }

      /**
       * res is tag 24 (field 3), the slot that PRemoveChorus names oper and PAddChorus names
       * admin. The bytes decode the same way into any of the three.
       */
      public Lpfm2ClientMaixu.PInviteChorusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.tid = input.readUInt32();
               break;
            case 16:
               this.sid = input.readUInt32();
               break;
            case 24:
               this.res = input.readUInt32();
               break;
            case 32:
               this.micFirst = input.readUInt32();
               break;
            case 40:
               this.invitee = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PInviteChorusRes";
         }
      }
   }

   /**
    * tid, sid, micFirst and invitee as uint32 fields 1 to 4, carried as payload 5 of
    * PMaixuUnicast. Unlike the five-field chorus messages, it has no field between sid and
    * micFirst, so micFirst is field 3 here.
    */
   public static final class PInviteChorus extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PInviteChorus[] _emptyArray;
      public int tid;
      public int sid;
      public int micFirst;
      public int invitee;

      public static Lpfm2ClientMaixu.PInviteChorus[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PInviteChorus[0];
               }
            }
         }

         return _emptyArray;
      }

      public PInviteChorus() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PInviteChorus clear() {
         this.tid = 0;
         this.sid = 0;
         this.micFirst = 0;
         this.invitee = 0;
         this.cachedSize = -1;
         return this;
      }

      /**
       * micFirst is written under field 3 and invitee under field 4. Bytes from PInviteChorusRes
       * would put res into micFirst and micFirst into invitee, and its invitee at field 5 would be
       * skipped.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.tid != 0) {
            output.writeUInt32(1, this.tid);
         }

         if (this.sid != 0) {
            output.writeUInt32(2, this.sid);
         }

         if (this.micFirst != 0) {
            output.writeUInt32(3, this.micFirst);
         }

         if (this.invitee != 0) {
            output.writeUInt32(4, this.invitee);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.tid);
         }

         if (this.sid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sid);
         }

         if (this.micFirst != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.micFirst);
         }

         if (this.invitee != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.invitee);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PInviteChorus mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.tid = input.readUInt32();
               break;
            case 16:
               this.sid = input.readUInt32();
               break;
            case 24:
               this.micFirst = input.readUInt32();
               break;
            case 32:
               this.invitee = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PInviteChorus";
         }
      }
   }

   /**
    * tid, sid, admin, micFirst and invitee as uint32 fields 1 to 5, carried as payload 13 of
    * PMaixuBroadcast.
    */
   public static final class PAddChorus extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PAddChorus[] _emptyArray;
      public int tid;
      public int sid;
      public int admin;
      public int micFirst;
      public int invitee;

      public static Lpfm2ClientMaixu.PAddChorus[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PAddChorus[0];
               }
            }
         }

         return _emptyArray;
      }

      public PAddChorus() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PAddChorus clear() {
         this.tid = 0;
         this.sid = 0;
         this.admin = 0;
         this.micFirst = 0;
         this.invitee = 0;
         this.cachedSize = -1;
         return this;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.tid != 0) {
            output.writeUInt32(1, this.tid);
         }

         if (this.sid != 0) {
            output.writeUInt32(2, this.sid);
         }

         if (this.admin != 0) {
            output.writeUInt32(3, this.admin);
         }

         if (this.micFirst != 0) {
            output.writeUInt32(4, this.micFirst);
         }

         if (this.invitee != 0) {
            output.writeUInt32(5, this.invitee);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.tid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.tid);
         }

         if (this.sid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sid);
         }

         if (this.admin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.admin);
         }

         if (this.micFirst != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.micFirst);
         }

         if (this.invitee != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.invitee);
         }

         return size;
      }

      public Lpfm2ClientMaixu.PAddChorus mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 8:
               this.tid = input.readUInt32();
               break;
            case 16:
               this.sid = input.readUInt32();
               break;
            case 24:
               this.admin = input.readUInt32();
               break;
            case 32:
               this.micFirst = input.readUInt32();
               break;
            case 40:
               this.invitee = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PAddChorus";
         }
      }
   }

   /**
    * Response with baseResp as a nested message at field 1, then topSid, subSid and uid as uint32
    * fields 2 to 4.
    */
   public static final class PCommonMaixuRes extends MessageNano {
      private static volatile Lpfm2ClientMaixu.PCommonMaixuRes[] _emptyArray;
      public Lpfm2ClientBase.BaseResp baseResp;
      public int topSid;
      public int subSid;
      public int uid;

      public static Lpfm2ClientMaixu.PCommonMaixuRes[] emptyArray() {
         if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
               if (_emptyArray == null) {
                  _emptyArray = new Lpfm2ClientMaixu.PCommonMaixuRes[0];
               }
            }
         }

         return _emptyArray;
      }

      public PCommonMaixuRes() {
         this.clear();
      }

      public Lpfm2ClientMaixu.PCommonMaixuRes clear() {
         this.baseResp = null;
         this.topSid = 0;
         this.subSid = 0;
         this.uid = 0;
         this.cachedSize = -1;
         return this;
      }

      /**
       * baseResp is written only when non-null. Its length prefix comes from its cachedSize, which
       * getSerializedSize on this message refreshes first.
       */
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
         if (this.baseResp != null) {
            output.writeMessage(1, this.baseResp);
         }

         if (this.topSid != 0) {
            output.writeUInt32(2, this.topSid);
         }

         if (this.subSid != 0) {
            output.writeUInt32(3, this.subSid);
         }

         if (this.uid != 0) {
            output.writeUInt32(4, this.uid);
         }

         super.writeTo(output);
      }

      protected int computeSerializedSize() {
         int size = super.computeSerializedSize();
         if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
         }

         if (this.topSid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.topSid);
         }

         if (this.subSid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.subSid);
         }

         if (this.uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.uid);
         }

         return size;
      }

      /**
       * Tag 10 is the only length-delimited tag read here. Everything else is a varint at fields 2
       * to 4, or is skipped.
       */
      public Lpfm2ClientMaixu.PCommonMaixuRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
         while(true) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               return this;
            case 10:
               // The BaseResp is created on the first tag 10, and later tag-10 entries merge into
               // the same instance.
               if (this.baseResp == null) {
                  this.baseResp = new Lpfm2ClientBase.BaseResp();
               }

               input.readMessage(this.baseResp);
               break;
            case 16:
               this.topSid = input.readUInt32();
               break;
            case 24:
               this.subSid = input.readUInt32();
               break;
            case 32:
               this.uid = input.readUInt32();
               break;
            default:
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
               }
            }
         }
      }

      /**
       * As in every class here, the fallback is the simple class name, so even a message whose
       * fields are all at their defaults prints as something non-empty.
       */
      public String toString() {
         String result = super.toString();
         if (result != null && !result.isEmpty()) {
            return result;
         } else {
            return "PCommonMaixuRes";
         }
      }
   }
}
