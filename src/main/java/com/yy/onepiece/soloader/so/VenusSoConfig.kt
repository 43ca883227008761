/*
 * Singleton config for the venusjni native library that chooses the download URL and md5 based on
 * whether the device is 64-bit. It routes download, validation, loading and readiness through
 * BaseSoConfigDefaults. The shared helpers keep their progress in soConfigInfo, which
 * getSoConfigIndo always returns.
 */
package com.yy.onepiece.soloader.so

import com.yy.onepiece.soloader.SoLoaderManager
import com.yy.onepiece.soloader.so.BaseSoConfig.BaseSoConfigDefaults
import com.yy.onepiece.soloader.bean.OutlaySoConfigInfo
import io.reactivex.Single

class VenusSoConfig private constructor(): BaseSoConfig {

    /**
     * This is evaluated on first use only; the same object then carries isDownload and isInjected
     * across calls.
     */
    val soConfigInfo by lazy {
        OutlaySoConfigInfo("venusjni", soInfo = if (SoLoaderManager.instance.is64Bit()) {
            OutlaySoConfigInfo.SoInfo("https://files.example/bGlidmVudXNqbmkxNjQwNjYwNTkzNzEw.so", "4d3ceeb0a7397a14831653d63bb8db38")
        } else {
            OutlaySoConfigInfo.SoInfo("https://files.example/bGlidmVudXNqbmkxNjQwNjYwMzE1MzAw.so", "ac3eecd917a7b316f380f490eb70ae38")
        })
    }

    // region implements BaseSoConfig interface 

    override fun tryDownloadSoConfig(): Single<Boolean> {
        return BaseSoConfigDefaults.downloadSoFile(this)
    }

    override fun loadSoFile() {
        BaseSoConfigDefaults.loadSo(this)
    }

    override fun getSoConfigIndo() = soConfigInfo

    override val isReady get() = BaseSoConfigDefaults.isSoReady(this)

    override fun checkFileExist(info: OutlaySoConfigInfo): Boolean {
        return BaseSoConfigDefaults.isSoFileValid(this, info)
    }

    // endregion 

    // region companion

    companion object {
        private var instance: VenusSoConfig? = null

        val configInfo get() = getInstance()

        /**
         * The first call constructs the instance and later calls reuse it; configInfo calls
         * through here.
         */
        fun getInstance(): VenusSoConfig {
            if (null == instance) {
                instance = VenusSoConfig()
            }

            return instance!!
        }
    }
    // endregion

}
