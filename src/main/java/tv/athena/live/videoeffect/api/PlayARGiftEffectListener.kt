package tv.athena.live.videoeffect.api

interface PlayARGiftEffectListener {
    /**
     * Called when an AR gift effect finishes; effectPath may be null.
     */
    fun onComplete(effectPath: String?)
}
