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

    /**
     * Field 1 is sid, field 2 is parentSid and field 3 is timestamp. A field holding its cleared
     * value ("" or 0) is left off the wire, so it cannot be told apart from an unset one.
     */
    public static final class ChannelCreateBroadcastForParentChannel extends f
    {

        private static volatile ChannelCreateBroadcastForParentChannel _emptyArray[];
        public String parentSid;
        public String sid;
        public long timestamp;

        public static ChannelCreateBroadcastForParentChannel[] emptyArray()
        {
            // The volatile field lets the fast path skip the lock once the array exists. The
            // second null check inside the lock keeps two racing threads from each storing their
            // own array.
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new ChannelCreateBroadcastForParentChannel[0];
                }
            }
            return _emptyArray;
        }

        /**
         * Every field goes back to the value writeTo skips. cachedSize is reset with them, since a
         * size taken before the reset no longer matches the fields.
         */
        public ChannelCreateBroadcastForParentChannel clear()
        {
            sid = "";
            parentSid = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        public ChannelCreateBroadcastForParentChannel mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                // Any tag not listed lands here, including a known field number sent with another
                // wire type (field 1 as a varint would be tag 8). Parsing stops when i.a returns
                // false.
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                // Tag 0 never names a field, since field numbers start at 1, so it ends this
                // message.
                case 0:
                    return this;

                // Tags are field number << 3 | wire type. 10 is field 1 length-delimited, 18 is
                // field 2 length-delimited, and 24 is field 3 as a varint.
                case 10:
                    sid = input.k();
                    break;

                case 18:
                    parentSid = input.k();
                    break;

                case 24:
                    timestamp = input.f();
                    break;
                }
            } while(true);
        }

        public static ChannelCreateBroadcastForParentChannel parseFrom(a input)
            throws IOException
        {
            // Starts from a fresh instance, so no value carries over from an earlier message.
            return (new ChannelCreateBroadcastForParentChannel()).mergeFrom(input);
        }

        public static ChannelCreateBroadcastForParentChannel parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new ChannelCreateBroadcastForParentChannel(), data);
        }

        /**
         * Must test exactly the same conditions as writeTo, or the computed size will not match
         * the bytes written.
         */
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // sid and parentSid must not be null here, because equals is called on them directly.
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.b(1, sid);
            if(!parentSid.equals(""))
                size += CodedOutputByteBufferNano.b(2, parentSid);
            if(timestamp != 0L)
                size += CodedOutputByteBufferNano.g(3, timestamp);
            return size;
        }

        /**
         * Fields are written in ascending field number, followed by super.writeTo.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.a(1, sid);
            if(!parentSid.equals(""))
                output.a(2, parentSid);
            if(timestamp != 0L)
                output.b(3, timestamp);
            super.writeTo(output);
        }

        /**
         * Runs clear() so the strings start as "" rather than null. Without it,
         * computeSerializedSize and writeTo would throw on the first equals call.
         */
        public ChannelCreateBroadcastForParentChannel()
        {
            clear();
        }
    }


    /**
     * Same field numbers and types as ChannelCreateBroadcastForParentChannel, so the bytes of one
     * decode as the other.
     */
    public static final class ChannelDeleteBroadcastForParentChannel extends f
    {

        private static volatile ChannelDeleteBroadcastForParentChannel _emptyArray[];
        public String parentSid;
        public String sid;
        public long timestamp;

        public static ChannelDeleteBroadcastForParentChannel[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new ChannelDeleteBroadcastForParentChannel[0];
                }
            }
            return _emptyArray;
        }

        public ChannelDeleteBroadcastForParentChannel clear()
        {
            sid = "";
            parentSid = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        public ChannelDeleteBroadcastForParentChannel mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    sid = input.k();
                    break;

                case 18:
                    parentSid = input.k();
                    break;

                case 24:
                    timestamp = input.f();
                    break;
                }
            } while(true);
        }

        public static ChannelDeleteBroadcastForParentChannel parseFrom(a input)
            throws IOException
        {
            return (new ChannelDeleteBroadcastForParentChannel()).mergeFrom(input);
        }

        public static ChannelDeleteBroadcastForParentChannel parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new ChannelDeleteBroadcastForParentChannel(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.b(1, sid);
            if(!parentSid.equals(""))
                size += CodedOutputByteBufferNano.b(2, parentSid);
            if(timestamp != 0L)
                size += CodedOutputByteBufferNano.g(3, timestamp);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.a(1, sid);
            if(!parentSid.equals(""))
                output.a(2, parentSid);
            if(timestamp != 0L)
                output.b(3, timestamp);
            super.writeTo(output);
        }

        public ChannelDeleteBroadcastForParentChannel()
        {
            clear();
        }
    }


    /**
     * Field 1 is sid and field 2 is a repeated UpdateInfo message.
     */
    public static final class UpdateChannelReq extends f
    {

        private static volatile UpdateChannelReq _emptyArray[];
        public String sid;
        public UpdateInfo update[];

        public static UpdateChannelReq[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new UpdateChannelReq[0];
                }
            }
            return _emptyArray;
        }

        public UpdateChannelReq clear()
        {
            sid = "";
            // Starts as an empty array rather than null. mergeFrom and writeTo still accept null
            // if a caller assigns it.
            update = UpdateInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        public UpdateChannelReq mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    sid = input.k();
                    break;

                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Each occurrence is one
                // UpdateInfo entry.
                case 18:
                    // Read the whole run of consecutive repeated entries and append them to the array
                    int count = i.b(input, 18);
                    int index;
                    UpdateInfo infos[];
                    if(update == null)
                        index = 0;
                    else
                        index = update.length;
                    // Existing entries are copied to the front, so a later run of field 2 appends
                    // rather than replaces. With 2 entries already held and a run of 3, the new
                    // array has 5 slots: 0–1 are copied, 2–3 are filled by the loop below and 4
                    // after it.
                    infos = new UpdateInfo[count + index];
                    if(index != 0)
                        System.arraycopy(update, 0, infos, 0, index);
                    // Every entry but the last is read here. After each one, the same call that
                    // reads the tag at the top of the outer loop is made and its result dropped,
                    // so this relies on count matching the run's length.
                    for(; index < infos.length - 1; index++)
                    {
                        infos[index] = new UpdateInfo();
                        input.a(infos[index]);
                        input.a();
                    }

                    // The last entry is read outside the loop so that no tag is consumed after it.
                    // The next pass of the outer loop then reads whatever tag follows the run.
                    infos[index] = new UpdateInfo();
                    input.a(infos[index]);
                    // The field is replaced only after every entry has been read. If a read
                    // throws, update still holds the old array.
                    update = infos;
                    break;
                }
            } while(true);
        }

        public static UpdateChannelReq parseFrom(a input)
            throws IOException
        {
            return (new UpdateChannelReq()).mergeFrom(input);
        }

        public static UpdateChannelReq parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new UpdateChannelReq(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.b(1, sid);
            // A null array and null entries are both skipped. A round trip through writeTo and
            // mergeFrom therefore returns an array without the null slots.
            if(update != null && update.length > 0)
            {
                for(int j = 0; j < update.length; j++)
                {
                    UpdateInfo updateinfo = update[j];
                    if(updateinfo != null)
                        size += CodedOutputByteBufferNano.d(2, updateinfo);
                }

            }
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.a(1, sid);
            // Each non-null entry is written as its own field 2 occurrence, in array order, so
            // parsing restores the same order.
            if(update != null && update.length > 0)
            {
                for(int j = 0; j < update.length; j++)
                {
                    UpdateInfo updateinfo = update[j];
                    if(updateinfo != null)
                        output.b(2, updateinfo);
                }

            }
            super.writeTo(output);
        }

        public UpdateChannelReq()
        {
            clear();
        }
    }


    /**
     * Field 1 is baseResp, an embedded message.
     */
    public static final class UnbindChannelResp extends f
    {

        private static volatile UnbindChannelResp _emptyArray[];
        public Lpfm2ClientBase.BaseResp baseResp;

        public static UnbindChannelResp[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new UnbindChannelResp[0];
                }
            }
            return _emptyArray;
        }

        public UnbindChannelResp clear()
        {
            // null means absent: writeTo leaves field 1 out while baseResp is null.
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        public UnbindChannelResp mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    // An existing baseResp is reused, so a second occurrence of field 1 is read
                    // into the same object instead of a new one.
                    if(baseResp == null)
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    input.a(baseResp);
                    break;
                }
            } while(true);
        }

        public static UnbindChannelResp parseFrom(a input)
            throws IOException
        {
            return (new UnbindChannelResp()).mergeFrom(input);
        }

        public static UnbindChannelResp parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new UnbindChannelResp(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(baseResp != null)
                size += CodedOutputByteBufferNano.d(1, baseResp);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(baseResp != null)
                output.b(1, baseResp);
            super.writeTo(output);
        }

        public UnbindChannelResp()
        {
            clear();
        }
    }


    /**
     * Fields are numbered 2 (sid) and 3 (uid). Nothing here reads or writes field 1, so a tag 10
     * falls to the default branch.
     */
    public static final class UnbindChannelReq extends f
    {

        private static volatile UnbindChannelReq _emptyArray[];
        public String sid;
        public long uid;

        public static UnbindChannelReq[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new UnbindChannelReq[0];
                }
            }
            return _emptyArray;
        }

        public UnbindChannelReq clear()
        {
            sid = "";
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        public UnbindChannelReq mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                // 18 is field 2 length-delimited and 24 is field 3 as a varint, matching writeTo.
                case 18:
                    sid = input.k();
                    break;

                case 24:
                    uid = input.f();
                    break;
                }
            } while(true);
        }

        public static UnbindChannelReq parseFrom(a input)
            throws IOException
        {
            return (new UnbindChannelReq()).mergeFrom(input);
        }

        public static UnbindChannelReq parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new UnbindChannelReq(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // sid must not be null, because equals is called on it directly.
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.b(2, sid);
            if(uid != 0L)
                size += CodedOutputByteBufferNano.g(3, uid);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.a(2, sid);
            if(uid != 0L)
                output.b(3, uid);
            super.writeTo(output);
        }

        public UnbindChannelReq()
        {
            clear();
        }
    }


    /**
     * Field 1 is baseResp and field 2 is channelInfo, both embedded messages. Either may stay null
     * after parsing when the input lacks it.
     */
    public static final class BindChannelResp extends f
    {

        private static volatile BindChannelResp _emptyArray[];
        public Lpfm2ClientBase.BaseResp baseResp;
        public ChannelInfo channelInfo;

        public static BindChannelResp[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new BindChannelResp[0];
                }
            }
            return _emptyArray;
        }

        public BindChannelResp clear()
        {
            baseResp = null;
            channelInfo = null;
            cachedSize = -1;
            return this;
        }

        public BindChannelResp mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    // Existing objects are reused, so repeated occurrences of field 1 or 2 go into
                    // the same instance.
                    if(baseResp == null)
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    input.a(baseResp);
                    break;

                case 18:
                    if(channelInfo == null)
                        channelInfo = new ChannelInfo();
                    input.a(channelInfo);
                    break;
                }
            } while(true);
        }

        public static BindChannelResp parseFrom(a input)
            throws IOException
        {
            return (new BindChannelResp()).mergeFrom(input);
        }

        public static BindChannelResp parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new BindChannelResp(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(baseResp != null)
                size += CodedOutputByteBufferNano.d(1, baseResp);
            if(channelInfo != null)
                size += CodedOutputByteBufferNano.d(2, channelInfo);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(baseResp != null)
                output.b(1, baseResp);
            if(channelInfo != null)
                output.b(2, channelInfo);
            super.writeTo(output);
        }

        public BindChannelResp()
        {
            clear();
        }
    }


    /**
     * Fields are numbered 2 to 5: ownerUid, password, name, userLimit. Field 1 is never read or
     * written.
     */
    public static final class BindChannelReq extends f
    {

        private static volatile BindChannelReq _emptyArray[];
        public String name;
        public long ownerUid;
        public String password;
        public int userLimit;

        public static BindChannelReq[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new BindChannelReq[0];
                }
            }
            return _emptyArray;
        }

        public BindChannelReq clear()
        {
            ownerUid = 0L;
            password = "";
            name = "";
            userLimit = 0;
            cachedSize = -1;
            return this;
        }

        public BindChannelReq mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                // 16 is field 2 as a varint, 26 and 34 are fields 3 and 4 length-delimited, and 40
                // is field 5 as a varint.
                case 16:
                    ownerUid = input.f();
                    break;

                case 26:
                    password = input.k();
                    break;

                case 34:
                    name = input.k();
                    break;

                case 40:
                    userLimit = input.g();
                    break;
                }
            } while(true);
        }

        public static BindChannelReq parseFrom(a input)
            throws IOException
        {
            return (new BindChannelReq()).mergeFrom(input);
        }

        public static BindChannelReq parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new BindChannelReq(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // ownerUid and userLimit are left out at 0, so a limit of 0 and an unset limit produce
            // the same bytes.
            if(ownerUid != 0L)
                size += CodedOutputByteBufferNano.g(2, ownerUid);
            // password and name must not be null, because equals is called on them directly.
            if(!password.equals(""))
                size += CodedOutputByteBufferNano.b(3, password);
            if(!name.equals(""))
                size += CodedOutputByteBufferNano.b(4, name);
            if(userLimit != 0)
                size += CodedOutputByteBufferNano.g(5, userLimit);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(ownerUid != 0L)
                output.b(2, ownerUid);
            if(!password.equals(""))
                output.a(3, password);
            if(!name.equals(""))
                output.a(4, name);
            if(userLimit != 0)
                output.a(5, userLimit);
            super.writeTo(output);
        }

        public BindChannelReq()
        {
            clear();
        }
    }


    /**
     * Field 1 is baseResp, an embedded message, and is absent while baseResp is null.
     */
    public static final class DeleteChannelResp extends f
    {

        private static volatile DeleteChannelResp _emptyArray[];
        public Lpfm2ClientBase.BaseResp baseResp;

        public static DeleteChannelResp[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new DeleteChannelResp[0];
                }
            }
            return _emptyArray;
        }

        public DeleteChannelResp clear()
        {
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        public DeleteChannelResp mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    // An existing baseResp is reused rather than replaced when field 1 appears
                    // again.
                    if(baseResp == null)
                        baseResp = new Lpfm2ClientBase.BaseResp();
                    input.a(baseResp);
                    break;
                }
            } while(true);
        }

        public static DeleteChannelResp parseFrom(a input)
            throws IOException
        {
            return (new DeleteChannelResp()).mergeFrom(input);
        }

        public static DeleteChannelResp parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new DeleteChannelResp(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(baseResp != null)
                size += CodedOutputByteBufferNano.d(1, baseResp);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(baseResp != null)
                output.b(1, baseResp);
            super.writeTo(output);
        }

        public DeleteChannelResp()
        {
            clear();
        }
    }


    /**
     * Field 1 is sid. A sid equal to its cleared value produces no bytes for this message's own
     * fields.
     */
    public static final class DeleteChannelReq extends f
    {

        private static volatile DeleteChannelReq _emptyArray[];
        public String sid;

        public static DeleteChannelReq[] emptyArray()
        {
            if(_emptyArray == null)
            {
                synchronized(e.c)
                {
                    if(_emptyArray == null)
                        _emptyArray = new DeleteChannelReq[0];
                }
            }
            return _emptyArray;
        }

        public DeleteChannelReq clear()
        {
            // Reset to "" rather than null, since writeTo and computeSerializedSize call equals on
            // it.
            sid = "";
            cachedSize = -1;
            return this;
        }

        public DeleteChannelReq mergeFrom(a input)
            throws IOException
        {
            do
            {
                int tag = input.a();
                switch(tag)
                {
                default:
                    if(!i.a(input, tag))
                        return this;
                    break;

                case 0:
                    return this;

                case 10:
                    sid = input.k();
                    break;
                }
            } while(true);
        }

        public static DeleteChannelReq parseFrom(a input)
            throws IOException
        {
            return (new DeleteChannelReq()).mergeFrom(input);
        }

        public static DeleteChannelReq parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            return f.mergeFrom(new DeleteChannelReq(), data);
        }

        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if(!sid.equals(""))
                size += CodedOutputByteBufferNano.b(1, sid);
            return size;
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(!sid.equals(""))
                output.a(1, sid);
            super.writeTo(output);
        }

        public DeleteChannelReq()
        {
            clear();
        }
    }

}
