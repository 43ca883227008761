/*
 * Singleton config for the tensorflowlite_jni native library that selects a 64-bit or 32-bit
 * source with its md5 and forwards each BaseSoConfig call to BaseSoConfigDefaults. The lazily
 * created info object holds the download and injection flags those helpers set, and isReady reads
 * them back.
 */
package com.yy.onepiece.soloader.so

import com.yy.onepiece.soloader.SoLoaderManager
import com.yy.onepiece.soloader.so.BaseSoConfig.BaseSoConfigDefaults
import com.yy.onepiece.soloader.bean.OutlaySoConfigInfo
import io.reactivex.Single

class TensorflowLiteSoConfig private constructor() : BaseSoConfig {

    /**
     * This is created once on first read, so the ABI choice stays fixed for the life of this
     * instance.
     */
    val PRIVATE_SO_INDO_TENSORFLOW_LITE by lazy {
        OutlaySoConfigInfo("tensorflowlite_jni", soInfo = if (SoLoaderManager.instance.is64Bit()) {
            OutlaySoConfigInfo.SoInfo("https://files.example/NTU0MDc1N2QtMGJhZS00NWM4LTg4NzMtYzdlNWFkOGE0ZDdl.so", "2229842ec8da0edb102d4320f60e9c3f")
        } else {
            OutlaySoConfigInfo.SoInfo("https://files.example/MDZjZDk5NjUtNzYxYy00ZjRiLTk4NjEtNDc2YThhMjlhOWVl.so", "ee4277c0b274f0d924427beb0c9bc246")
        })
    }


    override fun tryDownloadSoConfig(): Single<Boolean> {
        return BaseSoConfigDefaults.downloadSoFile(this)
    }

    override fun loadSoFile() {
        BaseSoConfigDefaults.loadSo(this)
    }

    override fun getSoConfigIndo(): OutlaySoConfigInfo {
        return PRIVATE_SO_INDO_TENSORFLOW_LITE
    }

    override val isReady: Boolean get() {
        return BaseSoConfigDefaults.isSoReady(this)
    }

    override fun checkFileExist(info: OutlaySoConfigInfo): Boolean {
        return BaseSoConfigDefaults.isSoFileValid(this, info)
    }

    // region companion

    companion object {
        private var instance: TensorflowLiteSoConfig? = null

        /**
         * Lazily creates the sole instance; unlike the other configs, this one has no configInfo
         * shortcut.
         */
        fun getInstance(): TensorflowLiteSoConfig {
            if (null == instance) {
                instance = TensorflowLiteSoConfig()
            }

            return instance!!
        }
    }
    // endregion

}
