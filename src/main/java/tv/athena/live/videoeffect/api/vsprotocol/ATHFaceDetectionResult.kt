package tv.athena.live.videoeffect.api.vsprotocol

/**
 * Holds the two enums reported to face-frame observers: how many faces were seen, and which key
 * facial action was detected.
 */
class ATHFaceDetectionResult {

    /**
     * 检测到的人脸类型
     */
    enum class FaceType {
        /**
         * 无人脸被检测出
         */
        NONE,

        /**
         * 有一个人脸被检测出
         */
        SINGLE,

        /**
         * 有多个人脸被检测出
         */
        MULTI
    }

    /**
     * 人脸检测的结果
     */
    enum class FaceDetection {
        /**
         * 未检测出关键性动作
         */
        NONE,

        /**
         * 检测出 眨左眼 动作
         */
        BLINK_LEFT_EYE,

        /**
         * 检测出 眨右眼 动作
         */
        BLINK_RIGHT_EYE,

        /**
         * 检测出 张嘴 动作
         */
        OPEN_MOUTH,

        /**
         * 检测出 摇头 动作
         */
        SHAKE_HEAD,

        /**
         * 检测出 点头 动作
         */
        NOD_HEAD
    }
}
