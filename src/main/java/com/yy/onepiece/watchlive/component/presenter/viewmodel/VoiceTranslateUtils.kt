/*
 * Builds file paths for recorded voice clips, uploads clips through OssService on the io
 * scheduler, and, when the remote switch isVoiceHiidoFileReportOpen is on, reports each uploaded
 * clip's URL with its translated text. uploadTranslateVoice runs its checks in order: path not
 * blank, file exists, text not blank, size in range. It returns silently at the first check that
 * fails. After a successful upload the local file is deleted before the report is sent, and a
 * failed upload is only logged, leaving the file in place.
 */
package com.yy.onepiece.watchlive.component.presenter.viewmodel

import android.annotation.SuppressLint
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.oss.OssService
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.watchlive.bean.VoiceTranslateFileInfo
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

object VoiceTranslateUtils {
	private val logTag = "VoiceTranslateUtils"

	@JvmStatic
	fun createVoiceFilePath(): String {
		val musicDir = BasicConfig.getInstance().musicDir
		// The name comes from the current millisecond as voice_<millis>.wav under
		// musicDir/voice_translate, so two calls in the same millisecond give the same path.
		return (musicDir.absolutePath + File.separator + "voice_translate" + File.separator + "voice_" + System.currentTimeMillis() + ".wav")
	}

	@JvmStatic
	fun uploadVoice(voiceFilePath: String): io.reactivex.Single<String> {
		// Both the upload and its callbacks run on io threads, so the consumers in
		// uploadTranslateVoice are not on the main thread.
		return OssService.upload(voiceFilePath)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
	}

	private val minFileSize = 100
	/**
	 * Sizes are in bytes, so a file passes only if it is 100 to 2,097,152 bytes long, both ends
	 * included.
	 */
	private val maxFileSize = 2 * 1024 * 1024

	@JvmStatic
	@SuppressLint("CheckResult")
	fun uploadTranslateVoice(info: VoiceTranslateFileInfo, isTest: Boolean = false) {
		if (MobBaseConfig.getInstance().isVoiceHiidoFileReportOpen) {
			if (info.voiceFile.isBlank()) {
				return
			}
			if (!CommonFileUtils.isFileExist(info.voiceFile)) {
				return
			}
			if (info.translateText.isNullOrBlank()) {
				return
			}
			val fileSize = CommonFileUtils.getFileSize(info.voiceFile)
			if (fileSize < minFileSize || fileSize > maxFileSize) {
				return
			}
			uploadVoice(info.voiceFile)
				.subscribe(Consumer { url ->
					CommonFileUtils.deleteFile(info.voiceFile)
					LogHelper.i(logTag, "uploadVoiceFileToBs2 $url ${info.translateText}")
					EventStatisticReporter.reportVoiceTranslate(url, info.translateText, isTest)
				}, Consumer { e ->
					LogHelper.i(logTag, "uploadVoiceFileToBs2 failed: $e")
				})
		}

	}
}
