/*
 * Keeps a downloaded text model current and decides whether it may be used. One lazily created
 * instance listens for config updates and crashes. Each update reads the "ai" switch and parses
 * AiConfig; if the server version is newer than the stored one and no download is running, it
 * fetches the model and unzips it into the ai_model directory. A bit flag in ModelPrefs records
 * whether loading is enabled and whether a crash followed, and isAvailable combines that flag with
 * the config switches.
 */
package com.cynelix.core.ai

import android.annotation.SuppressLint
import android.content.Context
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.crash.CrashSdk
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.sdk.crashreport.ActivityHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.tensorflow.lite.support.common.FileUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ModelManager : MobBaseConfig.UpdateListener, CrashSdk.OnCrashListener {

    companion object {
        private val lazyInstance = lazy { ModelManager() }

        /**
         * Assets are memory-mapped through the TensorFlow Lite helper; plain files are read into a
         * direct buffer sized to the file and set to native byte order.
         */
        @Throws(IOException::class)
        fun loadModelBuffer(context: Context, modelPath: String, asset: Boolean = false): ByteBuffer {
            return if (asset) {
                FileUtil.loadMappedFile(context, modelPath)
            } else {
                FileInputStream(modelPath).use { inputStream ->
                    val fileChannel = inputStream.channel
                    val buffer = ByteBuffer.allocateDirect(fileChannel.size().toInt())
                    buffer.order(ByteOrder.nativeOrder())
                    fileChannel.read(buffer)
                    buffer
                }
            }
        }

        @Throws(IOException::class)
        fun loadLabels(context: Context, labelPath: String, asset: Boolean = false): List<String> {
            return if (asset) {
                FileUtil.loadLabels(context, labelPath)
            } else {
                val inputStream = FileInputStream(labelPath)
                FileUtil.loadLabels(inputStream)
            }
        }

        fun getInstance() = lazyInstance.value
    }

    private var enabled = false
    private var downloading = false
    private var safeCache: Boolean? = null
    private val config = AiConfig()
    private val modelDir =
        BasicConfig.getInstance().appContext.filesDir.toString() + File.separator + "ai_model"

    init {
        CrashSdk.getInstance().addCrashListener(this)
        val configManager = MobBaseConfig.getInstance()
        configManager.addUpdateListener(this)
        onUpdate(configManager.createRequest(), configManager.extend, false)
    }

    /**
     * Any exception while reading the switch or parsing the config leaves the manager disabled and
     * skips the download check.
     */
    override fun onUpdate(configs: Map<String, String>, extend: Map<String, String>, isCache: Boolean) {
        try {
            enabled = JSONObject(configs["ai"]).optInt("switch") == 1
            if (!enabled) {
                return
            }
            config.parse(configs, extend, isCache)
        } catch (e: Exception) {
            enabled = false
            LogHelper.logError("AICore", "parse config error", e)
            return
        }

        LogHelper.logVerbose("AICore", "model config update")

        // The downloading flag stops a second download from starting while one is in flight; it is
        // cleared on both success and error.
        if (!downloading && isServerVersionNewer(config.version)) {
            downloadModel(config)
        }
    }

    /**
     * Resetting the stored version to -1 makes any non-negative server version look newer, which
     * forces a fresh download if the switch is on.
     */
    fun refresh() {
        ModelPrefs.getInstance().setTextModelVersion(-1)
        onUpdate(MobBaseConfig.getInstance().createRequest(), MobBaseConfig.getInstance().extend, false)
    }

    @SuppressLint("CheckResult")
    private fun downloadModel(aiConfig: AiConfig) {
        downloading = true
        LogHelper.logVerbose("AICore", "download model start")
        HttpManager.getInstance()
            .download(aiConfig.model, modelDir.toString()+ File.separator + "model.zip")
            .subscribeOn(Schedulers.io())
            .map {
                LogHelper.logVerbose("AICore", "unzip model start")
                CommonFileUtils.unzip(it, modelDir, "")
                File(it).delete()
                LogHelper.logVerbose("AICore", "unzip model end")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ModelPrefs.getInstance().setTextModelVersion(aiConfig.version)
                downloading = false
                LogHelper.logVerbose("AICore", "download and unzip success")
            }, { e ->
                LogHelper.logError("AICore", "download or unzip error", e)
                downloading = false
            })
    }

    private fun isServerVersionNewer(serverVersion: Int): Boolean {
        val localVersion = ModelPrefs.getInstance().getTextModelVersion()
        LogHelper.logDebug("AICore", "server version %s local version %s", serverVersion, localVersion)
        return serverVersion > localVersion
    }

    fun getTfliteModelPath(): String {
        return modelDir + File.separator + "text_model" + File.separator + "converted_model.tflite"
    }

    fun getLabelsPath(): String {
        return modelDir + File.separator + "text_model" + File.separator + "labels.txt"
    }

    fun getVocabPath(): String {
        return modelDir + File.separator + "text_model" + File.separator + "vocab.txt"
    }

    /**
     * The model is usable only when the ai switch, the parsed config switch and the crash check
     * all pass.
     */
    fun isAvailable(): Boolean {
        return enabled && config.enabled && isSafe
    }

    fun getThreshold(): Float {
        return config.threshold
    }

    /**
     * With filtering off every id passes; otherwise only ids in the configured channel list pass.
     */
    fun isAllowedId(id: Long): Boolean {
        if (!config.filter) {
            return true
        }
        return config.channelList.contains(id)
    }


    /**
     * Sets or clears only bit 0, the enabled bit, and keeps the other bits; for a stored flag of
     * 6, enabling gives 7 and disabling gives 6.
     */
    fun setEnabledFlag(enabled: Boolean) {
        var flag = ModelPrefs.getInstance().getLoadModelFlag()
        if (enabled) {
            flag = flag or (1 shl 0)
        } else {
            flag = flag and (1 shl 0).inv()
        }
        ModelPrefs.getInstance().setLoadModelFlag(flag)
    }

    /**
     * Crashes are recorded only while bit 0 is set. A native crash adds bit 1, and a last-two
     * activity history that includes WatchLiveActivity adds bit 2, so flag 1 with a native crash
     * becomes 3.
     */
    override fun onCrash(event: CrashSdk.CrashEvent) {
        var flag =  ModelPrefs.getInstance().getLoadModelFlag()
        if ((flag and (1 shl 0)) == 0) {
            return
        }
        if (event.nativeCrash) {
            flag = flag or (1 shl 1)
        }
        // Failures while reading or splitting the history are ignored, so the flag is still saved.
        try {
            val history = ActivityHistory.getHistory()
            val activity = history.split("|").takeLast(2)
            if (activity.any { it.contains("WatchLiveActivity") }) {
                flag = flag or (1 shl 2)
            }
        } catch (e: Exception) {
        }
        ModelPrefs.getInstance().setLoadModelFlag(flag)
        LogHelper.logError("AICore", "crash value $flag", null)
    }

    private val isSafe: Boolean
        get() {
            // Computed once per instance, so a crash flag written during this process only takes
            // effect in a later process.
            if (safeCache == null) {
                val flag = ModelPrefs.getInstance().getLoadModelFlag()
                safeCache = (flag and (1 shl 1)) == 0 && (flag and (1 shl 2)) == 0
            }
            return safeCache!!
        }
}
