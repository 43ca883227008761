package tv.athena.livemedia.api.capture

import tv.athena.livemedia.api.capture.camera.ICamera
import tv.athena.livemedia.api.capture.microphone.IMicrophone

/**
 * 流采集模块接口
 */
interface IStreamCapture {

    /**
     * 麦克风采集接口
     */
    val microphone: IMicrophone

    /**
     * 摄像头采集接口
     */
    val camera: ICamera

}
