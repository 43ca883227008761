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
   * Request with a single sid as field 1. GetDirectChildrenReq and GetParentPathReq use the same
   * layout and encode identically.
   */
  public static final class GetChildrenTreeReq extends f {

    private static volatile GetChildrenTreeReq[] _emptyArray;
    public java.lang.String sid;

    /**
     * Double-checked lazy creation of one shared zero-length array. The volatile field makes the
     * assigned array visible to threads that skip the lock.
     */
    public static GetChildrenTreeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChildrenTreeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

    /**
     * Starting from clear means sid is "" rather than null the first time writeTo runs.
     */
    public GetChildrenTreeReq() {
            clear();
        }

    /**
     * Resets every field to the value writeTo skips, so a cleared message adds no fields of its
     * own when written.
     */
    public GetChildrenTreeReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // sid must not be null. This equals call, and the matching one in
            // computeSerializedSize, would throw NullPointerException. An empty sid is not
            // written, so it reads back as "".
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Keep this skip test identical to the one in writeTo. The computed size has to match
            // the bytes writeTo produces.
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .b(1, this.sid);
            }
            return size;
        }

    @Override
        public GetChildrenTreeReq mergeFrom(
                a input) throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // Field numbers start at 1, so a tag of 0 names no field and ends the loop.
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field-1 entry overwrites sid, so the last one read wins.
                        this.sid = input.k();
                        break;
                    }
                    // Tags not listed here land in default. A false result ends parsing and
                    // returns what was read so far.
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
        
        /**
         * Always parses into a new instance, so repeated fields start empty. Calling mergeFrom on
         * an existing message appends to them.
         */
        public static GetChildrenTreeReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return f.mergeFrom(new GetChildrenTreeReq(), data);
        }

        public static GetChildrenTreeReq parseFrom(a input) throws IOException{
            return new GetChildrenTreeReq().mergeFrom(input);
        }


  }

  /**
   * Response with baseResp as field 1 and repeated ChannelInfo entries as field 2.
   * GetParentPathResp has the same encoding.
   */
  public static final class GetDirectChildrenResp extends f{

    private static volatile GetDirectChildrenResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp; 
    public ChannelInfo[] info;

    public static GetDirectChildrenResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDirectChildrenResp[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetDirectChildrenResp() {
            clear();
        }

    public GetDirectChildrenResp clear() {
        this.baseResp = null;
        // info starts as the shared empty array, not null. The null checks in writeTo and
        // computeSerializedSize still cover a caller that assigns null.
        this.info = ChannelInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // baseResp is optional. When null, field 1 is left out entirely and reads back as null.
        if (this.baseResp != null) {
            output.b(1, this.baseResp);
        }
        if (this.info != null && this.info.length > 0) {
            for (int i = 0; i < this.info.length; i++) {
                ChannelInfo element = this.info[i];
                // Null slots are skipped here and in computeSerializedSize alike. They are never
                // sent, so an array with nulls reads back shorter.
                if (element != null) {
                    output.b(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.d(
                    1, this.baseResp);
        }
        if (this.info != null && this.info.length > 0) {
            for (int i = 0; i < this.info.length; i++) {
                ChannelInfo element = this.info[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .d(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetDirectChildrenResp mergeFrom(
            a input) throws java.io.IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Java matches case labels whatever their order, so putting default ahead of cases
                // 10 and 18 does not change which branch a tag takes.
                default: {
                    if (!i.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, wire type 2: (1 << 3) | 2. An existing baseResp is reused, so
                // a second field-1 entry is read into the same object, not a fresh one.
                case 10: {
                    if (this.baseResp == null) {
                        this.baseResp = new Lpfm2ClientBase.BaseResp();
                    }
                    input.a(this.baseResp);
                    break;
                }
                // Tag 18 is field 2, wire type 2: (2 << 3) | 2.
                case 18: {
                    int arrayLength = i.b(input, 18);
                    // This local shadows the class i for the rest of the block. It has to stay
                    // below the i.b call; declared above it, that call would resolve against the
                    // int and not compile.
                    int i = this.info == null ? 0 : this.info.length;
                    ChannelInfo[] newArray = new ChannelInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.info, 0, newArray, 0, i);
                    }
                    // Entries are appended to the existing array, not swapped in. With 2 entries
                    // present and arrayLength 3, newArray has 5 slots and indices 2 to 4 are
                    // filled. A tag is read between elements because each entry carries its own
                    // tag 18. None is read after the last, so the outer loop reads the following
                    // tag itself.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelInfo();
                        input.a(newArray[i]);
                        input.a();
                    }
                    newArray[i] = new ChannelInfo();
                    input.a(newArray[i]);
                    this.info = newArray;
                    break;
                }
            }
        }
    }

    public static GetDirectChildrenResp parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return f
                .mergeFrom(new GetDirectChildrenResp(), data);
    }

    public static GetDirectChildrenResp parseFrom(
            a input) throws java.io.IOException {
        return new GetDirectChildrenResp().mergeFrom(input);
    }

  }

  public static final class GetDirectChildrenReq extends f{

    private static volatile GetDirectChildrenReq[] _emptyArray;
    public java.lang.String sid;

    public static GetDirectChildrenReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDirectChildrenReq[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetDirectChildrenReq() {
            clear();
        }

    public GetDirectChildrenReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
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
            return size;
        }

    @Override
    public GetDirectChildrenReq mergeFrom(
                a input) throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.sid = input.k();
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GetDirectChildrenReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return f.mergeFrom(new GetDirectChildrenReq(), data);
        }

        public static GetDirectChildrenReq parseFrom(
                a input) throws java.io.IOException {
            return new GetDirectChildrenReq().mergeFrom(input);
        }

  }

  public static final class GetParentPathResp extends f{

    private static volatile GetParentPathResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp; // 返回值信息
    public ChannelInfo[] info;// 父频道路径数组
    
    public static GetParentPathResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetParentPathResp[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetParentPathResp() {
            clear();
        }

    public GetParentPathResp clear() {
        this.baseResp = null;
        this.info = ChannelInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.baseResp != null) {
            output.b(1, this.baseResp);
        }
        if (this.info != null && this.info.length > 0) {
            for (int i = 0; i < this.info.length; i++) {
                com.yy.lpfm2.clientproto.nano.Lpfm2ClientChannel.ChannelInfo element = this.info[i];
                if (element != null) {
                    output.b(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.baseResp != null) {
            size += CodedOutputByteBufferNano.d(
                    1, this.baseResp);
        }
        if (this.info != null && this.info.length > 0) {
            for (int i = 0; i < this.info.length; i++) {
                ChannelInfo element = this.info[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .d(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public GetParentPathResp mergeFrom(
            a input) throws java.io.IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Java matches case labels regardless of position, so default placed first still
                // only takes tags that match no other case.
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
                    int arrayLength = i.b(input, 18);
                    // Same shadowing rule as in GetDirectChildrenResp: keep this declaration below
                    // the i.b call.
                    int i = this.info == null ? 0 : this.info.length;
                    ChannelInfo[] newArray = new ChannelInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.info, 0, newArray, 0, i);
                    }
                    // Appends after any existing entries and reads a tag between entries but not
                    // after the last, as in GetDirectChildrenResp.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelInfo();
                        input.a(newArray[i]);
                        input.a();
                    }
                    newArray[i] = new ChannelInfo();
                    input.a(newArray[i]);
                    this.info = newArray;
                    break;
                }
            }
        }
    }

    public static GetParentPathResp parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return f
                .mergeFrom(new GetParentPathResp(), data);
    }

    public static GetParentPathResp parseFrom(
            a input) throws java.io.IOException {
        return new GetParentPathResp().mergeFrom(input);
    }
  }
  
  public static final class GetParentPathReq extends f{

    private static volatile GetParentPathReq[] _emptyArray;
    public java.lang.String sid; //频道ID

    public static GetParentPathReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetParentPathReq[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetParentPathReq() {
            clear();
        }

    public GetParentPathReq clear() {
            sid = "";
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.sid.equals("")) {
                output.a(1, this.sid);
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
            return size;
        }

    @Override
        public GetParentPathReq mergeFrom(
                a input) throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.sid = input.k();
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
        
        public static GetParentPathReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return f.mergeFrom(new GetParentPathReq(), data);
        }

        public static GetParentPathReq parseFrom(a input) throws IOException{
            return new GetParentPathReq().mergeFrom(input);
        }  

  }
  
  /**
   * Pairs a uid with a sid. This is the element type of the repeated field 2 in
   * GetCurrentChannelByUidsResp.
   */
  public static final class UserCurrentChannelInfo extends f{

    private static volatile UserCurrentChannelInfo[] _emptyArray;
    public long uid; // uid
    public java.lang.String sid; // 频道Id

    
    public static UserCurrentChannelInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserCurrentChannelInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

    public UserCurrentChannelInfo() {
            clear();
        }

    public UserCurrentChannelInfo clear() {
            uid = 0L;
            sid = "";
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A uid of 0 is not written and reads back as 0, so zero cannot be told apart from
            // unset.
            if (this.uid != 0L) {
                output.b(1, this.uid);
            }
            if (!this.sid.equals("")) {
                output.a(2, this.sid);
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skip test matches writeTo: a zero uid adds no bytes.
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano
                        .g(1, this.uid);
            }
            if (!this.sid.equals("")) {
                size += CodedOutputByteBufferNano
                        .b(2, this.sid);
            }
            return size;
        }

    @Override
        public UserCurrentChannelInfo mergeFrom(
                a input) throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, wire type 0 (varint). Tag 18 is field 2, wire type 2.
                    case 8: {
                        this.uid = input.f();
                        break;
                    }
                    case 18: {
                        this.sid = input.k();
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
        
        public static UserCurrentChannelInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return f.mergeFrom(new UserCurrentChannelInfo(), data);
        }

        public static UserCurrentChannelInfo parseFrom(a input) throws IOException{
            return new UserCurrentChannelInfo().mergeFrom(input);
        } 

  }

  public static final class GetCurrentChannelByUidsResp extends f{

    private static volatile GetCurrentChannelByUidsResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp;
    public UserCurrentChannelInfo[] infos;

    public static GetCurrentChannelByUidsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCurrentChannelByUidsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetCurrentChannelByUidsResp() {
            clear();
        }

    public GetCurrentChannelByUidsResp clear() {
            baseResp = null;
            this.infos = UserCurrentChannelInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.baseResp != null) {
                output.b(1, this.baseResp);
            }
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    UserCurrentChannelInfo element = this.infos[i];
                    if (element != null) {
                        output.b(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.d(
                        1, this.baseResp);
            }
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    UserCurrentChannelInfo element = this.infos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .d(2, element);
                    }
                }
            }
            return size;
        }

    @Override
        public GetCurrentChannelByUidsResp mergeFrom(
                a input) throws java.io.IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (baseResp == null) {
                                baseResp = new Lpfm2ClientBase.BaseResp();
                        }
                        input.a(baseResp);
                        break;
                    }
                    case 18: {
                        int arrayLength = i.b(input, 18);
                        // Keep this declaration below the i.b call; from here on, i names the int,
                        // not the class.
                        int i = this.infos == null ? 0 : this.infos.length;
                        UserCurrentChannelInfo[] newArray = new UserCurrentChannelInfo[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.infos, 0, newArray, 0, i);
                        }
                        // Existing infos are kept and new entries appended. The tag after the last
                        // entry is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserCurrentChannelInfo();
                            input.a(newArray[i]);
                            input.a();
                        }
                        newArray[i] = new UserCurrentChannelInfo();
                        input.a(newArray[i]);
                        this.infos = newArray;
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }

                }
            }
        }
        public static GetCurrentChannelByUidsResp parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new GetCurrentChannelByUidsResp(), data);
        }

        public static GetCurrentChannelByUidsResp parseFrom(
                a input) throws java.io.IOException {
            return new GetCurrentChannelByUidsResp().mergeFrom(input);
        }

  }

  /**
   * Request listing uids as repeated field 1. It is written unpacked, and both packed and unpacked
   * input are read.
   */
  public static final class GetCurrentChannelByUidsReq extends f{

    private static volatile GetCurrentChannelByUidsReq[] _emptyArray;
    public long[] uid;

    public static GetCurrentChannelByUidsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (e.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCurrentChannelByUidsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

    public GetCurrentChannelByUidsReq() {
            clear();
        }

    public GetCurrentChannelByUidsReq clear() {
            this.uid = i.b;
            cachedSize = -1;
            return this;
        }

    @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Elements are written even when zero, unlike the scalar uid of
            // UserCurrentChannelInfo, so zero entries survive a round trip.
            if (this.uid != null && this.uid.length > 0) {
                for (int i = 0; i < this.uid.length; i++) {
                    // Every element is written with its own tag, including zero, and never as one
                    // packed block. mergeFrom accepts both forms.
                    output.b(1, this.uid[i]);
                }
            }
            super.writeTo(output);
        }

    @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != null && this.uid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.uid.length; i++) {
                    long element = this.uid[i];
                    dataSize += CodedOutputByteBufferNano
                            .g(element);
                }
                size += dataSize;
                // Each element carries its own tag 8, which is (1 << 3) | 0 and fits in one byte,
                // so each one adds a byte on top of its value bytes. For uids {5, 300} that is 1 +
                // 2 value bytes plus 2 tag bytes, 5 in all.
                size += 1 * this.uid.length;
            }
            return size;
        }

    @Override
        public GetCurrentChannelByUidsReq mergeFrom(
                a input) throws java.io.IOException {
            int arrayLength;
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0, one unpacked uid. Tag 10 is field 1 with
                    // wire type 2, a packed run of uids. Both append to whatever uid already
                    // holds, so an earlier block of 1 followed by a packed block of 3 leaves 4
                    // entries.
                    case 8: {
                        arrayLength = i.b(input, 8);
                        // Keep this declaration below the i.b call; from here on, i names the int.
                        int i = this.uid == null ? 0 : this.uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.f();
                            input.a();
                        }
                        newArray[i] = input.f();
                        this.uid = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then rewind and read them
                        int length = input.d(input.s());
                        int pos = input.y();
                        arrayLength = 0;
                        while (input.w() > 0) {
                            input.f();
                            arrayLength++;
                        }
                        // Reading resumes at the saved position, so the values just counted are
                        // read a second time, this time into the array.
                        input.f(pos);
                        int i = this.uid == null ? 0 : this.uid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.uid, 0, newArray, 0, i);
                        }
                        // Packed values share the single length-delimited tag, so no tag is read
                        // between them, unlike the per-element loop of case 8.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.f();
                        }
                        this.uid = newArray;
                        input.e(length);
                        break;
                    }
                    default: {
                        if (!i.a(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
        public static GetCurrentChannelByUidsReq parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return f
                    .mergeFrom(new GetCurrentChannelByUidsReq(), data);
        }

        public static GetCurrentChannelByUidsReq parseFrom(
                a input) throws java.io.IOException {
            return new GetCurrentChannelByUidsReq().mergeFrom(input);
        }

  }

  public static final class GetUserCurrentChannelResp extends f{

    private static volatile GetUserCurrentChannelResp[] _emptyArray;
    public Lpfm2ClientBase.BaseResp baseResp; // 返回值信息
    public java.lang.String sid; // 频道id

    public static GetUserCurrentChannelResp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (e.c) {
          if (_emptyArray == null) {
            _emptyArray = new GetUserCurrentChannelResp[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetUserCurrentChannelResp() {
			clear();
		}

    public GetUserCurrentChannelResp clear() {
			baseResp = null;
			sid = "";
			cachedSize = -1;
			return this;
		}

    @Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
			if (baseResp != null) {
				output.b(1, baseResp);
			}
			// sid must stay non-null here and in computeSerializedSize, or equals throws. An empty
			// sid is not sent.
			if (!sid.equals("")) {
				output.a(2, sid);
			}
			super.writeTo(output);
		}

    @Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (baseResp != null) {
				size += CodedOutputByteBufferNano.d(1, baseResp);
			}
			if (!sid.equals("")) {
				size += CodedOutputByteBufferNano.b(2, sid);
			}
			return size;
		}

    @Override
		public GetUserCurrentChannelResp mergeFrom(a input) throws java.io.IOException {
			while (true) {
				int tag = input.a();
				switch (tag) {
					case 0:
						return this;
					// Tag 10 is field 1, wire type 2. An existing baseResp is reused, so repeated
					// entries are read into one object.
					case 10: {
						if (baseResp == null) {
							baseResp = new Lpfm2ClientBase.BaseResp();
						}
						input.a(baseResp);
						break;
					}
					// Tag 18 is field 2, wire type 2. The last sid read wins.
					case 18: {
						sid = input.k();
						break;
					}
					default: {
						if (!i.a(input, tag)) {
							return this;
						}
						break;
					}
				}
			}
		}

    public static GetUserCurrentChannelResp parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
			return f.mergeFrom(new GetUserCurrentChannelResp(), data);
		}

    public static GetUserCurrentChannelResp parseFrom(a input) throws java.io.IOException {
			return new GetUserCurrentChannelResp().mergeFrom(input);
		}
  }

}
