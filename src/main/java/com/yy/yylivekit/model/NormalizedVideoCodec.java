/*
 * Named integer ids for four video codec variants. The private constructor stops the class from
 * being instantiated.
 */
package com.yy.yylivekit.model;

public class NormalizedVideoCodec {

    public static final int VIDEO_H264 = 0xc8;
    public static final int VIDEO_X264 = 0xc9;
    public static final int VIDEO_H265 = 0xdc;
    public static final int VIDEO_X265 = 0xdd;

    private NormalizedVideoCodec(){

    }

}
