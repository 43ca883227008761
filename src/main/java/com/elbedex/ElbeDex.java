/*
 * Declares the Java side of the native library "orangefilterjni": integer constants for config
 * keys, bit flags, enum values and result codes, plain data classes that carry frames, parameters
 * and game data, and static native methods that take int handles. Static listener slots and
 * handle-keyed HashMaps hold callbacks shared by every caller. The static *CallbackFunc, on* and
 * log methods pass an incoming event to whatever is registered, and do nothing or return null when
 * nothing is. AR camera callbacks go through createArCamera and destroyArCamera, which keep the
 * handler map in step with the native create and destroy calls.
 */
package com.elbedex;

import android.content.res.AssetManager;

import java.util.HashMap;

public class ElbeDex {

    private static final String TAG = "ElbeDex";
    // globalParam
    public static final int OF_ConfigKey_RenderType = 0;
    /**
     * Config keys run from 0 to 9 with no gaps, with OF_ConfigKey_RenderType as 0 on the line
     * above. They are plain ints, like the configType argument of setConfigBool, setConfigInt and
     * setConfigFloat.
     */
    public static final int OF_ConfigKey_GlobalResDir = 1;
    public static final int OF_ConfigKey_IsSaveJsonPretty = 2;
    public static final int OF_ConfigKey_IsMirror = 3;
    public static final int OF_ConfigKey_ScreenWidth = 4;
    public static final int OF_ConfigKey_ScreenHeight = 5;
    public static final int OF_ConfigKey_ScreenOrientation = 6;
    public static final int OF_ConfigKey_IsSaveEffectLatestVersion = 7;
    public static final int OF_ConfigKey_Animation2DPlaySpeed = 8;
    public static final int OF_ConfigKey_DeviceLevel = 9;

    // logLevel 日志打印级别
    public static final int OF_LogLevel_Error = 0x00000004;
    /**
     * Each log level is one bit: Info 0x1, Warn 0x2, Error 0x4, Debug 0x8 and Trace 0x10, so
     * numeric order is not severity order. Verbose is 0xFFFFFFFF, every bit set, which Java stores
     * as -1; ORing it with any other level still gives -1.
     */
    public static final int OF_LogLevel_Warn = 0x00000002;
    public static final int OF_LogLevel_Info = 0x00000001;
    public static final int OF_LogLevel_Debug = 0x00000008;
    public static final int OF_LogLevel_Trace = 0x00000010;
    public static final int OF_LogLevel_Verbose = 0xFFFFFFFF;

    /**
     * Rotation constants are indexes, not angles: the angle is the value times 90, so
     * OF_ROTATE_TYPE_ROTATE_270 is 3 and 3 × 90 = 270 degrees.
     */
    public static final int OF_ROTATE_TYPE_ROTATE_0 = 0; // 0角度
    public static final int OF_ROTATE_TYPE_ROTATE_90 = 1; // 90度
    public static final int OF_ROTATE_TYPE_ROTATE_180 = 2; // 180度
    public static final int OF_ROTATE_TYPE_ROTATE_270 = 3; // 270度

    /**
     * Each OF_Param class below returns one of these from getType: OF_Paramf 0, OF_Parami 1,
     * OF_ParamBool 2, OF_ParamEnum 3, OF_ParamColor 4, OF_ParamRes 5 and OF_ParamString 7. A
     * caller can switch on getType before casting an OF_Param to its concrete class.
     */
    public static final int OF_ParamType_Float = 0;
    public static final int OF_ParamType_Int = 1;
    public static final int OF_ParamType_Bool = 2;
    public static final int OF_ParamType_Enum = 3;
    public static final int OF_ParamType_Color = 4;
    public static final int OF_ParamType_Res = 5;
    public static final int OF_ParamType_ResArr = 6;
    public static final int OF_ParamType_String = 7;

    public static final int OF_DeviceLevel_0 = 0;
    public static final int OF_DeviceLevel_1 = 1;
    public static final int OF_DeviceLevel_2 = 2;

    /**
     * Resource types are single bits, so several can be ORed into one mask, for example Image |
     * TTF = 0x1 | 0x10 = 0x11. They are not declared in numeric order: 3DLUT (0x80) comes before
     * TTF (0x10) and PS (0x200) before VS (0x100). When adding a type, check the values rather
     * than positions; 0x400 is the highest bit in use.
     */
    public static final int OF_ResType_Image = 0x00000001;
    public static final int OF_ResType_3DMesh = 0x00000002;
    public static final int OF_ResType_Particle = 0x00000004;
    public static final int OF_ResType_SVGA = 0x00000008;
    public static final int OF_ResType_3DLUT = 0x00000080;
    public static final int OF_ResType_TTF = 0x00000010;
    public static final int OF_ResType_LuaScript = 0x00000020;
    public static final int OF_ResType_Music = 0x00000040;
    public static final int OF_ResType_PS = 0x00000200;
    public static final int OF_ResType_VS = 0x00000100;
    public static final int OF_ResType_WebM = 0x00000400;

    /**
     * These are the values for the mirrorMode argument of setEffectMirrorMode. 0 is the unset
     * state, which is distinct from 2, the value that turns mirroring off.
     */
    public static final int MirrorMode_NotSet = 0; //未设置mirror
    public static final int MirrorMode_ForceMirror = 1; //渲染时强制mirror操作
    public static final int MirrorMode_NotMirror = 2; //渲染时不做mirror操作

    /**
     * Pixel formats run from 0 to 6 with no gaps. OF_FrameData.format starts at
     * OF_PixelFormat_RGB32, which is 3.
     */
    public static final int OF_PixelFormat_YUV420F = 0;
    public static final int OF_PixelFormat_YUV420V = 1;
    public static final int OF_PixelFormat_RGB24 = 2;
    public static final int OF_PixelFormat_RGB32 = 3;
    public static final int OF_PixelFormat_BGR24 = 4;
    public static final int OF_PixelFormat_BGR32 = 5;
    public static final int OF_PixelFormat_GRAY = 6;

    /**
     * Frame-data flags are single bits up to 0x2000 and can be tested with (mask & flag) != 0. For
     * example, a mask of 0x11 covers FaceLandmarker (0x1) and Body (0x10). All is 0xFFFFFFFF,
     * which is -1 as a Java int and matches every flag; None is 0 and matches none.
     */
    public static final int OF_RequiredFrameData_All = 0xFFFFFFFF;
    public static final int OF_RequiredFrameData_None = 0x00000000;
    public static final int OF_RequiredFrameData_BodyContour = 0x00000800;
    public static final int OF_RequiredFrameData_Body = 0x00000010;
    public static final int OF_RequiredFrameData_Avatar = 0x00000100;
    public static final int OF_RequiredFrameData_Body3D = 0x00000200;
    public static final int OF_RequiredFrameData_FaceLandmarker = 0x00000001;
    public static final int OF_RequiredFrameData_FaceAction = 0x00000004;
    public static final int OF_RequiredFrameData_MicVolume = 0x00000400;
    public static final int OF_RequiredFrameData_Gesture = 0x00000008;
    public static final int OF_RequiredFrameData_AudioBeat = 0x00000080;
    public static final int OF_RequiredFrameData_BackgroundSegment = 0x00000020;
    public static final int OF_RequiredFrameData_HairSegment = 0x00001000;
    public static final int OF_RequiredFrameData_ClothesSegment = 0x00002000;
    public static final int OF_RequiredFrameData_ArCamera = 0x00000040;
    public static final int OF_RequiredFrameData_HeadPoseEstimate = 0x00000002;

