/*
 * Plays remote Thunder streams by watching the support's LiveData of LiveStreamSet. play()
 * registers an observer, and each new set is diffed against the last one seen (streamData):
 * streams that drop out are stopped and unsubscribed, and new ones are started, with video also
 * bound to canvases on one shared player view. The enable, scale and mirror setters replay their
 * settings to the engine per stream uid, using the uids recorded in the two state maps. stop()
 * undoes the current session, and release() also tears down the helper.
 */
package tv.athena.live.player.thunder

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.ThunderVideoCanvas
import com.thunder.livesdk.video.ThunderPlayerView
import tv.athena.live.base.log.IAthLog
import tv.athena.live.player.thunder.util.partition
import tv.athena.liveplayer.api.ISourceStreamPlayer
import tv.athena.streammanager.api.streamconfig.AudioSourceStream
import tv.athena.streammanager.api.streamconfig.LiveStreamSet
import tv.athena.streammanager.api.streamconfig.VideoSourceStream
import tv.athena.streammanager.thundersupport.ThunderStreamManagerSupport

/**
 * 雷电播放器实现
 */
class ThunderStreamPlayer (
    context: Context,
    private val support: ThunderStreamManagerSupport
) : ISourceStreamPlayer {
    companion object {
        private const val TAG = "ThunderStreamPlayer"
    }

    private val engine = support.getThunderEngine()
    private val streamLiveData = support.getStreamLiveData()
    private val log = support.getLogger()
    private val remoteStreamHelper = RemoteStreamHelper(engine, support)
    /**
     * Created only on first use, by videoView or by subscribing a video stream.
     */
    private val playerView by lazy {
        ThunderPlayerView(context)
    }
    /**
     * Stream uid to the stop flag last sent to the engine (true means stopped). Entries are only
     * added or overwritten, never removed, so stop() and the canvas setters cover every uid seen
     * so far.
     */
    private val videoStreamStates = mutableMapOf<String, Boolean>()
    private val audioStreamStates = mutableMapOf<String, Boolean>()

    init {
        log.i(TAG, "create:$this")
    }

    /**
     * Keyed by sid with the stream uid as value; it holds only subscriptions made while
     * subscribeEnabled is true, and stop() removes each one from the engine.
     */
    private val subscribedUids = mutableMapOf<String, String>()
    private var subscribeEnabled = false
    /**
     * Read from support on every access and invoked to skip the local user's own stream uid.
     */
    private val uidProvider: () -> String
        get() = support.getUidProvider()

    /**
     * The last set handled by the observer, which is the "old" side of every diff; null makes the
     * next set count as entirely new.
     */
    private var streamData: LiveStreamSet? = null
    private var observer: Observer<LiveStreamSet>? = null

    private var playing = false

    override var enableAudio = true
        set(value) {
            // The field is stored first because startAudioStream reads enableAudio to choose its
            // stop flag. Enabling sends false to stopAllRemoteAudioStreams and then restarts each
            // uid in the current LiveData value.
            field = value
            log.i(TAG, "[enableAudio] $value")
            engine.stopAllRemoteAudioStreams(!value)
            if (value) {
                streamLiveData.value?.sourceStream?.audioStreamList?.forEach {
                    val streamUid = it.streamUid
                    if (streamUid!=null) {
                        startAudioStream(streamUid)
                    }

                }
            }
        }

    override var enableVideo = true
        set(value) {
            field = value
            log.i(TAG, "[enableVideo] $value")
            // Same flow as enableAudio, using the video stream list and startVideoStream.
            engine.stopAllRemoteVideoStreams(!value)
            if (value) { //被开启，需要开启所有视频
                streamLiveData.value?.sourceStream?.videoStreamList?.forEach {
                    val streamUid = it.streamUid
                    if (streamUid!=null) {
                        startVideoStream(streamUid)
                    }
                }
            }

        }

    override var scaleMode = 2
        set(value) {
            log.i(TAG, "[scaleMode] $value")
            // Reapplies to every uid in videoStreamStates, passing the new value directly with the
            // current mirrorMode, because the field is only stored after the loop.
            videoStreamStates.forEach {
                engine.setRemoteCanvasMode(it.key, value, mirrorMode)
            }
            field = value
        }

    override var mirrorMode = 0
        set(value) {
            log.i(TAG, "mirrorMode:$value")
            videoStreamStates.forEach {
                engine.setRemoteCanvasMode(it.key, scaleMode, value)
            }
            field = value
        }

    override var onlyPlayMainStreamVideo = false
        set(value) {
            log.i(TAG, "onlyPlayMainStreamVideo:$value")
            field = value
        }

    override val videoView: View get() {
        log.i(TAG, "[getVideoView] called")
        return playerView
    }

    override val isPlaying: Boolean get() {
        return playing
    }

    override fun play() {
        setPlaying(true)
        // A second play() without stop() drops the old observer and clears streamData, so the next
        // set is diffed against nothing and all its streams are started again.
        if (observer != null) { //check if play two times
            log.i(TAG, "[play] again: remove cache data")
            observer?.let {
                streamLiveData.removeObserver(it)
            }
            streamData = null
        }

        log.i(TAG, "[play] called")

        val ob = object : Observer<LiveStreamSet> {
            override fun onChanged(t: LiveStreamSet?) {
                handleStreamData(t)
            }

            private fun handleStreamData(streamSet: LiveStreamSet?) {
                // Both comparisons use streamData from before this set, and the syncs read it as
                // well, so streamData must be replaced only after they finish.
                val isSameAudio = remoteStreamHelper.isSameAudio(streamSet, streamData)
                val isSameVideo = remoteStreamHelper.isSameVideo(streamSet, streamData)
                log.i(TAG, "new data: audioEquals:$isSameAudio, videoEquals:$isSameVideo")

                syncAudio(streamSet, isSameAudio)
                syncVideo(streamSet, isSameVideo)

                streamData = streamSet
            }

        }
        observer = ob

        // The observer stays registered until stop() or a later play() removes it, and LiveData
        // delivers the current value to it if one is set.
        streamLiveData.observeForever(ob)
    }

    private fun syncAudio(
        streamSet: LiveStreamSet?,
        isSameAudio: Boolean
    ) {
        // A null list on either side counts as empty. The first component of partition is
        // unsubscribed and the third is subscribed, with the middle one ignored.
        if (!isSameAudio) { //数据不同才做处理
            val old = streamData?.sourceStream?.audioStreamList ?: ArrayList()
            val new = streamSet?.sourceStream?.audioStreamList ?: ArrayList()
            val (removeList, _, addList) = partition(old, new)
            unsubscribeAudio(removeList)
            subscribeAudio(addList)
        }
    }

    private fun syncVideo(
        streamSet: LiveStreamSet?,
        isSameVideo: Boolean
    ) {
        if (!isSameVideo) { //数据不同才做处理
            val old = streamData?.sourceStream?.videoStreamList ?: ArrayList()
            val new = streamSet?.sourceStream?.videoStreamList ?: ArrayList()
            val (removeList, _, addList) = partition(old, new)
            unsubscribeVideo(removeList)//先解订阅，再订阅新的进来
            subscribeVideo(addList)
        }
    }

    private fun unsubscribeAudio(removeList: List<AudioSourceStream>) {
        log.i(TAG, "[unSubscribeToAudio] size:${removeList.size}")
        removeList.forEachIndexed { index, it ->
            val streamUid = it.streamUid
            // Streams without a uid, or whose uid matches the local user, are skipped.
            if (streamUid != null && this.uidProvider() != streamUid) {
                log.i(TAG, "[unSubscribeToAudio] sid:${it.sid}, uid:${streamUid}")
                stopAudioStream(streamUid)
                engine.apply {
                    stopAudioStream(streamUid)
                    if (subscribeEnabled) {
                        subscribedUids.remove(it.sid)
                        removeSubscribe(it.sid, streamUid)
                    }
                }
            }
        }
    }

    private fun subscribeAudio(addList: List<AudioSourceStream>) {
        addList.forEachIndexed { index, it ->
            val streamUid = it.streamUid
            if (streamUid != null && this.uidProvider() != streamUid) {
                log.i(TAG, "[subscribeToAudio] sid:${it.sid}, uid:${streamUid},index:${index}")
                engine.apply {
                    startAudioStream(streamUid)
                    if (subscribeEnabled) {
                        subscribedUids[it.sid] = streamUid
                        addSubscribe(it.sid, streamUid)
                    }
                }
            }
        }
    }

    private fun unsubscribeVideo(removeList: List<VideoSourceStream>) {
        log.i(TAG, "[unSubscribeToAudio] size:${removeList.size}")
        removeList.forEachIndexed { _, it ->
            val streamUid = it.streamUid
            if (streamUid != null && this.uidProvider() != streamUid) {
                log.i(TAG, "[unSubscribeToAudio] sid:${it.sid}, uid:${streamUid}")
                stopVideoStream(streamUid)
                engine.apply {
                    if (subscribeEnabled) {
                        subscribedUids.remove(it.sid)
                        removeSubscribe(it.sid, streamUid)
                    }
                }
            }
        }
    }

    private fun subscribeVideo(addList: List<VideoSourceStream>) {
        // Counts only the streams that actually get a canvas, so canvas indexes stay contiguous:
        // with three streams where only the second is main and onlyPlayMainStreamVideo is set,
        // that stream gets index 0.
        var index = 0
        addList.apply {
            forEachIndexed { i, it ->
                val streamUid = it.streamUid
                if (streamUid != null && this@ThunderStreamPlayer.uidProvider() != streamUid) {
                    // When this is set, non-main streams are only logged. They get no canvas and
                    // are not started.
                    if (onlyPlayMainStreamVideo) { //只播放主流
                        if (it.mainStream) {
                            log.i(TAG, "[subscribeToVideo] sid:${it.sid}, uid:${streamUid},index:${i}")
                            engine.apply {
                                setRemoteVideoCanvas(ThunderVideoCanvas(playerView, scaleMode, streamUid, index++))
                                startVideoStream(streamUid)
                                if (subscribeEnabled) {
                                    subscribedUids[it.sid] = streamUid
                                    addSubscribe(it.sid, streamUid)
                                }
                            }
                        } else {
                            log.i(TAG, "[subscribeToVideo] onlyPlayMainStreamVideo:${onlyPlayMainStreamVideo},index:${i}, sourceStream:${it}")
                        }
                    } else { //播放所有视频流
                        log.i(TAG, "[subscribeToVideo] sid:${it.sid}, uid:${streamUid},index:${i}")
                        engine.apply {
                            setRemoteVideoCanvas(ThunderVideoCanvas(playerView, scaleMode, streamUid, index++))
                            startVideoStream(streamUid)
                            if (subscribeEnabled) {
                                subscribedUids[it.sid] = streamUid
                                addSubscribe(it.sid, streamUid)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun stop() {
        setPlaying(false)
        log.i(TAG, "[stop] called")
        // Stops every uid ever recorded, not only those in the current set, then detaches the
        // observer and removes the tracked subscriptions.
        this.videoStreamStates.forEach {
            engine.stopRemoteVideoStream(it.key, true)
        }
        this.audioStreamStates.forEach {
            engine.stopRemoteAudioStream(it.key, true)
        }
        observer?.let {
            streamLiveData.removeObserver(it)
        }
        this.observer = null
        this.subscribedUids.forEach {
            engine.removeSubscribe(it.key, it.value)
        }
        this.subscribedUids.clear()
        // Clearing streamData makes the next play() start every stream in the set it receives.
        streamData = null
    }

    private fun stopVideoStream(streamUid: String) {
        log.i(TAG, "[stopVideoStream] uid:$streamUid,enableVideo:$enableVideo")
        videoStreamStates.apply {
            // Thunder's flag means "stopped", so true is stored here.
            put(streamUid, true) //这里要反过来，雷电的状态和实际的状态是反着的
            engine.stopRemoteVideoStream(streamUid, true)
        }
    }

    private fun startVideoStream(streamUid: String) {
        log.i(TAG, "[startVideoStream] uid:$streamUid,enableVideo:$enableVideo")
        videoStreamStates.apply {
            // The stored flag follows the enable switch: with enableVideo false, the uid is
            // recorded and sent as stopped, so the enableVideo setter can start it later.
            val stop = !enableVideo
            put(streamUid, stop) //这里要反过来，雷电的状态和实际的状态是反着的
            engine.stopRemoteVideoStream(streamUid, stop)
        }
    }

    private fun stopAudioStream(streamUid: String) {
        log.i(TAG, "[stopAudioStream] uid:$streamUid,enableAudio:$enableAudio")
        audioStreamStates.apply {
            put(streamUid, true)
            engine.stopRemoteAudioStream(streamUid, true)
        }
    }

    private fun startAudioStream(streamUid: String) {
        log.i(TAG, "[startAudioStream] uid:$streamUid,enableAudio:$enableAudio")
        audioStreamStates.apply {
            // Mirrors startVideoStream, using enableAudio.
            val stop = !enableAudio
            put(streamUid, stop)
            engine.stopRemoteAudioStream(streamUid, stop)
        }
    }

    private fun setPlaying(b: Boolean) {
        log.i(TAG, "mIsPlaying:${b}")
        playing = b
    }

    override fun release() {
        // stop() handles the session state, and the helper then stops all remote streams in the
        // engine and removes its event listener.
        stop()
        setPlaying(false)
        remoteStreamHelper.release()
    }
}
