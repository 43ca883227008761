/*
 * Keeps one set of beauty settings and the video effect service that applies them to the live
 * preview. The settings are loaded from preferences when the object is first used and are written
 * back on release. togglePreview is the entry point. It creates the service only when none exists,
 * using the model array delivered by FaceDetectionManager.init. When turning the preview on, it
 * has BeautyResourceManager confirm that the filter tables are present before calling
 * applyBeautyParams. release tears down both subscriptions and the service, so the next
 * togglePreview builds a new engine.
 */
package com.yy.onepiece.stream.anchor.video.beauty

import com.zalsaza.common.GlobalConfig
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.json.JsonParser
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.anchor.video.beauty.face.FaceDetectionManager
import com.yy.onepiece.stream.anchor.video.beauty.bean.OnepieceBeautyParam
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import tv.athena.live.base.log.IAthLog
import tv.athena.live.impl.logging.KlogAthLogger
import tv.athena.live.videoeffect.VideoEffectServiceImpl
import tv.athena.live.videoeffect.api.IVideoEffectService
import tv.athena.live.videoeffect.api.PerformanceLevel
import tv.athena.live.videoeffect.api.render.BeautyRender
import tv.athena.live.videoeffect.api.render.EffectConfig
import tv.athena.live.videoeffect.api.render.EffectRender

object BeautyEffectManager {
    private var TAG = "MobileLiveBeautyCore"

    var videoService: IVideoEffectService? = null
        private set

    var initDisposable: Disposable? = null
    private var previewDisposable: Disposable? = null

    var beautyParam = OnepieceBeautyParam()
        private set

    init {
        val str = CommonPreferences.getInstance().getString("OnepieceBeautyParam", null)
        // If nothing was saved, or parsing returns null, the default-constructed
        // OnepieceBeautyParam is kept. release writes the same preference key.
        beautyParam = (if (str == null) null else JsonParser.fromJson(str, OnepieceBeautyParam::class.java)) ?: beautyParam
    }

    fun initModels(it: Array<String>){
        LogHelper.logVerbose(TAG, "init with models $it")
        GlobalConfig.getInstance().setModels(it)
    }

    fun createEngine(it: Array<String>){
        val logger: IAthLog = KlogAthLogger()
        // The model array becomes part of the EffectConfig, and the service is bound to the media
        // engine's thunderEngine.
        videoService = VideoEffectServiceImpl(logger
                , BasicConfig.getInstance().appContext, null
                , EffectConfig(true, null, null, null, it, PerformanceLevel.Level_1, false)
                , MediaAdapter.instance.mediaEngine.thunderEngine )
        videoService!!.enableDynamicBeauty(true)
    }

    fun togglePreview(on: Boolean) {
        // Disposing the earlier chain first means that with rapid toggles only the latest on/off
        // value reaches updatePreviewing.
        previewDisposable?.dispose()
        previewDisposable =
                Single.create(SingleOnSubscribe<IVideoEffectService> { emitter ->
                    videoService?.let { beautyService ->
                        emitter.onSuccess(beautyService)
                    } ?: kotlin.run {
                        // With no service yet, the Single completes only once
                        // FaceDetectionManager.init invokes this callback with an array, which
                        // createEngine uses as models.
                        FaceDetectionManager.init {
                            createEngine(it)
                            emitter.onSuccess(videoService!!)
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { _ ->
                    if(on) {
                        // Each enable cancels any table check still running, so only the latest
                        // enable leads to applyBeautyParams.
                        initDisposable?.dispose()
                        initDisposable = BeautyResourceManager.checkFilterColorTable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ _ ->
                                    applyBeautyParams()
                                }, { e ->
                                    LogHelper.logVerbose(TAG, "colour table check failed $e")
                                })
                    } else {
                        initDisposable?.dispose()
                    }
                    // The previewing state is set right away, without waiting for the asynchronous
                    // table check, so the params may be applied after the preview is already on.
                    videoService?.updatePreviewing(on)
                }
    }

    fun applyBeautyParams() {
        val beautyPath = beautyParam.filterPath
        // Levels are kept on a 0–100 scale and divided by 100f; for example, a level of 60 becomes
        // 0.6f.
        val whiteFace = beautyParam.beautyLevel / 100f
        val smoothFace = beautyParam.beautyLevel/ 100f
        val thinFace = beautyParam.thinFaceLevel / 100f
        val bigEye = beautyParam.beautyLevel / 100f
        val adjust = BeautyRender(whiteFace, smoothFace, bigEye, thinFace)
        var newEffectConfig = EffectRender(beautyRender = adjust, filterRender = beautyPath)
        // A blank filterPath sends a default-constructed EffectRender in place of the one built
        // from the params.
        if (!newEffectConfig.filterRender.isBlank()) {
            videoService?.consumeEffect(newEffectConfig)
        } else {
            videoService?.consumeEffect(EffectRender())
        }
    }

    fun release(){
        // The subscriptions are disposed before destroy, so pending callbacks do not run against
        // the destroyed service. Clearing videoService makes togglePreview rebuild the engine.
        initDisposable?.dispose()
        previewDisposable?.dispose()
        videoService?.destroy()
        videoService = null
        CommonPreferences.getInstance().putString("OnepieceBeautyParam", JsonParser.toJson(beautyParam))
    }

    fun getFilterIndex(): Int {
        // Gives -1 when filterPath matches none of the effectTables paths, for example when it is
        // blank.
        return BeautyResourceManager.effectTables.indexOf(beautyParam.filterPath)
    }
}
