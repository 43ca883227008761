/*
 * Int tags for stream kinds. -1 marks absent data, and the value 4 is not assigned.
 */
package com.yy.yylivekit.model;

public final class SMStreamType {
    public static final int Unknown = -1;   // 表达数据不存在
    public static final int Audio = 1;
    public static final int Video = 2;

    public static final int Group = 3;
    public static final int BcAudio = 5;    //伴唱音频流
}