    /**
     * Camera types 0 to 6 are the type argument of createArCamera, which passes it unchanged to
     * the native create call as cameraType.
     */
    public static final int OF_ArCameraType_ARKit = 0;    //ios arkit
    public static final int OF_ArCameraType_ARCore = 1;    //android arcore
    public static final int OF_ArCameraType_GYRO = 2;      //ios gyroY轴
    public static final int OF_ArCameraType_IMU = 3;       //android imu 3轴
    public static final int OF_ArCameraType_SLAM = 4;      //纯图 单目
    public static final int OF_ArCameraType_Marker = 5;    //marker姿态
    public static final int OF_ArCameraType_MarkerLess = 6;//手势姿态

    /**
     * There are only two states, 0 and 1. A new OF_ArCameraData has state 0, the value named
     * Invalid, because Java zeroes int fields.
     */
    public static final int OF_ArCameraDataState_Invalid = 0;      // 未准备好
    public static final int OF_ArCameraDataState_Normal = 1;       // 正常状态  

    /**
     * Avatar modes start at 1, so 0 is not a named mode. They are ints like the avatarMode
     * argument of createAvatar.
     */
    public static final int OF_AvatarMode_FaceBlendshape = 1;   //通过脸部mesh的blendshap驱动
    public static final int OF_AvatarMode_FaceMesh = 2;         //通过脸部mesh直接驱动

    /**
     * Avatar config keys use 0 to 2, and IsGenderMale takes 0 even though it is listed last.
     * setAvatarConfigBool takes an int key and a boolean value of this shape.
     */
    public static final int OF_AvatarConfig_IsTrackEyes = 1;    //是否追踪眼睛
    public static final int OF_AvatarConfig_IsSkipFrame = 2;    //是否抽帧
    public static final int OF_AvatarConfig_IsGenderMale = 0;   //是否男性

    /**
     * Blend modes run from 0 to 8 without gaps and are ints like the blendMode argument of
     * applyDoubleEffect, applyFrameTransit and applyFrameBatchTransit.
     */
    public static final int OF_BlendMode_Normal = 0;      // 混合模式：正常
    public static final int OF_BlendMode_Substract = 1;   // 混合模式：减淡
    public static final int OF_BlendMode_Multiply = 2;    // 混合模式：正片叠底
    public static final int OF_BlendMode_Overlay = 3;     // 混合模式：叠加
    public static final int OF_BlendMode_SoftLight = 4;   // 混合模式：柔光
    public static final int OF_BlendMode_HardLight = 5;   // 混合模式：强光
    public static final int OF_BlendMode_LinearLight = 6; // 混合模式：线性光
    public static final int OF_BlendMode_Screen = 7;      // 混合模式：屏幕
    public static final int OF_BlendMode_ColorBurn = 8;   // 混合模式：加深

    /**
     * Face-lifting parameter indexes are sparse (here 0, 1, 4 and 7), so they cannot be derived
     * from a position in a list; keep each value exactly as written. The same name can map to
     * different numbers in the three families: SquashedFace is 4 here, 9 in FaceLiftingOpt and 18
     * in FaceLifting.
     */
    public static final int OF_ParamFilterMTFaceLiftingOpt_MeshCol = 0; //网格列数
    public static final int OF_ParamFilterMTFaceLiftingOpt_ThinIntensity = 1;//瘦脸
    public static final int OF_ParamFilterMTFaceLiftingOpt_SquashedFaceIntensity = 4; //窄脸
    public static final int OF_ParamFilterMTFaceLiftingOpt_BigEyeIntensity = 7; //大眼

    /**
     * FaceLiftingOpt indexes climb from 0 to 37 in uneven steps, for example 1 to 6 and 20 to 21,
     * so each value must be copied and never computed.
     */
    public static final int OF_ParamFilterFaceLiftingOpt_MeshCol = 0;                // 网格列数
    public static final int OF_ParamFilterFaceLiftingOpt_ThinIntensity = 1; //瘦脸
    public static final int OF_ParamFilterFaceLiftingOpt_SmallfaceIntensity = 6; //小脸
    public static final int OF_ParamFilterFaceLiftingOpt_SquashedFaceIntensity = 9; //窄脸
    public static final int OF_ParamFilterFaceLiftingOpt_ForeheadLiftingIntensity = 12; //额头
    public static final int OF_ParamFilterFaceLiftingOpt_WideForeheadLiftingIntensity = 15; //广额
    public static final int OF_ParamFilterFaceLiftingOpt_BigSmallEyeIntensity = 18; //大小眼
    public static final int OF_ParamFilterFaceLiftingOpt_EyeOffestIntensity = 20; //眼距
    public static final int OF_ParamFilterFaceLiftingOpt_EyesRotationIntensity = 21;//眼睛旋转
    public static final int OF_ParamFilterFaceLiftingOpt_ThinNoseIntensity = 23; //瘦鼻
    public static final int OF_ParamFilterFaceLiftingOpt_LongNoseIntensity = 26; //长鼻
    public static final int OF_ParamFilterFaceLiftingOpt_ThinNoseBridgeIntensity = 29; //瘦鼻梁
    public static final int OF_ParamFilterFaceLiftingOpt_ThinMouthIntensity = 32; //薄嘴唇
    public static final int OF_ParamFilterFaceLiftingOpt_MovemouthIntensity = 34; //撅嘴
    public static final int OF_ParamFilterFaceLiftingOpt_ChinLiftingIntensity = 37; //下巴

    /**
     * Declaration order is not numeric: ChinLifting (21) comes before SquashedFace (18), and the
     * largest value, 30, is WideForeheadLifting.
     */
    public static final int OF_ParamFilterFaceLifting_ThinIntensity = 0; //瘦脸
    public static final int OF_ParamFilterFaceLifting_SmallfaceIntensity = 5; //小脸
    public static final int OF_ParamFilterFaceLifting_BigEyeIntensity = 8; //大眼
    public static final int OF_ParamFilterFaceLifting_NoseIntensity = 12; // 瘦鼻
    public static final int OF_ParamFilterFaceLifting_MouthIntensity = 15; //嘴巴
    public static final int OF_ParamFilterFaceLifting_ChinLiftingIntensity = 21; //下巴
    public static final int OF_ParamFilterFaceLifting_SquashedFaceIntensity = 18; //窄脸
    public static final int OF_ParamFilterFaceLifting_ForeheadLiftingIntensity = 24; //额头
    public static final int OF_ParamFilterFaceLifting_LongNoseIntensity = 27; //长鼻
    public static final int OF_ParamFilterFaceLifting_WideForeheadLiftingIntensity = 30;//广额

