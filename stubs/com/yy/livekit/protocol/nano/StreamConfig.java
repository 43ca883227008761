// Stand-in for the live kit's media-config messages (protobuf-nano, javanano 3.1.0 form), under the names its callers use; field numbers are this stand-in's own, no caller shows them.
package com.yy.livekit.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public interface StreamConfig {
    public static final class a extends MessageNano {
        private static volatile a[] _emptyArray;

        public long b;
        public int c;
        public int d;
        public int e_3;
        public int f;
        public int g;
        public String[] h;
        public byte[] i;
        public String j;

        public static a[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new a[0];
                    }
                }
            }
            return _emptyArray;
        }

        public a() {
            clear();
        }

        public a clear() {
            b = 0L;
            c = 0;
            d = 0;
            e_3 = 0;
            f = 0;
            g = 0;
            h = WireFormatNano.EMPTY_STRING_ARRAY;
            i = WireFormatNano.EMPTY_BYTES;
            j = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b != 0L) output.writeInt64(1, b);
            if (c != 0) output.writeInt32(2, c);
            if (d != 0) output.writeInt32(3, d);
            if (e_3 != 0) output.writeInt32(4, e_3);
            if (f != 0) output.writeInt32(5, f);
            if (g != 0) output.writeInt32(6, g);
            if (h != null) for (String e : h) if (e != null) output.writeString(7, e);
            if (!Arrays.equals(i, WireFormatNano.EMPTY_BYTES)) output.writeBytes(8, i);
            if (!j.equals("")) output.writeString(9, j);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, b);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            if (d != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, d);
            if (e_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, e_3);
            if (f != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, f);
            if (g != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, g);
            if (h != null) for (String e : h) if (e != null) size += CodedOutputByteBufferNano.computeStringSize(7, e);
            if (!Arrays.equals(i, WireFormatNano.EMPTY_BYTES)) size += CodedOutputByteBufferNano.computeBytesSize(8, i);
            if (!j.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, j);
            return size;
        }

        @Override
        public a mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        b = input.readInt64();
                        break;
                    }
                    case 16: {
                        c = input.readInt32();
                        break;
                    }
                    case 24: {
                        d = input.readInt32();
                        break;
                    }
                    case 32: {
                        e_3 = input.readInt32();
                        break;
                    }
                    case 40: {
                        f = input.readInt32();
                        break;
                    }
                    case 48: {
                        g = input.readInt32();
                        break;
                    }
                    case 58: {
                        int i = h == null ? 0 : h.length;
                        String[] grown = new String[i + 1];
                        if (i != 0) System.arraycopy(h, 0, grown, 0, i);
                        grown[i] = input.readString();
                        h = grown;
                        break;
                    }
                    case 66: {
                        i = input.readBytes();
                        break;
                    }
                    case 74: {
                        j = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class b extends MessageNano {
        private static volatile b[] _emptyArray;

        public long b_3;
        public int c;
        public Map<String, String> d;

        public static b[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new b[0];
                    }
                }
            }
            return _emptyArray;
        }

        public b() {
            clear();
        }

        public b clear() {
            b_3 = 0L;
            c = 0;
            d = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b_3 != 0L) output.writeInt64(1, b_3);
            if (c != 0) output.writeInt32(2, c);
            if (d != null) InternalNano.serializeMapField(output, d, 3, 9, 9);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b_3 != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, b_3);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            if (d != null) size += InternalNano.computeMapFieldSize(d, 3, 9, 9);
            return size;
        }

        @Override
        public b mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        b_3 = input.readInt64();
                        break;
                    }
                    case 16: {
                        c = input.readInt32();
                        break;
                    }
                    case 26: {
                        d = InternalNano.mergeMapEntry(input, d, mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }
}
