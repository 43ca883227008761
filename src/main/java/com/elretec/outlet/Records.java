package com.elretec.outlet;

import android.util.SparseArray;

/** What the app hands to the SDK at init. */
public class Records {
    /** App id, name, version, log path, start time, extra blobs, library path, trace and debug switches, log level. */
    public static class Entry2 {
        public long id;
        public byte[] first;
        public byte[] second;
        public byte[] third;
        public long offset;
        public SparseArray<byte[]> blobs = new SparseArray<byte[]>();
        public byte[] payload;
        public boolean enabled;
        public boolean dirty;
        public int flags;
    }

    /** Extra blobs sent after init. */
    public static class SparseBlob {
        public byte[] data;
        public SparseArray<byte[]> blobs = new SparseArray<byte[]>();
    }
}
