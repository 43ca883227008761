/*
 * Makes sure the filter color-table files exist in a filter_png folder under the app root
 * directory. If any expected file is missing, it wipes that folder, takes a download URL from the
 * remote "color_table" config (or uses the fallback), downloads a zip, unzips it and deletes the
 * zip. Both branches end by handing the same effectTables path list to the main thread.
 */
package com.yy.onepiece.stream.anchor.video.beauty

import com.cynelix.core.mobilelive.MobLiveConfig
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.File

object BeautyResourceManager {
    private var TAG = "BeautyFileUtils"
    private val filterDir = BasicConfig.getInstance().rootDir.toString() + File.separator + "filter_png"
    var defaultUrl = "https://files.example/WkRKaU1ETTJaamN0TldJNE55MDBNekkzTFdGaVptSXRNR0k0WkRWaE5HUTFOR00zICgxKTE2MTkxNzI2MTYyMzI.zip"
        private set

    val effectTables = arrayListOf(
            "$filterDir${File.separator}base.filter",
            "$filterDir${File.separator}cool.filter",
            "$filterDir${File.separator}warm.filter",
            "$filterDir${File.separator}spring.filter",
            "$filterDir${File.separator}sweet.filter"
    )

    /**
     * 0. check all effectTable exists
     * 1. download and unzip all effectTable, from config url
     */
    fun checkFilterColorTable(): Single<ArrayList<String>> {
        LogHelper.logVerbose(TAG, "checkFilterColorTable()")
        // Emits the shared effectTables list itself rather than a copy.
        return Single.just(effectTables)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    it.forEach { filePath ->
                        if (!File(filePath).exists()) {
                            // return@map exits only the map lambda, so the first missing file ends
                            // the scan with false.
                            return@map false
                        }
                    }
                    return@map true
                }.flatMap {
                    if (it) {
                        Single.just(effectTables)
                    } else {
                        // Clearing the whole folder removes a partial set before the fresh archive
                        // is unpacked into it.
                        CommonFileUtils.deleteDir(filterDir)
                        requestColorTableConfig().subscribeOn(Schedulers.io())
                    }
                }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 1.1: request url from config, or the default one
     * 1.2: request colorTable
     */
    private fun requestColorTableConfig(): Single<ArrayList<String>> {
        LogHelper.logVerbose(TAG, "requestColorTableConfig()")
        // The defaultUrl emitted here passes through unchanged when the config entry is null or
        // blank.
        return Single.just(defaultUrl).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).map {
            // from config
            val urls = MobLiveConfig.createRequest().configs["color_table"]
            if (!urls.isNullOrBlank()) {
                // A non-blank config value must parse as a JSON object. optString falls back to
                // defaultUrl when it has no "url" key.
                JSONObject(urls).optString("url", defaultUrl)
            } else it
        }.flatMap {
            requestFilterColorTablePack(it)
        }
    }

    private fun requestFilterColorTablePack(url: String): Single<ArrayList<String>> {
        LogHelper.logVerbose(TAG, "requestFilterColorTablePack url:$url")
        return HttpManager.getInstance().download(url,
                "$filterDir${File.separator}table.zip")
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).singleOrError().map {
                    CommonFileUtils.unzip("$filterDir${File.separator}table.zip", filterDir, "")
                    File("$filterDir${File.separator}table.zip").delete()
                    // The expected paths are returned without checking again that the unzip
                    // actually created them.
                    effectTables
                }
    }
}
