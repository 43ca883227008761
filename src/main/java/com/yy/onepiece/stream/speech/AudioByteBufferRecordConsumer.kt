/*
 * Buffers audio frames in memory and writes them to a file once recording ends. pushFrame copies
 * each non-null frame into a list of 32768-byte direct buffers. finish marks the instance
 * finished, fixes the duration and schedules a save on the RxJava io scheduler; the save writes
 * the header and every block, calls the callback and empties the list. File name, header and
 * callback must be set before finish, and a finished instance ignores further frames.
 */
package com.yy.onepiece.stream.speech

import android.util.Log
import com.yy.common.mLog.LogHelper
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.Collections

class AudioByteBufferRecordConsumer constructor() {
    private val waitingWriteBlocks = Collections.synchronizedList(mutableListOf<WriteBlock>())
    private var headerData: ByteBuffer? = null
    /**
     * Only stored and returned here; nothing in this class reads it while writing.
     */
    private var channelCount = 2

    private var isFinished: Boolean = false
    private var frameCount = 0
    private var recordDuration = -1L
    private var saveFileName: String? = null
    private var callback: OnRecordCallback? = null

    private val saveTask = Runnable {
        var fos: FileOutputStream? = null
        try {
            // With no file name nothing is written and the callback is not invoked, though the
            // blocks are still cleared in finally.
            if (!saveFileName.isNullOrEmpty()) {
                val file = File(saveFileName!!)
                if (!file.exists()) {
                    file.createNewFile()
                }

                // Opened in append mode, so an existing file keeps its content and the header and
                // blocks follow it.
                fos = FileOutputStream(saveFileName!!, true)
                val channel = fos.channel

                headerData?.let { channel.write(it) }

                for (writeBlock in waitingWriteBlocks) {
                    // flip sets the limit to the bytes put so far and the position to zero, so a
                    // block holding three 640-byte frames writes exactly 1920 bytes.
                    writeBlock.buffer.flip()
                    channel.write(writeBlock.buffer)
                }
                channel.close()
                fos.flush()
                fos.close()

                LogHelper.logVerbose(TAG, "io finish: fileSize=" + File(saveFileName!!).length())
                callback?.onFinish(true, recordDuration, saveFileName, null)
            } else {
                LogHelper.logInfo(TAG, "saveFileName.isNullOrEmpty")
            }
        } catch (e: Exception) {
            LogHelper.logInfo(TAG, "run ex: " + Log.getStackTraceString(e))
            callback?.onFinish(false, recordDuration, saveFileName, Log.getStackTraceString(e))
        } finally {
            try {
                fos?.close()
            } catch (ignored: Exception) {
            }

            waitingWriteBlocks.forEach { it.buffer.clear() }
            waitingWriteBlocks.clear()
        }
    }

    fun setSaveFileName(saveFileName: String) {
        this.saveFileName = saveFileName
    }

    fun setCallback(callback: OnRecordCallback?) {
        this.callback = callback
    }


    fun setChannelCount(channelCount: Int) {
        this.channelCount = channelCount
    }

    fun getChannelCount(): Int {
        return channelCount
    }

    /**
     * Each frame counts as 20 ms, so 150 pushed frames give 3000.
     */
    fun getDuration(): Long {
        return frameCount * 20L
    }

    fun setHeaderData(headerData: ByteBuffer) {
        this.headerData = headerData
    }

    private fun getWritableBlock(needWrite: Long): WriteBlock {
        if (waitingWriteBlocks.isNotEmpty()) {
            val lastBlock = waitingWriteBlocks.last()
            // A frame goes into the last block only if it has room for length bytes; otherwise a
            // new block is appended, and the unused tail of the old one is never filled later.
            if (lastBlock.buffer.remaining() >= needWrite) {
                return lastBlock
            }
        }

        return WriteBlock().apply { waitingWriteBlocks.add(this) }
    }

    fun pushFrame(data: ByteBuffer?, length: Long) {
        if (isFinished) {
            LogHelper.logDebug(TAG, "pushFrame: Ignore, current is finish!")
            return
        }

        data?.let {
            frameCount++
            copyBuffer(it, getWritableBlock(length).buffer)
        }
    }

    fun finish(): Long {
        if (!isFinished) {
            isFinished = true
            recordDuration = getDuration()
            LogHelper.logVerbose(TAG, "finish: recordTimeDuration=$recordDuration")
            Schedulers.io().scheduleDirect(saveTask)
        }

        return recordDuration
    }

    private fun copyBuffer(from: ByteBuffer, to: ByteBuffer) {
        // Rewinding copies the frame from its start up to its limit; clear then resets the
        // caller's position and limit without erasing its bytes.
        from.rewind()
        to.put(from)
        from.clear()
    }

    class WriteBlock {
        val buffer: ByteBuffer = ByteBuffer.allocateDirect(BLOCK_MEMORY_SIZE)
    }

    interface OnRecordCallback {
        fun onFinish(finish: Boolean, recordTime: Long, targetFilePath: String?, msg: String?)
    }

    companion object {
        private const val TAG = "AudioByteBufferRecorderConsumer"
        private const val BLOCK_MEMORY_SIZE = 32768
    }



}
