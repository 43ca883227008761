/*
 * Keeps the bank location JSON in a cache file that is checked against a configured md5, and
 * downloads it when the file is missing or its md5 differs. getBankLocationInfo returns text from
 * the shared companion field first, then from the cache file. Otherwise it starts
 * tryDownLoadConfig in the background and returns right away with the in-memory value, which is
 * often empty, so callers must ask again later.
 */
package com.cynelix.core.config.bean

import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.BasicConfig
import com.yy.common.util.Md5Utils
import com.yy.common.util.launchIn

import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.coroutines.Dispatchers

/**
 * @Description 绑定银行卡配置
 */
@ProguardKeepClass
class BindBankInfo {

    private val TAG = "BindBankInfo"

    var bankLocationFile: String? = "" // 银行卡配置json下载url

    var bankLocationMd5: String? = "" // 银行卡配置json md5

    var bankInfo: ArrayList<BankInputInfo>? = null // 银行卡输入限制信息

    var downLoading: Boolean = false // 文件下载中

    companion object {
        var bankLocationInfo: String = ""

        var FILE_LOCAL_NAME: String = "bank_location.json"
    }

    /**
     * 尝试下载配置
     */
    fun tryDownLoadConfig() {
        // Without both a url and an md5, the shared text is cleared and nothing is downloaded.
        if (bankLocationFile.isNullOrEmpty() || bankLocationMd5.isNullOrEmpty()) {
            bankLocationInfo = ""
            return
        }

        launchIn(Dispatchers.IO) {

            val cacheFile = File(BasicConfig.getInstance().cacheDir, FILE_LOCAL_NAME)
            if (cacheFile.exists()) {
                // The download is skipped only when the cached file's md5 equals bankLocationMd5,
                // ignoring case.
                val localMd5 = Md5Utils.digestFile(cacheFile)
                if (localMd5.equals(bankLocationMd5!!, true)) {
                    // md5一致，不需要下载
                    return@launchIn
                }
            }

            // Removes the mismatched file before the download writes a new one to the same path.
            if (cacheFile.exists()) {
                cacheFile.delete()
            }

            bankLocationInfo = ""
            downLoading = true

            HttpManager.getInstance().download(bankLocationFile, cacheFile.absolutePath)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(Consumer<String> { }, Consumer<Throwable> { e ->
                    downLoading = false
                    LogHelper.logError(TAG, "tryDownLoadConfig", e)
                })
        }

    }

    /**
     * 获取bank_location.json中的数据
     */
    fun getBankLocationInfo(): String {

        // A non-blank in-memory copy is returned without reading the file or checking the md5.
        if (bankLocationInfo.isNotBlank()) {
            return bankLocationInfo
        }

        // 读取bank_location.json文件内容
        val cacheFile = File(BasicConfig.getInstance().cacheDir, FILE_LOCAL_NAME)
        if (cacheFile.exists()) {
            val localMd5 = Md5Utils.digestFile(cacheFile)
            // The file is read only when its md5 matches; on a mismatch, a new download is started
            // instead.
            if (localMd5.equals(bankLocationMd5!!, true)) {
                LogHelper.logVerbose(TAG, "load file")
                bankLocationInfo = try {
                    String(cacheFile.readBytes(), Charsets.UTF_8)
                } catch (e: Throwable) {
                    LogHelper.logError(TAG, "getBankLocationInfo", e)
                    // On a read error, the blank in-memory value is returned, because a non-blank
                    // one would have returned above.
                    return bankLocationInfo // 读取出错
                }
            } else {
                // 尝试下载最新的
                tryDownLoadConfig()
            }
        } else {
            // 尝试下载最新的
            tryDownLoadConfig()
        }

        // When a download was just started, this is still empty, because nothing here waits for it
        // to finish.
        return bankLocationInfo

    }

}
