// Stand-in for the live kit's anchor stream messages (protobuf-nano, javanano 3.1.0 form), under the names its callers use; field numbers are this stand-in's own, no caller shows them.
package com.yy.livekit.anchor.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface StreamAnchor {
    public static final class a extends MessageNano {
        private static volatile a[] _emptyArray;

        public long b;
        public int c;
        public int d;
        public int e_3;
        public int f_3;
        public int g;
        public long h;
        public String i_3;
        public int j;
        public String k;
        public f[] l;
        public i[] m;
        public String n;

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
            f_3 = 0;
            g = 0;
            h = 0L;
            i_3 = "";
            j = 0;
            k = "";
            l = f.emptyArray();
            m = i.emptyArray();
            n = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b != 0L) output.writeInt64(1, b);
            if (c != 0) output.writeInt32(2, c);
            if (d != 0) output.writeInt32(3, d);
            if (e_3 != 0) output.writeInt32(4, e_3);
            if (f_3 != 0) output.writeInt32(5, f_3);
            if (g != 0) output.writeInt32(6, g);
            if (h != 0L) output.writeInt64(7, h);
            if (!i_3.equals("")) output.writeString(8, i_3);
            if (j != 0) output.writeInt32(9, j);
            if (!k.equals("")) output.writeString(10, k);
            if (l != null) for (f e : l) if (e != null) output.writeMessage(11, e);
            if (m != null) for (i e : m) if (e != null) output.writeMessage(12, e);
            if (!n.equals("")) output.writeString(13, n);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, b);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            if (d != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, d);
            if (e_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, e_3);
            if (f_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, f_3);
            if (g != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, g);
            if (h != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, h);
            if (!i_3.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, i_3);
            if (j != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, j);
            if (!k.equals("")) size += CodedOutputByteBufferNano.computeStringSize(10, k);
            if (l != null) for (f e : l) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(11, e);
            if (m != null) for (i e : m) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(12, e);
            if (!n.equals("")) size += CodedOutputByteBufferNano.computeStringSize(13, n);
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
                        f_3 = input.readInt32();
                        break;
                    }
                    case 48: {
                        g = input.readInt32();
                        break;
                    }
                    case 56: {
                        h = input.readInt64();
                        break;
                    }
                    case 66: {
                        i_3 = input.readString();
                        break;
                    }
                    case 72: {
                        j = input.readInt32();
                        break;
                    }
                    case 82: {
                        k = input.readString();
                        break;
                    }
                    case 90: {
                        int i = l == null ? 0 : l.length;
                        f[] grown = new f[i + 1];
                        if (i != 0) System.arraycopy(l, 0, grown, 0, i);
                        grown[i] = new f();
                        input.readMessage(grown[i]);
                        l = grown;
                        break;
                    }
                    case 98: {
                        int i = m == null ? 0 : m.length;
                        i[] grown = new i[i + 1];
                        if (i != 0) System.arraycopy(m, 0, grown, 0, i);
                        grown[i] = new i();
                        input.readMessage(grown[i]);
                        m = grown;
                        break;
                    }
                    case 106: {
                        n = input.readString();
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

        public long b;
        public int c;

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
            b = 0L;
            c = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b != 0L) output.writeInt64(1, b);
            if (c != 0) output.writeInt32(2, c);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, b);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            return size;
        }

        @Override
        public b mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class c extends MessageNano {
        private static volatile c[] _emptyArray;

        public String b_3;
        public int c;
        public int d;
        public int e_3;

        public static c[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new c[0];
                    }
                }
            }
            return _emptyArray;
        }

        public c() {
            clear();
        }

        public c clear() {
            b_3 = "";
            c = 0;
            d = 0;
            e_3 = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!b_3.equals("")) output.writeString(1, b_3);
            if (c != 0) output.writeInt32(2, c);
            if (d != 0) output.writeInt32(3, d);
            if (e_3 != 0) output.writeInt32(4, e_3);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!b_3.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, b_3);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            if (d != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, d);
            if (e_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, e_3);
            return size;
        }

        @Override
        public c mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        b_3 = input.readString();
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class d extends MessageNano {
        private static volatile d[] _emptyArray;

        public long b;
        public int c_3;
        public int d;
        public int e_3;
        public int f;
        public int g;
        public long h;
        public String i;
        public int j;
        public c[] k;
        public String l;

        public static d[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new d[0];
                    }
                }
            }
            return _emptyArray;
        }

        public d() {
            clear();
        }

        public d clear() {
            b = 0L;
            c_3 = 0;
            d = 0;
            e_3 = 0;
            f = 0;
            g = 0;
            h = 0L;
            i = "";
            j = 0;
            k = c.emptyArray();
            l = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b != 0L) output.writeInt64(1, b);
            if (c_3 != 0) output.writeInt32(2, c_3);
            if (d != 0) output.writeInt32(3, d);
            if (e_3 != 0) output.writeInt32(4, e_3);
            if (f != 0) output.writeInt32(5, f);
            if (g != 0) output.writeInt32(6, g);
            if (h != 0L) output.writeInt64(7, h);
            if (!i.equals("")) output.writeString(8, i);
            if (j != 0) output.writeInt32(9, j);
            if (k != null) for (c e : k) if (e != null) output.writeMessage(10, e);
            if (!l.equals("")) output.writeString(11, l);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, b);
            if (c_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c_3);
            if (d != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, d);
            if (e_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, e_3);
            if (f != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, f);
            if (g != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, g);
            if (h != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, h);
            if (!i.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, i);
            if (j != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, j);
            if (k != null) for (c e : k) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(10, e);
            if (!l.equals("")) size += CodedOutputByteBufferNano.computeStringSize(11, l);
            return size;
        }

        @Override
        public d mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        c_3 = input.readInt32();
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
                    case 56: {
                        h = input.readInt64();
                        break;
                    }
                    case 66: {
                        i = input.readString();
                        break;
                    }
                    case 72: {
                        j = input.readInt32();
                        break;
                    }
                    case 82: {
                        int i = k == null ? 0 : k.length;
                        c[] grown = new c[i + 1];
                        if (i != 0) System.arraycopy(k, 0, grown, 0, i);
                        grown[i] = new c();
                        input.readMessage(grown[i]);
                        k = grown;
                        break;
                    }
                    case 90: {
                        l = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class e extends MessageNano {
        private static volatile e[] _emptyArray;

        public long b;
        public int c;

        public static e[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new e[0];
                    }
                }
            }
            return _emptyArray;
        }

        public e() {
            clear();
        }

        public e clear() {
            b = 0L;
            c = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b != 0L) output.writeInt64(1, b);
            if (c != 0) output.writeInt32(2, c);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, b);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            return size;
        }

        @Override
        public e mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class f extends MessageNano {
        private static volatile f[] _emptyArray;

        public String b_3;
        public int c;
        public int e_3;
        public int f;
        public int g;
        public int h;
        public int i;
        public String k;
        public String l;
        public String d;
        public int j;

        public static f[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new f[0];
                    }
                }
            }
            return _emptyArray;
        }

        public f() {
            clear();
        }

        public f clear() {
            b_3 = "";
            c = 0;
            e_3 = 0;
            f = 0;
            g = 0;
            h = 0;
            i = 0;
            k = "";
            l = "";
            d = "";
            j = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!b_3.equals("")) output.writeString(1, b_3);
            if (c != 0) output.writeInt32(2, c);
            if (e_3 != 0) output.writeInt32(3, e_3);
            if (f != 0) output.writeInt32(4, f);
            if (g != 0) output.writeInt32(5, g);
            if (h != 0) output.writeInt32(6, h);
            if (i != 0) output.writeInt32(7, i);
            if (!k.equals("")) output.writeString(8, k);
            if (!l.equals("")) output.writeString(9, l);
            if (!d.equals("")) output.writeString(10, d);
            if (j != 0) output.writeInt32(11, j);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!b_3.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, b_3);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            if (e_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, e_3);
            if (f != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, f);
            if (g != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, g);
            if (h != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, h);
            if (i != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, i);
            if (!k.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, k);
            if (!l.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, l);
            if (!d.equals("")) size += CodedOutputByteBufferNano.computeStringSize(10, d);
            if (j != 0) size += CodedOutputByteBufferNano.computeInt32Size(11, j);
            return size;
        }

        @Override
        public f mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        b_3 = input.readString();
                        break;
                    }
                    case 16: {
                        c = input.readInt32();
                        break;
                    }
                    case 24: {
                        e_3 = input.readInt32();
                        break;
                    }
                    case 32: {
                        f = input.readInt32();
                        break;
                    }
                    case 40: {
                        g = input.readInt32();
                        break;
                    }
                    case 48: {
                        h = input.readInt32();
                        break;
                    }
                    case 56: {
                        i = input.readInt32();
                        break;
                    }
                    case 66: {
                        k = input.readString();
                        break;
                    }
                    case 74: {
                        l = input.readString();
                        break;
                    }
                    case 82: {
                        d = input.readString();
                        break;
                    }
                    case 88: {
                        j = input.readInt32();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class g extends MessageNano {
        private static volatile g[] _emptyArray;

        public long b;
        public int c;
        public int d;
        public int e_3;
        public int f_3;
        public int g;
        public long h;
        public String i_3;
        public int j;
        public String k;
        public f[] l;
        public i[] m;
        public String n;

        public static g[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new g[0];
                    }
                }
            }
            return _emptyArray;
        }

        public g() {
            clear();
        }

        public g clear() {
            b = 0L;
            c = 0;
            d = 0;
            e_3 = 0;
            f_3 = 0;
            g = 0;
            h = 0L;
            i_3 = "";
            j = 0;
            k = "";
            l = f.emptyArray();
            m = i.emptyArray();
            n = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b != 0L) output.writeInt64(1, b);
            if (c != 0) output.writeInt32(2, c);
            if (d != 0) output.writeInt32(3, d);
            if (e_3 != 0) output.writeInt32(4, e_3);
            if (f_3 != 0) output.writeInt32(5, f_3);
            if (g != 0) output.writeInt32(6, g);
            if (h != 0L) output.writeInt64(7, h);
            if (!i_3.equals("")) output.writeString(8, i_3);
            if (j != 0) output.writeInt32(9, j);
            if (!k.equals("")) output.writeString(10, k);
            if (l != null) for (f e : l) if (e != null) output.writeMessage(11, e);
            if (m != null) for (i e : m) if (e != null) output.writeMessage(12, e);
            if (!n.equals("")) output.writeString(13, n);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, b);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            if (d != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, d);
            if (e_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, e_3);
            if (f_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, f_3);
            if (g != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, g);
            if (h != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, h);
            if (!i_3.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, i_3);
            if (j != 0) size += CodedOutputByteBufferNano.computeInt32Size(9, j);
            if (!k.equals("")) size += CodedOutputByteBufferNano.computeStringSize(10, k);
            if (l != null) for (f e : l) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(11, e);
            if (m != null) for (i e : m) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(12, e);
            if (!n.equals("")) size += CodedOutputByteBufferNano.computeStringSize(13, n);
            return size;
        }

        @Override
        public g mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        f_3 = input.readInt32();
                        break;
                    }
                    case 48: {
                        g = input.readInt32();
                        break;
                    }
                    case 56: {
                        h = input.readInt64();
                        break;
                    }
                    case 66: {
                        i_3 = input.readString();
                        break;
                    }
                    case 72: {
                        j = input.readInt32();
                        break;
                    }
                    case 82: {
                        k = input.readString();
                        break;
                    }
                    case 90: {
                        int i = l == null ? 0 : l.length;
                        f[] grown = new f[i + 1];
                        if (i != 0) System.arraycopy(l, 0, grown, 0, i);
                        grown[i] = new f();
                        input.readMessage(grown[i]);
                        l = grown;
                        break;
                    }
                    case 98: {
                        int i = m == null ? 0 : m.length;
                        i[] grown = new i[i + 1];
                        if (i != 0) System.arraycopy(m, 0, grown, 0, i);
                        grown[i] = new i();
                        input.readMessage(grown[i]);
                        m = grown;
                        break;
                    }
                    case 106: {
                        n = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class h extends MessageNano {
        private static volatile h[] _emptyArray;

        public long b;
        public int c;

        public static h[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new h[0];
                    }
                }
            }
            return _emptyArray;
        }

        public h() {
            clear();
        }

        public h clear() {
            b = 0L;
            c = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b != 0L) output.writeInt64(1, b);
            if (c != 0) output.writeInt32(2, c);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, b);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            return size;
        }

        @Override
        public h mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    public static final class i extends MessageNano {
        private static volatile i[] _emptyArray;

        public int b_3;
        public int c;
        public int d;
        public String[] e_3;
        public String f;

        public static i[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new i[0];
                    }
                }
            }
            return _emptyArray;
        }

        public i() {
            clear();
        }

        public i clear() {
            b_3 = 0;
            c = 0;
            d = 0;
            e_3 = WireFormatNano.EMPTY_STRING_ARRAY;
            f = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (b_3 != 0) output.writeInt32(1, b_3);
            if (c != 0) output.writeInt32(2, c);
            if (d != 0) output.writeInt32(3, d);
            if (e_3 != null) for (String e : e_3) if (e != null) output.writeString(4, e);
            if (!f.equals("")) output.writeString(5, f);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (b_3 != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, b_3);
            if (c != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, c);
            if (d != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, d);
            if (e_3 != null) for (String e : e_3) if (e != null) size += CodedOutputByteBufferNano.computeStringSize(4, e);
            if (!f.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, f);
            return size;
        }

        @Override
        public i mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        b_3 = input.readInt32();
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
                    case 34: {
                        int i = e_3 == null ? 0 : e_3.length;
                        String[] grown = new String[i + 1];
                        if (i != 0) System.arraycopy(e_3, 0, grown, 0, i);
                        grown[i] = input.readString();
                        e_3 = grown;
                        break;
                    }
                    case 42: {
                        f = input.readString();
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
