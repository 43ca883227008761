/*
 * Declares a flat set of int codes as constants on one interface, with no behaviour of its own;
 * code reads them by name or by implementing the interface. Related codes share a name prefix such
 * as AC_, ACS_, BS_, RS_, MT_, SF_ or VC_, and numbers repeat across prefixes, so 0 alone could be
 * AC_REJECT, ACS_END or BS_NONE. A code is only meaningful together with the group it came from.
 * Constants are listed by name, not by value.
 */
package com.yy.lpfm2.common.stream.nano;

/**
 * Every field is a compile-time constant, so javac copies its number into each class that uses it;
 * a changed value reaches callers only after they are recompiled, while reordering lines changes
 * nothing.
 */
public interface Lpfm2CommonEnums {
    /**
     * AC_COMMIT 2, AC_PASS 1 and AC_REJECT 0 span the same 0 to 2 range as the ACS_ group below,
     * so a number in that range does not show which group produced it.
     */
    public static final int AC_COMMIT = 2;
    public static final int AC_PASS = 1;
    public static final int AC_REJECT = 0;
    public static final int ACS_END = 0;
    public static final int ACS_READY = 2;
    public static final int ACS_WAIT = 1;
    public static final int ASID = 1;
    /**
     * The AUDIO_PROFILE_ values fill 0 to 5 without gaps, but name order hides this: after DEFAULT
     * 0 the listing runs 4, 5, 3, 2 and then SPEECH_STANDARD 1.
     */
    public static final int AUDIO_PROFILE_DEFAULT = 0;
    public static final int AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO = 4;
    public static final int AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO_192 = 5;
    public static final int AUDIO_PROFILE_MUSIC_STANDARD = 3;
    public static final int AUDIO_PROFILE_MUSIC_STANDARD_STEREO = 2;
    public static final int AUDIO_PROFILE_SPEECH_STANDARD = 1;
    public static final int AUTH_AUDIO = 0;
    public static final int AUTH_VIDEO = 1;
    public static final int BAN_IP_BY_USER = 15;
    public static final int BAN_USER = 14;
    public static final int BROADCAST_BINDING_PHONE_IF = 12;
    public static final int BROADCAST_LIMIT_IP_IF = 13;
    /**
     * BS_ and RS_ use the same four suffixes with the same numbers 0 to 3, e.g. BS_WHOLE_CHANNEL
     * and RS_WHOLE_CHANNEL are both 3; since both are plain int, the compiler does not catch one
     * being compared against the other.
     */
    public static final int BS_CURRENT_AND_CHILD_CHANNEL = 2;
    public static final int BS_CURRENT_CHANNEL = 1;
    public static final int BS_NONE = 0;
    public static final int BS_WHOLE_CHANNEL = 3;
    public static final int BUILD_IN_ROLE_DEFAULT = 0;
    public static final int BY_CHANNEL_DELETED = 2;
    public static final int BY_CHANNEL_FROZEN = 5;
    public static final int BY_EXTRUDED = 6;
    public static final int BY_MANAGER = 0;
    public static final int BY_PUNISH = 1;
    public static final int BY_SERVER = 4;
    public static final int BY_USER_BANNED = 3;
    /**
     * ELT_NONE and the names ending in _END fill 0 to 12 with no gaps, from ELT_NONE 0 and
     * COMMON_LIVE_END 1 up to INDEPENT_AUDIENCE_END 12.
     */
    public static final int CHANGE_ROOM_TYPE_END = 11;
    public static final int CHANNEL_BROADCAST_LIMIT_IF = 15;
    public static final int CLOSE_BY_AUDIT_LIVE_END = 7;
    public static final int CLOSE_BY_SERVER_LIVE_END = 6;
    public static final int CLOSE_CHANNEL_LIVE_END = 8;
    public static final int COMMON_LIVE_END = 1;
    public static final int CREATE_CHANNEL = 3;
    public static final int CREATE_TIME = 9;
    public static final int DELETE_CHANNEL = 4;
    public static final int DISABLE_CHANNEL_TEXT = 8;
    public static final int DISABLE_ROLE_TEXT = 9;
    public static final int DISABLE_USER_TEXT = 7;
    public static final int DRAG_USER_TO_CHANNEL = 16;
    public static final int DUPLICATE_LIVE_END = 5;
    public static final int ELT_NONE = 0;
    public static final int ENTER_CHANNEL_WITHOUT_PASSWORD = 12;
    public static final int FORCE_CUT_LIVE_END = 3;
    public static final int FROZEN_CHANNEL_IF = 4;
    public static final int GUEST_ACCESS_LIMIT = 24;
    public static final int GUEST_JOIN_MAIXU = 20;
    public static final int GUEST_LIMIT = 18;
    public static final int GUEST_MAX_TXT_LEN = 22;
    public static final int GUEST_TXT_SPEED = 23;
    public static final int GUEST_VOICE = 19;
    public static final int GUEST_WAIT_TIME = 21;
    /**
     * GpFlowWarn 1, SystemTip 2, SystemPop 4 and SystemFlowWarn 8 are distinct powers of two, so
     * any bitwise OR of them is a unique number, e.g. GpFlowWarn | SystemFlowWarn is 9.
     */
    public static final int GpFlowWarn = 1;
    /**
     * The same suffix maps to different numbers in the H264_ and H265_ groups: SOFT is 0 for H264
     * but 1 for H265, and FORCE is 1 versus 2.
     */
    public static final int H264_FORCE = 1;
    public static final int H264_SOFT = 0;
    public static final int H265_FORCE = 2;
    public static final int H265_NO_SUPPORT = 0;
    public static final int H265_SOFT = 1;
    public static final int HAS_PASSWORD = 10;
    public static final int HD = 2;
    public static final int INDEPENT_AUDIENCE_END = 12;
    public static final int IS_CHANNEL_TEXT_DISABLED = 13;
    public static final int IS_TXT_LIMIT = 16;
    public static final int IT_ASSIGN_INVITE = 1;
    public static final int IT_NONE_INVITE = 0;
    public static final int IT_REVERSE_INVITE_APPLY = 2;
    public static final int KICK_CHANNEL_IF = 9;
    public static final int KICK_USER = 10;
    public static final int LEFT_RIGHT = 1;
    public static final int LEVELA = 1;
    public static final int LEVELB = 2;
    public static final int LEVELC = 3;
    public static final int LEVELOther = 4;
    public static final int LOCKED_CHANNEL_IF = 5;
    public static final int LOGO_IDX = 5;
    public static final int LOGO_URL = 6;
    public static final int LS_LIVE_END = 0;
    public static final int LS_LIVING = 1;
    public static final int MEMBER_SEND_URL_TXT = 15;
    public static final int MICRO_TIME = 12;
    public static final int MODIFY_CHANNEL_HEAD_IF = 2;
    public static final int MODIFY_CHANNEL_INFO = 17;
    public static final int MODIFY_CHANNEL_NAME = 1;
    public static final int MODIFY_CHANNEL_NAME_IF = 3;
    public static final int MODIFY_CHANNEL_PASSWORD = 2;
    public static final int MODIFY_USER_HEAD_IF = 0;
    public static final int MODIFY_USER_NICK_IF = 1;
    public static final int MODIFY_USER_SIGN_IF = 10;
    public static final int MOVE_CHANNEL = 11;
    /**
     * MT_NONE is 3, not 0, so a zero-initialised int field equals MT_AV rather than MT_NONE.
     */
    public static final int MT_AUD = 1;
    public static final int MT_AV = 0;
    public static final int MT_NONE = 3;
    public static final int MT_VIDEO = 2;
    /**
     * MX_ values run from 50 to 59 without gaps, from MX_TUO_REN_QUEUE 50 to MX_REMOVE_CHORUS 59.
     */
    public static final int MX_ADD_CHORUS = 58;
    public static final int MX_DISABLE_QUEUE = 56;
    public static final int MX_DOUBLE_TIME_QUEUE = 52;
    public static final int MX_KICK_ALL_QUEUE = 57;
    public static final int MX_KICK_OFF_QUEUE = 51;
    public static final int MX_MOVE_QUEUE = 54;
    public static final int MX_MUTE_QUEUE = 53;
    public static final int MX_REMOVE_CHORUS = 59;
    public static final int MX_TOP_QUEUE = 55;
    public static final int MX_TUO_REN_QUEUE = 50;
    public static final int NAME = 3;
    public static final int NNONE = 0;
    public static final int NORMAL = 0;
    public static final int OW = 255;
    public static final int PASSWORD = 25;
    public static final int PERMISSION_DEFAULT = 0;
    public static final int PIC_CHANNEL_HEAD = 2;
    public static final int PIC_USER_HEAD = 0;
    public static final int PID = 8;
    public static final int PROHIBIT_AUDIO_IF = 7;
    public static final int PROHIBIT_AV_IF = 8;
    public static final int PROHIBIT_MIC_IF = 6;
    public static final int PT_COMMON = 0;
    public static final int PT_INTERCONNECT = 1;
    public static final int PUNISH_LIVE_END = 4;
    public static final int REPLACE_CONN_END = 10;
    public static final int RESTEAT_BG_TIMEOUT_LIVE_END = 9;
    public static final int RS_CURRENT_AND_CHILD_CHANNEL = 2;
    public static final int RS_CURRENT_CHANNEL = 1;
    public static final int RS_NONE = 0;
    public static final int RS_WHOLE_CHANNEL = 3;
    public static final int SAS_NO_PASS = 0;
    public static final int SAS_PASS = 1;
    public static final int SD = 1;
    public static final int SEARCH_CHANNEL_TREE = 6;
    public static final int SEND_CHANNEL_BROADCAST = 13;
    public static final int SEND_URL_TXT = 14;
    public static final int SF_FLV = 2;
    public static final int SF_HLS = 3;
    public static final int SF_RTMP = 1;
    public static final int SF_THUNDER_BOLOT = 0;
    public static final int SID = 0;
    public static final int SINGLE = 0;
    public static final int SPT_INTERACT = 1;
    public static final int SPT_MULTI_INTERACT = 3;
    public static final int SPT_SINGLE = 0;
    public static final int START_LIVE = 5;
    public static final int STP_SCREENCAP = 2;
    public static final int STYLE = 11;
    public static final int ST_AV = 0;
    public static final int ST_GROUP = 3;
    public static final int ST_PURE_AUDIO = 1;
    public static final int ST_PURE_VIDEO = 2;
    public static final int S_NONE = 0;
    public static final int SystemFlowWarn = 8;
    public static final int SystemPop = 4;
    public static final int SystemTip = 2;
    public static final int TID = 7;
    public static final int TIMEOUT_LIVE_END = 2;
    public static final int TXT_CHANNEL_BROCAST = 4;
    public static final int TXT_CHANNEL_NAME = 3;
    public static final int TXT_LIMIT_TIME = 17;
    public static final int TXT_USER_NICK = 1;
    public static final int TXT_USER_SIGN = 5;
    public static final int UHD = 3;
    public static final int UID = 2;
    public static final int UPDATE_USER_ROLE = 18;
    public static final int USER_LIMIT = 4;
    /**
     * VC_H264 100 and VC_H265 101 start at 100 while VC_NONE is 0, so 1 or 2, which are valid
     * H264_ and H265_ values, never equal a VC_ code.
     */
    public static final int VC_H264 = 100;
    public static final int VC_H265 = 101;
    public static final int VC_NONE = 0;
    public static final int VOICE_LIMIT_IP_IF = 14;
}
