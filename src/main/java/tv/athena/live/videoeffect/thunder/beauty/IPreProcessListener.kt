/*
 * Receives pre-processing status codes and animation results by tag and index.
 */
package tv.athena.live.videoeffect.thunder.beauty

interface IPreProcessListener {
    fun onPreProcessStatus(status: Int)

    fun animationCallbackBlock(tag: String, index: Int, result: Int)

    companion object
}
