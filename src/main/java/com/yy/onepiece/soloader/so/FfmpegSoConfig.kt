/*
 * Singleton config for the ffmpegcmd native library that picks the download source and expected
 * md5 by device ABI width and delegates every BaseSoConfig operation to BaseSoConfigDefaults. Its
 * lazily built soConfigInfo is the one object whose isDownload and isInjected flags the shared
 * code updates.
 */
package com.yy.onepiece.soloader.so

import com.yy.onepiece.soloader.SoLoaderManager
import com.yy.onepiece.soloader.so.BaseSoConfig.BaseSoConfigDefaults
import com.yy.onepiece.soloader.bean.OutlaySoConfigInfo
import io.reactivex.Single

class FfmpegSoConfig private constructor() : BaseSoConfig {

    /**
     * This is built on first access, so is64Bit is consulted once; later calls share this instance
     * and its flags.
     */
    val soConfigInfo by lazy {
        OutlaySoConfigInfo("ffmpegcmd", soInfo = if (SoLoaderManager.instance.is64Bit()) {
            OutlaySoConfigInfo.SoInfo("https://files.example/MzIxMzk4YjktYzMyYi00YTkxLWJmZTgtNjVkZmFhMDUyMTYz.so", "d0f1f4be12b41431e31ea08d4e9f2b5c")
        } else {
            OutlaySoConfigInfo.SoInfo("https://files.example/NGFhNWRmOWItMDQ3MC00ZjQ5LThkNWYtNjBiZjQ5ZjhhZGY1.so", "3a639fa895c955e2ab1a6515aaca2ec9")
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

    companion object {
        private var instance: FfmpegSoConfig? = null

        val configInfo get() = getInstance()

        /**
         * The first call creates the instance and later calls return it; configInfo is an alias
         * for this.
         */
        fun getInstance(): FfmpegSoConfig {
            if (null == instance) {
                instance = FfmpegSoConfig()
            }

            return instance!!
        }
    }
}
