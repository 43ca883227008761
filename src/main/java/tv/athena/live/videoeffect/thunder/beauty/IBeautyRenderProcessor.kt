/*
 * Declares the settings a beauty render processor accepts: effect, lookup-table and sticker paths;
 * beauty, thin-face and filter levels; face-lift maps keyed by Int; a list of ElbeDex render
 * delegates; and a status listener.
 */
package tv.athena.live.videoeffect.thunder.beauty

interface IBeautyRenderProcessor {
    fun setWitnessEffect(effectPath: String)

    fun setBeauty5Effect(effectPath: String)

    fun setLookupTable(path: String)

    fun setStickerDirPath(path: String)

    fun setBeautyParam(witnessParam: Float, beauty5Param: Float)

    /**
     * 瘦脸
     */
    fun setThinFaceParam(level: Float)

    /**
     * 滤镜
     */
    fun setLookupTableParam(level: Float)

    fun setFaceLiftValue(faceLiftValue: Map<Int, Float>)

    fun setFaceLiftValueOpt(faceLiftValueOpt: Map<Int, Float>)

    /**
     * @param delegateList list of IElbeDexRenderDelegate
     */
    fun setElbeDexRenderDelegateList(delegateList: ArrayList<IElbeDexRenderDelegate>)

    fun setListener(listener: IPreProcessListener?)
}