    /**
     * Particle parameter indexes 0 to 10 are consecutive. Per the comments, translation lies in
     * [-640, 640], rotation in [0, 360], scale in [0, 10] and each colour channel in [0, 1], so
     * full opacity is ColorA = 1.
     */
    public static final int OF_ParamFilterParticle_TranslateX = 0;              //区间[-640, 640]
    public static final int OF_ParamFilterParticle_TranslateY = 1;              //区间[-640, 640]
    public static final int OF_ParamFilterParticle_TranslateZ = 2;              //区间[-640, 640]
    public static final int OF_ParamFilterParticle_RotateX = 3;                 //区间[0, 360]
    public static final int OF_ParamFilterParticle_RotateY = 4;                 //区间[0, 360]
    public static final int OF_ParamFilterParticle_RotateZ = 5;                 //区间[0, 360]
    public static final int OF_ParamFilterParticle_Scale = 6;                   //区间[0, 10]
    public static final int OF_ParamFilterParticle_ColorR = 7;                  //区间[0, 1]
    public static final int OF_ParamFilterParticle_ColorG = 8;                  //区间[0, 1]
    public static final int OF_ParamFilterParticle_ColorB = 9;                  //区间[0, 1]
    public static final int OF_ParamFilterParticle_ColorA = 10;                 //区间[0, 1]

    /**
     * The K parameter indexes run from 0 to 6 with no gaps.
     */
    public static final int KParamBeautyIntensity = 0;
    public static final int KParamWhiteness = 1;
    public static final int KParamGaussSize = 2;
    public static final int KParamRaduis = 3;
    public static final int KParamStep = 4;
    public static final int KParamEps = 5;
    public static final int KParamStrength = 6;

    /**
     * Gesture codes form two groups: 0 to 5 in a row, then 21, 22, 31, 32 and 33. Gesture_TYPE_MAX
     * is 6, one past the first group, so a check such as type < Gesture_TYPE_MAX accepts only 0 to
     * 5 and rejects every palm code.
     */
    public static final int Gesture_Unknow = 0;
    public static final int Gesture_V = 1;
    public static final int Gesture_ThumbUp = 2;
    public static final int Gesture_OneHandHeart = 3;
    public static final int Gesture_Lift = 4;
    public static final int Gesture_TwoHandHeart = 5;
    public static final int Gesture_Palm = 21; //单手手掌
    public static final int Gesture_ZuoYi = 22; //作揖
    public static final int Gesture_PalmOpen = 32; //五指张开
    public static final int Gesture_PalmClose = 31; //握拳
    public static final int Gesture_PalmTogether = 33;  //双手合十
    public static final int Gesture_TYPE_MAX = 6;

    /**
     * These strings name filter types as text, matching the String filterType argument of
     * createFilter and the String returned by getFilterType.
     */
    public static final String KFilterCopy = "CopyFilter";
    public static final String KFilterLookUpTable = "LookUpTableFilter";
    public static final String KFilterFaceLiftingOpt = "FaceLiftingOptFilter"; // 新美型
    public static final String KFilterMTFaceLiftingOpt = "MTFaceLiftingOptFilter"; // 美型
    public static final String KFilterFaceLifting = "FaceLiftingFilter"; // 美型
    public static final String KFilterBeauty5 = "BeautyFilter5"; // 美肤5
    public static final String KFilterBeauty6 = "BeautyFilter6"; // 美肤6 = blended basicbeauty + Lookup
    public static final String KFilterBasicThinFace = "BasicThinFaceFilter";
    public static final String KFilter3DAR = "Ar3dfilter";

    /**
     * Result codes run from 0 to 13, with 0 as success and every other value a distinct failure.
     * setMessageCallbackListener returns 1, the value of OF_Result_Failed, when its tag is already
     * registered.
     */
    public static final int OF_Result_Success = 0;             // 操作成功
    public static final int OF_Result_Failed = 1;              // 操作失败
    public static final int OF_Result_NotInit = 2;             // 未初始化
    public static final int OF_Result_InvalidInput = 3;        // 无效输入参数
    public static final int OF_Result_InvalidFrameHandler = 4; // 无效FrameHandler
    public static final int OF_Result_InvalidFilter = 5;       // 无效的Filter
    public static final int OF_Result_InvalidEffect = 6;       // 无效的特效
    public static final int OF_Result_AnimationStoped = 7;     // 动画已经停止
    public static final int OF_Result_OpenEffectFileError = 8; // 读取效果文件错误
    public static final int OF_Result_InvalidEffectVersion = 9;// 无效的效果数据版本
    public static final int OF_Result_InvalidFilterType = 10;   // 无效的Filter类型
    public static final int OF_Result_InvalidSceneType = 11;  // 无效的Scene类型
    public static final int OF_Result_ParseDataError = 12;    // 解析数据失败
    public static final int OF_Result_ResNotExist = 13;       // 资源文件不存在

    /**
     * Handles are ints, and 0 is the value reserved for an invalid one.
     */
    public static final int OF_INVALID_HANDLE = 0;

    // BasketBallGame
    private static BasketBallGameListener mBasketBallGameListener = null;

    /**
     * Holds only one listener: a second call replaces the first without notice, and passing null
     * empties the slot.
     */
    public static void setBasketBallGameListener(BasketBallGameListener listener) {
        mBasketBallGameListener = listener;
    }

    /**
     * The argument is never compared with the stored listener; the slot is emptied whatever it
     * holds.
     */
    public static void freeBasketBallGameListener(BasketBallGameListener listener) {
        mBasketBallGameListener = null;
    }

    /**
     * Passes the event type and data through unchanged. With no listener set, the event is dropped
     * silently.
     */
    public static void basketBallGameCallbackFunc(int eventType, BasketballGameEventData data) {
        if (mBasketBallGameListener != null) {
            mBasketBallGameListener.basketBallGameCallbackFunc(eventType, data);
        }
    }

    // FoodGame
    private static FoodGameListener mFoodGameListener = null;
    /**
     * Follows the same single-slot rule as the basketball listener: the last call wins.
     */
    public static void setFoodGameListener(FoodGameListener listener) {
        mFoodGameListener = listener;
    }

    /**
     * Ignores its argument and clears the slot outright.
     */
    public static void freeFoodGameListener(FoodGameListener listener) {
        mFoodGameListener = null;
    }

    /**
     * Drops the event when no food-game listener is set.
     */
    public static void foodGameCallbackFunc(int eventType, FoodGameEventData data) {
        if (mFoodGameListener != null) {
            mFoodGameListener.foodGameCallbackFunc(eventType, data);
        }
    }

    // FaceGame
    private static FaceGameListener mFaceGameListener = null;
    /**
     * The face-game slot holds one listener, and the last call wins.
     */
    public static void setFaceGameListener(FaceGameListener listener) {
        mFaceGameListener = listener;
    }

    /**
     * Unlike the basketball and food variants, this takes no argument; it clears the slot.
     */
    public static void freeFaceGameListener() {
        mFaceGameListener = null;
    }

