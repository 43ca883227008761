/*
 * Subscribing starts the HTTP download and emits savePath once it succeeds. On failure,
 * DownloadErrorConsumer emits an empty string instead, and the stream completes in both cases.
 */
package com.cynelix.core.smallvideo

import com.yy.common.http.HttpManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

//下载文件
internal class DownloadSubscribe(private val url: String, private val savePath: String): ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        HttpManager.getInstance().download(url, savePath).subscribe(Consumer {
            emitter.onNext(savePath)
            emitter.onComplete()
        }, DownloadErrorConsumer(emitter))
    }
}
