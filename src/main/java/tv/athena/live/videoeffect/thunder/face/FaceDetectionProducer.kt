/*
 * Declares a source that returns the current face point data.
 */
package tv.athena.live.videoeffect.thunder.face

interface FaceDetectionProducer {

    fun getFacePointInfo() : FacePointInfo
}