    /**
     * Calls onEvent on the stored listener, or does nothing when the slot is empty.
     */
    public static void faceGameCallbackFunc(int eventType, FaceGameEventData data) {
        if (mFaceGameListener != null) {
            mFaceGameListener.onEvent(eventType, data);
        }
    }

    // WolfFaceGame
    private static WolfFaceGameListener mWolfFaceGameListener = null;
    /**
     * The wolf-face slot also holds one listener, and the last call wins.
     */
    public static void setWolfFaceGameListener(WolfFaceGameListener listener) {
        mWolfFaceGameListener = listener;
    }

    /**
     * Clears the slot and takes no argument.
     */
    public static void freeWolfFaceGameListener() {
        mWolfFaceGameListener = null;
    }

    /**
     * Drops the event when no wolf-face listener is set.
     */
    public static void wolfFaceGameCallbackFunc(int eventType, WolfFaceGameEventData data) {
        if (mWolfFaceGameListener != null) {
            mWolfFaceGameListener.onEvent(eventType, data);
        }
    }

    //message callback
    public interface MessageCallbackListener {
        /**
         * The returned string is what onReceiveMessage hands back. Null is also returned when no
         * listener matches, so a null can mean either case.
         */
        String onReceiveMessage(int contextHandle, String message);
    }

    // gameEventCallback
    public interface GameEventCallbackJsonListener {
        /**
         * When called from onGameEventCallbackJson, the first argument holds the game handle, not
         * an event type.
         */
        void onEvent(int eventType, String json);
    }
    /**
     * Stores one JSON listener per game handle. Handles are autoboxed to Integer keys, so equal
     * int values find the same entry.
     */
    private static HashMap<Integer, GameEventCallbackJsonListener> mGameEventCallbackJsonListeners = new HashMap<Integer, GameEventCallbackJsonListener>();
    /**
     * put replaces any listener already stored for this handle.
     */
    public static void setGameEventCallbackJsonListener(int gameHandle, GameEventCallbackJsonListener listener) {
        mGameEventCallbackJsonListeners.put(gameHandle, listener);
    }

    /**
     * Removing an unknown handle leaves the map unchanged.
     */
    public static void freeGameEventCallbackJsonListener(int gameHandle) {
        if (mGameEventCallbackJsonListeners.containsKey(gameHandle))
            mGameEventCallbackJsonListeners.remove(gameHandle);
    }

    /**
     * Looks up by handle and passes that same handle as the listener's first argument, with the
     * JSON text untouched. With no entry, the event is dropped.
     */
    public static void onGameEventCallbackJson(int gameHandle, String json) {
        if (mGameEventCallbackJsonListeners.containsKey(gameHandle)) {
            mGameEventCallbackJsonListeners.get(gameHandle).onEvent(gameHandle, json);
        }
    }

    // PoseMatchGame
    private static PoseMatchGameListener mPoseMatchGameListener = null;
    /**
     * Single slot: the last call wins.
     */
    public static void setPoseMatchGameListener(PoseMatchGameListener listener) {
        mPoseMatchGameListener = listener;
    }
    /**
     * Ignores the argument and clears the slot.
     */
    public static void freePoseMatchGameListener(PoseMatchGameListener listener) {
        mPoseMatchGameListener = null;
    }
    /**
     * Dropped when no pose-match listener is set.
     */
    public static void poseMatchGameCallbackFunc(int eventType, ElbeDex.PoseMatchGameEventData data) {
        if (mPoseMatchGameListener != null) {
            mPoseMatchGameListener.poseMatchGameCallbackFunc(eventType, data);
        }
    }

    /**
     * Keyed by message tag, not by context handle, so two contexts that use the same tag share one
     * entry.
     */
    private static HashMap<Integer, MessageCallbackListener> mMessageCallbackListeners = new HashMap<Integer, MessageCallbackListener>();

    /**
     * Only the first listener for a tag is registered. For a new tag it calls the private native
     * overload with the context and tag, stores the listener even if that call reports failure,
     * and returns the native int. For a tag already present it skips the native call, keeps the
     * old listener and returns 1. For example, registering tag 5 twice returns the native result
     * and then 1, with the first listener still in place.
     */
    public static int setMessageCallbackListener(int contextHandle, int messageTag, MessageCallbackListener listener) {
        int ret = 1;
        int tag;
        if (!mMessageCallbackListeners.containsKey(messageTag)) {
            tag = setMessageCallbackListener(contextHandle, messageTag);
            ret = tag;
            mMessageCallbackListeners.put(messageTag, listener);
        }

        return ret;
    }

    /**
     * contextHandle is not used. Only the Java map entry for the tag is removed and no native
     * method is called, so a later registration of the same tag calls the native setter again.
     */
    public static void freeMessageCallbackListener(int contextHandle, int messageTag) {
        if (mMessageCallbackListeners.containsKey(messageTag))
            mMessageCallbackListeners.remove(messageTag);
    }

    /**
     * The contextTag argument is looked up in the map keyed by message tag, so the value passed
     * must equal the tag used at registration. Returns the listener's reply, or null when no
     * listener matches.
     */
    private static String onReceiveMessage(int contextTag, String message) {
        if (mMessageCallbackListeners.containsKey(contextTag)) {
            return mMessageCallbackListeners.get(contextTag).onReceiveMessage(contextTag, message);
        }

        return null;
    }

    /**
     * Keys are "context:camera" strings built by getArCameraCallbackKey, so the same camera handle
     * can hold separate handlers under different contexts.
     */
    private static HashMap<String, ArCameraCallbackJsonHandler> mArCameraCallbackJsonHandlers = new HashMap<String, ArCameraCallbackJsonHandler>();

    /**
     * The returned string becomes the return value of onArCameraCallbackJson.
     */
    public interface ArCameraCallbackJsonHandler {
        String onArCameraCallback(int contextHandle, int arCameraHandle, String message);
    }

    /**
     * The colon keeps pairs apart: (1, 23) gives "1:23" and (12, 3) gives "12:3", where plain
     * concatenation would give "123" for both. Context 3 and camera 7 give "3:7".
     */
    private static String getArCameraCallbackKey(int contextHandle, int arCameraHandle) {
        return contextHandle + ":" + arCameraHandle;
    }

    /**
     * Returns the handler's reply for this context and camera. Returns null when createArCamera
     * got no callback or destroyArCamera has already run for the pair.
     */
    public static String onArCameraCallbackJson(int contextHandle, int arCameraHandle, String message) {
        String key = getArCameraCallbackKey(contextHandle, arCameraHandle);
        if (mArCameraCallbackJsonHandlers.containsKey(key)) {
            return mArCameraCallbackJsonHandlers.get(key).onArCameraCallback(contextHandle, arCameraHandle, message);
        }
        return null;
    }
    /**
     * The native create runs first because its returned handle is part of the key. A null callback
     * registers nothing, and the handle is returned either way. If a later camera in the same
     * context gets the same handle, its handler replaces the earlier one.
     */
    public static int createArCamera(int contextHandle, int type, ArCameraCallbackJsonHandler callback) {
        int arCameraHandle = createArCameraJni(contextHandle, type);
        if (callback != null) {
            String key = getArCameraCallbackKey(contextHandle, arCameraHandle);
            mArCameraCallbackJsonHandlers.put(key, callback);
        }
        return arCameraHandle;
    }

