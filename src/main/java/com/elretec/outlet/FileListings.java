package com.elretec.outlet;

import com.elretec.base.Event2;

public class FileListings {
    /** A quality report of the QoS module; watchers get it whole. */
    public static class FileListing extends Event2 {
        public byte[] data;

        @Override
        public void unmarshall(byte[] data) {
            this.data = data;
        }
    }
}
