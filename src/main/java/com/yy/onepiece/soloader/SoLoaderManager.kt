/*
 * Manages native so libraries through a single lazily created instance. injectPrivateLibPath
 * registers three so configs, injects the private library path through SoFileLoadManager, records
 * whether that worked, and then downloads each config in the background. loadExtraSos uses those
 * registered configs to decide which already-loaded so files to keep. It depends on the
 * registration step, so call it after injectPrivateLibPath. is64Bit works out the process bitness
 * once and caches the answer.
 */
package com.yy.onepiece.soloader

import android.os.Build
import android.os.Process

import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppMetaDataUtil
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.Utils
import com.yy.onepiece.soloader.library.SoFileLoadManager
import com.yy.onepiece.soloader.so.BaseSoConfig
import com.yy.onepiece.soloader.so.FfmpegSoConfig
import com.yy.onepiece.soloader.so.TensorflowLiteSoConfig
import com.yy.onepiece.soloader.so.VenusSoConfig

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class SoLoaderManager {

    /**
     * Only injectPrivateLibPath sets this. It stays false until SoFileLoadManager reports a
     * successful injection.
     */
    var privateLibInjected = false
        private set

    companion object {
        private var holder: SoLoaderManager? = null

        /**
         * Creates the instance on first access and returns that same object afterwards.
         */
        val instance: SoLoaderManager
            get() {
                if (holder == null) {
                    setInstance(SoLoaderManager())
                }
                return holder!!
            }

        private fun setInstance(manager: SoLoaderManager) {
            this.holder = manager
        }
    }

    private val tag = "SoLoaderInfoManager"

    // Below M, a 64-bit process is assumed only when the app's ABI metadata and the device's primary ABI are both arm64-v8a
    private val abi64Lazy = lazy {
        // Stays false when the SDK is below Lollipop, so those devices are treated as 32-bit.
        var is64 = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            is64 = Process.is64Bit()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val conf = BasicConfig.getInstance()
            val ABI = AppMetaDataUtil.getCpuAbiInfo(conf.appContext)
            if (ABI.contains("arm64-v8a") && "arm64-v8a" == Build.SUPPORTED_ABIS.first()) {
                is64 = true
            }
        }

        LogHelper.logVerbose(tag, "current abi is 64 : $is64")

        is64
    }

    fun is64Bit(): Boolean {
        // The first call runs the detection, and later calls reuse the cached value.
        return abi64Lazy.value
    }

    /**
     * Filled by registerSoConfigs. Each call to injectPrivateLibPath appends the three configs
     * again.
     */
    private val soConfigs = arrayListOf<BaseSoConfig>()

    fun injectPrivateLibPath() {
        // Registration comes first so that downloadSoConfigs and loadExtraSos see the configs.
        registerSoConfigs()

        privateLibInjected = SoFileLoadManager.injectPrivateLibPath(Utils.getContext())

        LogHelper.logVerbose(tag, "injectPrivateLibPath $privateLibInjected")

        downloadSoConfigs()
    }

    private fun registerSoConfigs() {
        soConfigs.add(FfmpegSoConfig.getInstance())
        soConfigs.add(TensorflowLiteSoConfig.getInstance())
        soConfigs.add(VenusSoConfig.getInstance())
    }

    private fun downloadSoConfigs() {
        // blockingGet waits for each download on the IO thread, so configs download one at a time
        // in registration order. An exception from any of them ends the loop and reaches the error
        // callback.
        Single.create<Boolean> {
            for (item in soConfigs) {
                item.tryDownloadSoConfig().blockingGet()
            }
            it.onSuccess(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    LogHelper.logVerbose(tag, "download finish")
                }, { LogHelper.logError(tag, it) })
    }

    // Deletes loaded so files that are neither registered configs nor in extraSos, then injects extraSos
    fun loadExtraSos(extraSos: ArrayList<String>?) {
        val needLoadSoFiles = arrayListOf<String>()

        soConfigs.forEach {
            // Example: a config with soName "Foo" keeps the file named libfoo.so.
            needLoadSoFiles.add("lib${it.getSoConfigIndo().soName.toLowerCase()}.so")
        }

        // Only non-blank paths to existing files add their file name to the keep list.
        extraSos?.forEach {
            if (!it.isBlank()) {
                val item = File(it)
                if (item.exists()) {
                    if (!item.name.isNullOrBlank()) {
                        needLoadSoFiles.add(item.name.toLowerCase())
                    }
                }
            }
        }

        LogHelper.logVerbose(tag, "loadExtraSos need load so $needLoadSoFiles")

        val loadedFiles = SoFileLoadManager.getLoadedSoFiles(Utils.getContext())

        // Names are compared in lower case, so a loaded libFoo.so matches the expected libfoo.so.
        loadedFiles.forEach {
            val lowerCaseName = it.name.toLowerCase()
            if (!needLoadSoFiles.contains(lowerCaseName)) {
                CommonFileUtils.deleteFile(it).run {
                    LogHelper.logVerbose(tag, "find not regist so ${it.name}, delete ${this}")
                }
            }
        }

        // Every extraSos entry is passed to loadSoFile, after the deletions above.
        extraSos?.forEach {
            SoFileLoadManager.loadSoFile(Utils.getContext(), it).apply {
                LogHelper.logVerbose(tag, "inject $it result $this")
            }
        }
    }
}
