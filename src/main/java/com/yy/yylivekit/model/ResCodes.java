/*
 * Integer result codes. The onPublishFailed callback's rescode refers to these. Values fall into
 * ranges: 0–5 general, 10–13 room, 101–104 publish, 1001–1004 operation or parameter errors, 2001
 * channel, and 3001–3003 stream state. The private constructor prevents instances.
 */
package com.yy.yylivekit.model;

public final class ResCodes {
    public static final int RES_SUCCESS = 0;
    public static final int RES_ERROR = 1;
    public static final int RES_NETWORK_ERROR = 2;
    public static final int RES_SDK_NOT_READY = 3;          // 驱动未就绪(请做其他只操作)
    public static final int RES_REQUEST_IGNORED = 4;        // 请求已忽略(已经达成请求效果)
    public static final int RES_SERVER_ERROR = 5;           // 通用服务器错误
    public static final int RES_PUBLISH_PARAM_ERROR = 101;  // 推流参数校验无法通过
    public static final int RES_PUBLISH_FAILED = 102;       // 推流到CDN时失败
    public static final int RES_PUBLISH_AUTH_FAIL = 103;    // 发送Mux104(srv)无结果或者有结果但无有效信息
    public static final int RES_PUBLISH_NOT_ANCHOR_SYS = 104;    // Fp发流数 大于限制 缺少"FP0"字段

    /**
     * The room codes are declared out of numeric order (11, 10, 12, 13). Only the values matter,
     * not their position.
     */
    public static final int RES_ROOM_CHANNEL_NOT_SUPPORTED = 11;          // 不支持频道类型
    public static final int RES_ROOM_JOIN_CANCELED = 10;                  // 加入被取消
    public static final int RES_ROOM_KICKEDOUT = 12;                      // 被踢出
    public static final int RES_ROOM_JOIN_TIMEOUT = 13;                  // 主播加入频道超时

    /**
     * These four codes share the 1001–1004 range, apart from the publish codes.
     */
    public static final int RES_ERROR_SAME_VALUE = 1001;    // 推流重复设置相同内容
    public static final int RES_ERROR_UNSPPORT = 1002;      // 不支持的操作
    public static final int RES_ERROR_OUT_OF_RANGE = 1003;  // 参数越界
    public static final int RES_ERROR_NOT_EXIST = 1004;     // 资源不存在

    public static final int RES_ERROR_CHANNEL_NULL = 2001;        // 视频不存在

    public static final int RES_ERROR_ALREADY_START = 3001;       // 流已经开始推流
    public static final int RES_ERROR_ALREADY_STOP = 3002;        // 流已经停止推流
    public static final int RES_ERROR_UID_NOT_EXIST = 3003;        //微直播传入的UID是0，视为异常状态

    private ResCodes() {

    }
}