    /**
     * Removes the handler before the native destroy, so a callback for this key arriving after
     * that point returns null. The native result is returned as is.
     */
    public static int destroyArCamera(int contextHandle, int arCameraHandle) {
        String key = getArCameraCallbackKey(contextHandle, arCameraHandle);
        if (mArCameraCallbackJsonHandlers.containsKey(key)) {
            mArCameraCallbackJsonHandlers.remove(key);
        }
        return destroyArCameraJni(contextHandle, arCameraHandle);
    }
    static {
        // If the library cannot be loaded, the error is printed and class loading still completes.
        // The failure then appears later as an UnsatisfiedLinkError from the first native method
        // called.
        try {
            System.loadLibrary("orangefilterjni");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * logCallbackFunc forwards to the first method, and logCallbackFunc2 forwards to the second,
     * which also receives the level as an int.
     */
    public interface OF_LogListener {

        void logCallBackFunc(String log);

        void logCallBackFunc2(String log, int level);
    }

    /**
     * type tells the subclasses apart and is set by each constructor: 1 basketball, 2 food, 3
     * face, 4 wolf face and 5 pose match. The input-event classes reuse 3, 4 and 5, so type alone
     * cannot distinguish, for example, FaceGameData from FaceGameEventDataIn.
     */
    public static abstract class GameData {

        public int type;
    }


    /**
     * BasketBallGame
     **/
    public static class BasketballGameData extends GameData {

        public int gameMode = 0;
        public int topScore = 0;

        /**
         * Sets the tag to 1; gameMode and topScore start at 0.
         */
        public BasketballGameData() {
            type = 1;
        }
    }

    /**
     * Holds the results of one basketball event; every count starts at 0.
     */
    public static class BasketballGameEventData {

        public int finalScore = 0;
        public int totalCombo = 0;
        public int ballNo = 0;
    }

    public static interface BasketBallGameListener {

        void basketBallGameCallbackFunc(int eventType, BasketballGameEventData data);
    }

    /**
     * FoodGame
     **/
    public static class FoodGameData extends GameData {
        public int gameMode = 4; // 1: 语音数钱  2：防疫五件套 3：语音唱歌 4:脸部捕捉 + 语音唱歌
        public int topScore = 0;
        public int faceIndex = -1; // -1:Auto by gameMode
        public int speedMode = 0; // 0: Auto by gameMode 1: Easy 2: Mid 3: Hard
        /**
         * isLowDevice and isShowLogo are ints rather than booleans, starting at 0 and 1.
         */
        public int isLowDevice = 0;
        public int isShowLogo = 1;

        /**
         * Tag 2 marks food-game data.
         */
        public FoodGameData() {
            type = 2;
        }
    }

    /**
     * Per-event counts, which are zero until filled.
     */
    public static class FoodGameEventData {

        public int perfectCnt = 0;
        public int goodCnt = 0;
        public int finalScore = 0;
    }

    public static interface FoodGameListener {

        void foodGameCallbackFunc(int eventType, FoodGameEventData data);
    }

    /**
     * FaceGame
     **/
    public static class FaceGameData extends GameData {
        /*
    1：眨眼   2：左闭右张口   3：边摇头边闭眼   4：张嘴眯眼
    5：闭左眼后接摇头   6：闭眼张嘴摇头   7：闭右眼   8：转头张嘴   9：中国新年NPC
       */
        public int gameMode;
        /**
         * gameMode above has no initializer, so it starts at 0, which is outside the modes 1 to 9
         * listed; set it before use. The int fields below also start at 0.
         */
        public int initTime = 0;
        public int initScore = 0;
        public int topScore = 0;
        public int isLowDevice = 0;
        public int isHideReady = 0;

        /**
         * Tag 3 is shared with FaceGameEventDataIn.
         */
        public FaceGameData() {
            type = 3;
        }
    }

    /**
     * matchFaces stays null until assigned, so check it before looping over it.
     */
    public static class FaceGameEventData {
        public FaceGameMatchFace[] matchFaces;
    }

    /**
     * Describes one matched face: its id, its match time, its type and its score.
     */
    public static class FaceGameMatchFace {
        public String faceId;
        public float faceMatchTime;
        public int faceType;
        public int faceScore;
    }

    /**
     * Describes one face to feed in. By default it sits at position 0.5 with speed 170, a
     * multiplier of 1 and matching enabled.
     */
    public static class FaceGameEventDataIn extends GameData {
        public String faceId = "";
        public int faceType = 0;
        public int faceScore = 0;
        public float position = 0.5f;
        public float moveSpeed = 170f;
        public int multipleCount = 1;
        public boolean matchEnable = true;
        public int showTime = 0;
        public int showScore = 0;
        public FaceGameEventDataIn() {
            type = 3;
        }
    }

    /**
     * Receives face-game events from faceGameCallbackFunc.
     */
    public static  interface FaceGameListener {
        void onEvent(int eventType, FaceGameEventData data);
    }

    /**
     * wolfFaceGame
     **/
    public static class WolfFaceGameData extends GameData {
        /*
  1: 光头强，2：小二，3: 主角光环，
  4：猫和老鼠，5：爱上红孩子，6：绿巨人
  10：合照祝福，11：动态圣诞树，12：南瓜头
   */

        public int contentWidth = 750;
        /**
         * The default content size is 750 by 1125, a 2:3 ratio (750 / 1125 ≈ 0.667). gameMode is
         * left at 0, which is outside the listed modes.
         */
        public int contentHeight = 1125;
        public int gameMode;
        public int initTime = 0;
        public int initScore = 0;
        public int topScore = 0;
        public int isLowDevice = 0;
        public int isHideReady = 0;
        public int isShowDebugFace = 0; //1: showDebugFace 0: none

        /**
         * Tag 4 is shared with WolfFaceGameEventDataIn.
         */
        public WolfFaceGameData() {
            type = 4;
        }
    }

    /**
     * matchFaces is null until assigned.
     */
    public static class WolfFaceGameEventData {
        public WolfFaceGameMatchFace[] matchFaces;
    }

    /**
     * Same shape as FaceGameMatchFace, plus itemType.
     */
    public static class WolfFaceGameMatchFace {
        public String faceId;
        public float faceMatchTime;
        public int faceType;
        public int itemType;
        public int faceScore;
    }

    /**
     * Extends the face-game input fields with faceStyle, itemType, isCleanUp and showDoubleEnable.
     * Every boolean starts false except matchEnable.
     */
    public static class WolfFaceGameEventDataIn extends GameData {
        public String faceId = "";
        public int faceType = 0;
        public int faceStyle = 0;
        public int faceScore = 0;
        public int itemType = 0; /// 1: skip 2: add 3: double 4:summon boss
        public float position = 0.5f;
        public boolean isCleanUp =false;
        public float moveSpeed = 170f;
        public int multipleCount = 1;
        public boolean matchEnable = true;
        public boolean showDoubleEnable = false;
        public int showTime = 0;
        public int showScore = 0;
        /**
         * Tag 4 again, so type alone does not separate this from WolfFaceGameData.
         */
        public WolfFaceGameEventDataIn() {
            type = 4;
        }
    }

    /**
     * Receives wolf-face events from wolfFaceGameCallbackFunc.
     */
    public static  interface WolfFaceGameListener {
        void onEvent(int eventType, WolfFaceGameEventData data);
    }

    /**
     * PoseMatchGame
     **/
    public static class PoseMatchGameData extends GameData {
        /**
         * Carries only the type tag 5 and no other fields.
         */
        public PoseMatchGameData() {
            type = 5;
        }
    }

    /**
     * Unlike the other event data classes, this one extends GameData, with tag 5. Its three
     * strings start as "" rather than null, and id and poseSimilarRatio start at 0.
     */
    public static class PoseMatchGameEventData extends GameData {
        public int id;
        public float poseSimilarRatio;
        public String poseData;
        public String paramStr1;
        public String paramStr2;

        public PoseMatchGameEventData() {
            type = 5;
            poseData = "";
            paramStr1 = "";
            paramStr2 = "";
        }
    }

    /**
     * Receives pose-match events from poseMatchGameCallbackFunc.
     */
    public static interface PoseMatchGameListener {
        void poseMatchGameCallbackFunc(int eventType, PoseMatchGameEventData data);
    }

    /**
     * FilterExtData
     **/

    public static abstract class FilterExtData {
    }

    /**
     * Holds text for setFilterExtData and getFilterExtData, which take the FilterExtData base
     * type. text is null until set.
     */
    public static class TrackTextFilterExtData extends FilterExtData {

        public String text;
    }

    public static class TrackPlaneAnimFilterExtData extends FilterExtData {

        public int timeInterval;
        public String[] musicFiles;
        public int[] framePartition;

        /**
         * Both arrays are sized 3 here. musicFiles entries stay null and framePartition entries
         * stay 0 until filled, and writing index 3 or above throws ArrayIndexOutOfBoundsException.
         */
        public TrackPlaneAnimFilterExtData() {
            framePartition = new int[3];
            musicFiles = new String[3];
        }
    }

    /**
     * effect info
     **/
    public static class OF_EffectInfo {

        /**
         * The lists have fixed room for 256 filter ids and 30 scene ids, while filterCount and
         * sceneCount are separate ints. Readers should loop up to the count and never past the
         * array length.
         */
        public int filterCount;
        public int[] filterList = new int[256];

        public int sceneCount = 0;
        public int[] sceneList = new int[30];

        public int duration;
        public String audioName;
        public float fadeoutStart;
        public boolean isFadeout;

        public int version;
        public String resPath;
        public int paramfCount = 0;
    }

    /**
     * profiler info
     **/
    public static class OF_ProfilerInfo {

        public float graphicsMemory;   // 显存消耗(M)
        public float internalMemory;   // 应用内存消耗(M)
    }

    /**
     * 特效管理回调参数 for FaceGame、PutObject
     **/
    public static class OF_EffectTrackData {

        public float x;   // x坐标
        public float y;   // y坐标
        public int timestamp;   // 事件触发时间戳(ms)
    }

    /**
     * arr starts null. This wrapper is the argument type of setEffectTrackData.
     */
    public static class OF_EffectTrackDataArr {

        public OF_EffectTrackData[] arr;
    }

    /**
     * 参数接口定义
     **/
    public static interface OF_Param {

        //返回OF_ParamType_*
        int getType();
        /**
         * Every implementation returns its public name field, which stays null unless set.
         */
        String getName();
    }

    /**
     * Every numeric field starts at 0, so a fresh instance has minVal equal to maxVal. getType
     * always returns OF_ParamType_Float.
     */
    public static class OF_Paramf implements OF_Param {

        public String name;
        public float val;
        public float defVal;
        public float minVal;
        public float maxVal;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OF_ParamType_Float;
        }
    }

    /**
     * The int counterpart of OF_Paramf, with the same zero defaults.
     */
    public static class OF_Parami implements OF_Param {

        public String name;
        public int val;
        public int defVal;
        public int minVal;
        public int maxVal;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OF_ParamType_Int;
        }
    }

