/*
 * Exposes the Thunder camera and microphone through IStreamCapture, creating each one lazily on
 * first access and then reusing that same instance for every later read.
 */
package tv.athena.livemedia.thunder.capture

import tv.athena.livemedia.api.capture.IStreamCapture
import tv.athena.livemedia.api.capture.camera.ICamera
import tv.athena.livemedia.api.capture.microphone.IMicrophone
import tv.athena.livemedia.thunder.capture.camera.ThunderCamera
import tv.athena.livemedia.thunder.capture.microphone.ThunderMicrophone

class ThunderStreamCapture : IStreamCapture {

    override val camera: ICamera by lazy { ThunderCamera() }

    override val microphone: IMicrophone by lazy { ThunderMicrophone() }

}
