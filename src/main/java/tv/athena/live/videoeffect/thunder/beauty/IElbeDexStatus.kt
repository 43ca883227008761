/*
 * Callbacks reporting that ElbeDex setup finished or was torn down.
 */
package tv.athena.live.videoeffect.thunder.beauty

interface IElbeDexStatus {
    /**
     * 初始化完成
     */
    fun finishInit()

    /**
     * 销毁
     */
    fun destroy()
}