    /**
     * Both flags start false.
     */
    public static class OF_ParamBool implements OF_Param {

        public String name;

        public boolean val;
        public boolean defVal;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OF_ParamType_Bool;
        }
    }

    /**
     * enumList is null until assigned, and val and defVal start at 0.
     */
    public static class OF_ParamEnum implements OF_Param {

        public String name;
        public int val;
        public int defVal;
        public String[] enumList;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OF_ParamType_Enum;
        }
    }

    /**
     * Both arrays hold four channels in RGBA order and start as zeros, which is black with alpha
     * 0.
     */
    public static class OF_ParamColor implements OF_Param {

        public String name;
        public float[] val = new float[4];    // RGBA
        public float[] defVal = new float[4]; // RGBA

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OF_ParamType_Color;
        }
    }

    /**
     * resType and resName are separate from name. resType starts at 0, which is not one of the
     * OF_ResType_* bits.
     */
    public static class OF_ParamRes implements OF_Param {

        public String name;
        public int resType;
        public String resName;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OF_ParamType_Res;
        }
    }

    /**
     * val and defVal start null.
     */
    public static class OF_ParamString implements OF_Param {

        public String name;
        public String val;
        public String defVal;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OF_ParamType_String;
        }
    }

    /**
     * 视频帧的图像数据
     **/
    public static class OF_FrameData {

        /**
         * A new frame already has cameraMat (16 floats, a 4 by 4 matrix) and pickPoint (x and y)
         * allocated. Every other array and object field is null, and every boolean is false, until
         * filled.
         */
        public int format = OF_PixelFormat_RGB32;   // 图像数据格式
        public byte[] imageData;          // 图像数据
        public int width;                 // 图像宽度
        public int height;                // 图像高度
        public int widthStep;             // 图像line step
        public int curNode;               // 当前node发生碰撞的特效URUID

        public float[] cameraMat = new float[16];      // 相机矩阵
        public OF_FaceFrameData[] faceFrameDataArr;    // ** 视频帧 脸数据帧集合
        public OF_BodyFrameData[] bodyFrameDataArr;    // ** 视频帧 人体数据帧集合
        public OF_GestureFrameData[] gestureFrameDataArr; // ** 视频帧数据 手势帧集合
        public OF_AudioFrameData  audioFrameData;         // ** 当前AudioFrame数据
        public OF_SegmentFrameData segmentFrameData;      // ** 视频帧 背景分割数据帧
        public boolean isUseOFFace;                       // 使用OF的人脸检测数据

        public float[] pickPoint = new float[2];          // * 点击屏幕的坐标

        public boolean trackOn;                           // * 控制滑动开关
        public boolean pickOn;                            // * 控制点击开关
        public boolean pickResult;                        // * 点击结果

        public int rotateType;                            // * 图像旋转角度（OF_ROTATE_TYPE_ROTATE_0, OF_ROTATE_TYPE_ROTATE_90,...）
        public OF_ArCameraData arCameraData;              // ** ArCameraData 数据帧
    }

    /**
     * transform holds 16 floats, a 4 by 4 matrix, and eulerAngles holds three angles. state starts
     * at 0, OF_ArCameraDataState_Invalid.
     */
    public static class OF_ArCameraData { // 姿态帧数据（包括地理位置、映射矩阵等）
        public int state;
        public float[] transform = new float[16];
        public float[] eulerAngles = new float[3];
    }

    /**
     * * * * * * * * * * * * 人脸帧数据 * * * * * * * * * * * *
     **/
    public static class OF_FaceFrameData {

        /**
         * facePoints is null until set, and the boolean action flags start false.
         */
        public float[] facePoints;        // 脸部信息点坐标

        public float openMouthIntensity;  // 张嘴程度【0-1】
        public boolean isEyeBlink;        // 眨眼
        public boolean isMouthOpen;       // 是否为张嘴状态
        public boolean isHeadPitch;       // 抬头低头
        public boolean isHeadYaw;         // 左右摇头
        public boolean isBrowJump;        // 眉毛上下抬动

        public float score;
    }

    /**
     * * * * * * * * * * * * 身体帧数据 * * * * * * * * * * * *
     **/
    public static class OF_BodyFrameData {

        /**
         * All four arrays are null until set.
         */
        public float[] bodyPoints;              // 身体关键点
        public float[] bodyPointsScore;         // 身体关键点score

        public float[] contourPoints;           // 身体Part点坐标
        public float[] contourPointsScore;      // 身体Part点Score
    }

    /**
     * * * * * * * * * * * * 手势帧数据 * * * * * * * * * * * *
     **/
    public static class OF_GestureFrameData {

        /**
         * The box is normalized, so it scales with the image size: on a 1280-pixel-wide frame, x =
         * 0.5 and width = 0.25 give a left edge at 640 pixels and a width of 320 pixels.
         */
        public int type;                // 手势类型 Gesture_*

        public float x;                 // 归一化坐标 【0, 1】
        public float y;                 // 归一化坐标 【0, 1】
        public float width;             // 归一化【0, 1】
        public float height;            // 归一化【0, 1】
    }

    /**
     * * * * * * * * * * * * AudioFrame帧数据 * * * * * * * * * * * *
     **/
    public static class OF_AudioFrameData {

        public byte[] waveformData;         // 波形数据 RGBA
        public byte[] frequencyData;        // 频率数据 RGBA

        public float loudness;              // 响度
        public float loudnessSmooth;        // 平滑处理后的响度值
        public float beat;                  // 节拍强度值
        public float microphoneVolume;      // 实时麦克音量
    }

    /**
     * * * * * * * * * * * * 分割帧数据 * * * * * * * * * * * *
     **/
    public static class OF_SegmentFrameData {

        /**
         * Each texture field is null until set.
         */
        public OF_Texture bodyTexture;          // 人体分割数据
        public OF_Texture hairTexture;          // 头发分割数据
        public OF_Texture clothesTexture;       // 衣服分割数据
    }

    /**
     * * * * * * * * * * * * 变换、坐标*  * * * * * * * * * * *
     **/
    public static class OF_Transform {

        /**
         * The defaults are the identity: no translation, no rotation and scale 1.
         */
        public float translateX;
        public float translateY;
        public float rotation;
        public float scale = 1;
    }

    public static class OF_Rect {

        /**
         * A new rectangle sits at 0, 0 and is 128 by 128.
         */
        public float left;
        public float top;
        public float width = 128;
        public float height = 128;
    }

    public static class OF_Texture {

        /**
         * All five fields are plain ints starting at 0.
         */
        public int target;
        public int textureID;
        public int format;
        public int width;
        public int height;
    }

    public static native int nv12DownSample(byte[] dstData, byte[] originData, int dstW, int dstH, int originW, int originH);

    /**
     * createContextExt takes its settings as one config string; createContext takes none. Both
     * return an int.
     */
    public static native int createContext();
    public static native int createContextExt(String config);
    public static native int destroyContext(int contextHandle);

    public static native int initFaceDanceGame();
    public static native int unInitFaceDanceGame();

    /**
     * Takes the same texture arguments as applyFilter and applyEffect: input texture and size,
     * output texture and size, then rotateType and format.
     */
    public static native int applyGameRGBA(int contextHandle, int gameHandle, int inTexture, int inTextureWidth, int intTextureHeight, int outTexture, int outTextureWidth, int outTextureHeight, int rotateType, int format, OF_FrameData frame);

    //clear effect cache
    public static native int clearCachedResource(int contextHandle);
    /**
     * Set config
     */
    public static native int setConfigBool(int contextHandle, int configType, boolean value);
    public static native int setConfigInt(int contextHandle, int configType, int value);
    public static native int setConfigFloat(int contextHandle, int configType, float value);

    public static native int getProfilerInfo(int contextHandle, int nodeHandle, OF_ProfilerInfo info);
    public static native int getEffectInfo(int contextHandle, int effectHandle, OF_EffectInfo info);

    //arcam for game/avatar
    private static native int createArCameraJni(int contextHandle, int cameraType);
    /**
     * image is typed as Object, so no type check happens on the Java side.
     */
    public static native int applyArCamera(int contextHandle, int arCameraHandle, Object image, OF_ArCameraData data);

    //设置自定义消息处理回调
    private static native int setMessageCallbackListener(int contextHandle, int messageId);
    public static native String sendMessage(int contextHandle, int messageId, String message);

    //select video format.
    public static native int getRequiredFrameData(int contextHandle, int[] dataType);

    //log
    private static void setLogListener(OF_LogListener listener) {
        mLogListener = listener;
    }
    /**
     * The log-level constants are distinct bits, so a combination such as Error | Warn is 0x4 |
     * 0x2 = 0x6.
     */
    public static native int setLogLevel(int logLevel);
    public static native int getLogLevel();

    /**
     * Drops the message when no listener is stored.
     */
    private static void logCallbackFunc(String str) {
        if (mLogListener != null) {
            mLogListener.logCallBackFunc(str);
        }
    }

    /**
     * Same as logCallbackFunc, but passes the level through unchanged.
     */
    private static void logCallbackFunc2(String str, int level) {
        if (mLogListener != null) {
            mLogListener.logCallBackFunc2(str, level);
        }
    }

    /**
     * Declared after the methods that use it, which Java allows for static fields.
     */
    private static OF_LogListener mLogListener = null;

    /**
     * Both native setters take the listener as an argument directly.
     */
    public static native int setLogCallback(OF_LogListener listener);
    public static native int setLogCallback2(OF_LogListener listener);

    /**
     * set head rotate data before reconstructAvatar
     */
    public static native int setCheckHeadPoseEstimateResult(int contextHandle, boolean useOriginResults);
    //destoryArCamera
    private static native int destroyArCameraJni(int contextHandle, int arCameraHandle);

    /**
     * sendGameEvent and setGameData take the GameData base type, so any subclass can be passed,
     * each carrying its own type tag from 1 to 5.
     */
    public static native int sendGameEvent(int contextHandle, int gameHandle, int eventID, GameData gameData);
    public static native int sendGameEventJson(int contextHandle, int gameHandle, String json);

    public static native int createGameFromFile(int contextHandle, String gameType, String filePath);

    public static native int pauseGame(int contextHandle, int gameHandle);
    public static native int resumeGame(int contextHandle, int gameHandle);
    public static native int startGame(int contextHandle, int gameHandle);
    public static native int stopGame(int contextHandle, int gameHandle);
    public static native int setGameData(int contextHandle, int gameHandle, GameData gameData);

    public static native int destroyGame(int contextHandle, int gameHandle);

    /**
     * Extract Assets
     *
     * @param assetsManager assets manager
     * @param path          assets path
     * @param destPath      target path
     */
    public static native int extractAssetsDir(
            AssetManager assetsManager,
            String path,
            String destPath);

    /**
     * filterType takes a string such as those in the K filter constants, for example "CopyFilter".
     */
    public static native int createFilter(int contextHandle, String filterType);
    public static native int destroyFilter(int contextHandle, int filterHandle);
    public static native String getFilterType(int contextHandle, int filterHandle);
    public static native String getFilterSubType(int contextHandle, int filterHandle);
    public static native boolean isAllowSameInputOutput(int contextHandle, int filterHandle);

    public static native int getRequiredInputCount(int contextHandle, int filterHandle);
    public static native int getRequiredOutputCount(int contextHandle, int filterHandle);

    /**
     * Texture ids and sizes are plain ints; rotateType takes an OF_ROTATE_TYPE_* index and format
     * takes an int pixel format.
     */
    public static native int applyFilter(int contextHandle, int filterHandle, int inTexture, int inTextureWidth, int intTextureHeight, int outTexture, int outTextureWidth, int outTextureHeight, int rotateType, int format, OF_FrameData frame);

    /**
     * Set Param
     */
    public static native int setFilterParamData(int contextHandle, int filterHandle, String key, OF_Param param);
    /**
     * Unlike most setters here, this returns a float rather than an int.
     */
    public static native float setFilterParamf(int contextHandle, int filterHandle, int paramType, float val);

    /**
     * Get Param
     */
    public static native OF_Param getFilterParamData(int contextHandle, int filterHandle, String key);
    public static native int getFilterParamfData(int contextHandle, int filterHandle, int paramType, OF_Paramf outParam);
    public static native int getFilterParamCount(int contextHandle, int filterHandle);
    public static native float getFilterParamf(int contextHandle, int filterHandle, int paramType);
    public static native float getFilterDefaultParamf(int contextHandle, int filterHandle, int paramType);


    public static native int setFilterExtData(int contextHandle, int filterHandle, FilterExtData filterExtData);
    public static native int getFilterExtData(int contextHandle, int filterHandle, FilterExtData filterExtData);
    //set lut data path
    public static native int setLookupTable(int contextHandle, int filterHandle, String path);
    /**------------------------------------Effect-------------------------------*/
    public static native int createEffectFromFile(int contextHandle, String type, String filePath);
    public static native int createEffectFromData(int contextHandle, String type, String data);
    public static native int isSupportEffect(int contextHandle, String type);

    public static native int createEffectFromPackage(int contextHandle, String type, String filePath, String entryName);
    public static native int createEffectFromPackageMemory(int contextHandle, String type, int packageLength, String packagePath, String entryName);
    public static native int updateEffectFromFile(int contextHandle, int effectHandle, String filePath, String version);
    public static native int updateEffectFromData(int contextHandle, int effectHandle, String data, String version);

    public static native int destroyEffect(int contextHandle, int effectHandle);

    public static native int applyEffect(int contextHandle, int effectHandle, int inTexture, int inTextureWidth, int intTextureHeight, int outTexture, int outTextureWidth, int outTextureHeight, int rotateType, int format, OF_FrameData frame);
    /**
     * Adds blendMode, alpha and isDynamicMode in front of the usual applyEffect texture arguments.
     */
    public static native int applyDoubleEffect(int contextHandle, int effectHandle, int blendMode, float alpha, boolean isDynamicMode, int inTexture, int inTextureWidth, int intTextureHeight, int outTexture, int outTextureWidth, int outTextureHeight, int rotateType, int format, OF_FrameData frame);

    public static native int playEffectAnimation(int contextHandle, int effectHandle);
    public static native int pauseEffectAnimation(int contextHandle, int effectHandle);
    public static native int restartEffectAnimation(int contextHandle, int effectHandle);

    /**
     * The position is an int number of milliseconds, so the largest reachable time is
     * Integer.MAX_VALUE ms, about 24.8 days.
     */
    public static native int seekEffectAnimation(int contextHandle, int effectHandle, int millisecond);

    /**
     * set track data
     */
    public static native int setEffectTrackData(int contextHandle, int effectHandle, OF_EffectTrackDataArr effectTrackDataArr);
    // float 类型参数
    public static native int setEffectParam(int contextHandle, int effectHandle, int paramType, float val);
    public static native float getEffectParam(int contextHandle, int effectHandle, int paramType);

    /**
     * set mirror mode
     */
    public static native int setEffectMirrorMode(int contextHandle, int effectHandle, int mirrorMode);

    /**
     * prepare Data
     */
    public static native int prepareFrameData(int contextHandle, int effectHandle, int format, OF_FrameData frameData);
    /**
     * int textures[] is the C-style spelling of int[].
     */
    public static native int updateFrameData(int contextHandle, int textures[], int rotation, int is3D, OF_FrameData frameData);

    /**
     * apply multiple Textures
     */
    public static native int applyFrame(int contextHandle, int effectHandle, OF_Texture inTextures[], OF_Texture outTextures[]);
    /**
     * Takes a from-effect and a to-effect, a blend mode and a float transit time. The batch form
     * takes arrays of effect handles and an int[] out.
     */
    public static native int applyFrameTransit(int contextHandle, int fromEffectId, int toEffectId, int blendMode, float transitTime, OF_Texture fromInTextures[], OF_Texture toInTextures[]);
    public static native int applyFrameBatchTransit(int contextHandle, int[] fromEffect, int[] toEffect, int blendMode, float transitTime, OF_Texture[] fromInTextures, OF_Texture[] toInTextures, int[] out);
    /** avatar*/
    public static native int createAvatar(int contextHandle, String avatarRes, int avatarMode);
    public static native int destroyAvatar(int contextHandle, int avatarHandle);
    public static native int applyAvatar(int contextHandle, int avatarHandle, OF_FrameData data);
    public static native int reconstructAvatar(int contextHandle, int avatarHandle, OF_FrameData data, String avatarRes);

    public static native int set3dArData(int contextHandle, int avatarHandle, int key, String target, String value);
    public static native int setAvatarConfigBool(int contextHandle, int avatarHandle, int key, boolean value);
    /**
     * Like applyFilter, but adds the avatar handle before the filter handle and has no format
     * argument.
     */
    public static native int apply3dArFilter(int contextHandle, int avatarHandle, int filterHandle, int inTexture, int inTextureWidth, int intTextureHeight, int outTexture, int outTextureWidth, int outTextureHeight, int rotateType, OF_FrameData frameData);
}
