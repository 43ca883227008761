/*
 * Describes one externally hosted native library and holds the shared logic its implementations
 * delegate to. tryDownloadSoConfig reuses a local copy whose md5 matches or downloads a new one,
 * stores the result in isDownload and then calls loadSoFile, which stores the loader's result in
 * isInjected. isReady requires both flags plus the manager's privateLibInjected, and all these
 * flags live on the object getSoConfigIndo returns.
 */
package com.yy.onepiece.soloader.so

import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.Md5Utils
import com.yy.onepiece.soloader.SoLoaderManager
import com.yy.onepiece.soloader.bean.OutlaySoConfigInfo
import com.yy.onepiece.soloader.library.SoFileLoadManager
import io.reactivex.Single
import java.io.File

interface BaseSoConfig {

    fun tryDownloadSoConfig(): Single<Boolean>

    fun loadSoFile()

    fun getSoConfigIndo(): OutlaySoConfigInfo

    val isReady: Boolean

    fun checkFileExist(info: OutlaySoConfigInfo): Boolean

    object BaseSoConfigDefaults {

        // A local file only counts when its md5 matches the expected one; otherwise it is deleted
        fun isSoFileValid(self: BaseSoConfig, info: OutlaySoConfigInfo): Boolean {
            // A missing or blank expected md5 also fails the check and deletes the file; the
            // digest comparison ignores case.
            val file = File(info.localFilePath)
            if (CommonFileUtils.exists(file)) {
                val soInfoMd5 = info.soInfo?.md5

                var fileVerify = false
                if (!soInfoMd5.isNullOrBlank()) {
                    val md5 = Md5Utils.digestFile(file)
                    if (md5.equals(info.soInfo?.md5, true)) {
                        fileVerify = true
                    }
                }

                if (!fileVerify) {
                    CommonFileUtils.delete(file)
                    fileVerify = false
                }
                return fileVerify
            } else {
                return false
            }
        }

        fun downloadSoFile(self: BaseSoConfig): Single<Boolean> {
            val soConfigInfo = self.getSoConfigIndo()
            LogHelper.logVerbose(LogTag.getTag(), "download ${soConfigInfo.soName}")
            // A valid local copy skips the network and loads at once, emitting true.
            if (self.checkFileExist(soConfigInfo)) {
                LogHelper.logVerbose(LogTag.getTag(), "download ${soConfigInfo.soName} is exist")
                soConfigInfo.isDownload = true
                self.loadSoFile()
                return Single.just(true)
            } else {
                // soInfo must be non-null here. singleOrError fails unless the stream yields
                // exactly one item. The file is checked again afterwards, so a corrupt download is
                // deleted and yields false, but loadSoFile runs either way.
                return HttpManager.getInstance().download(soConfigInfo.soInfo!!.url, soConfigInfo.localFilePath)
                        .singleOrError()
                        .map { i ->
                            soConfigInfo.isDownload = self.checkFileExist(soConfigInfo)
                            LogHelper.logVerbose(LogTag.getTag(), "download ${soConfigInfo.soName} end ${soConfigInfo.isDownload}")
                            self.loadSoFile()
                            soConfigInfo.isDownload
                        }
            }
        }

        fun loadSo(self: BaseSoConfig) {
            LogHelper.logVerbose(LogTag.getTag(), "loadSoFile ${self.getSoConfigIndo().soName}")
            self.getSoConfigIndo().let {
                // This runs without checking isDownload, so isInjected holds the loader's answer
                // whatever state the file is in.
                it.isInjected = SoFileLoadManager.loadSoFile(AppUtils.getContext(), self.getSoConfigIndo().localFilePath)
            }
            LogHelper.logVerbose(LogTag.getTag(), "loadSoFile ${self.getSoConfigIndo().soName} isInjected: ${self.getSoConfigIndo().isInjected}")
        }

        fun isSoReady(self: BaseSoConfig): Boolean {
            val soConfigInfo = self.getSoConfigIndo()
            LogHelper.logVerbose(LogTag.getTag(), "isReady: ${SoLoaderManager.instance.privateLibInjected} ${soConfigInfo.isDownload} ${soConfigInfo.isInjected}")
            // Any one false flag makes this false; for example, a loaded file still reports false
            // before privateLibInjected is set.
            return SoLoaderManager.instance.privateLibInjected
                    && soConfigInfo.isDownload
                    && soConfigInfo.isInjected
        }
    }
}
