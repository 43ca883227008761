/*
 * Completion callback for an AR gift effect; the path may be null.
 */
package tv.athena.live.videoeffect.api.vsprotocol

interface IATHPlayARGiftEffectListener {
    fun onComplete(effectPath: String?)
}
