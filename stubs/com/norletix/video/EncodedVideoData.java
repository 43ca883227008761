// Stand-in for the media SDK's encoded video frame data: timestamps, frame type, encoder and bytes.
package com.norletix.video;

public class EncodedVideoData {
    public int iPts;
    public int iDts;
    public int iFrameType;
    public int iEncodeType;
    public int iLength;
    public byte[] iData;
}
