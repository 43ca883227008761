/*
 * Bound service that accepts log requests over a Messenger. A message with what 0 carries tag,
 * level and msg in its data and is written through LogHelper. A message with what 1 flushes the
 * logs and answers the sender's replyTo with what 2 and a finish flag. Other codes are ignored.
 */
package com.yy.onepiece.trace

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import com.yy.common.mLog.LogHelper
import tv.athena.klog.api.IKLogFlush
import tv.athena.klog.hide.a.a

class TraceLogService: Service() {

    private val messenger = Messenger(LogMessageHandler())

    override fun onBind(intent: Intent?): IBinder? {
        return messenger.binder
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that creates the service, so
     * messages are handled there one at a time.
     */
    private class LogMessageHandler: Handler() {

        // 0: 写日志, 1: 刷新日志并回复 what = 2
        override fun handleMessage(msg: Message?) {
            msg?.let {
                when(it.what) {
                    0 -> handleLog(msg)
                    1 -> handleFlushLogs(msg)
                }
            }
        }

        private fun handleFlushLogs(msg: Message) {
            val clientMessenger = msg.replyTo
            // The value passed to singleLogMaxSize is 1 while the flush runs and 4 * 1024 * 1024 =
            // 4194304 once the flush callback fires.
            a.singleLogMaxSize(1)
            LogHelper.flushLogs(object :IKLogFlush {
                override fun callback(finish: Boolean) {
                    a.singleLogMaxSize(4 * 1024 * 1024)
                    val outMsg = Message.obtain()
                    val data = Bundle()
                    data.putBoolean("finish", finish)
                    outMsg.what = 2
                    outMsg.data = data
                    try {
                        // With no replyTo nothing is sent; if the client's process is gone, the
                        // RemoteException is printed and dropped.
                        clientMessenger?.send(outMsg)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            })
        }

        private fun handleLog(msg: Message) {
            val tag = msg.data.getString("tag")
            val level = msg.data.getInt("level")
            val logText = msg.data.getString("msg")
            // Only Log.DEBUG is written; messages at any other level are silently dropped.
            when(level) {
                Log.DEBUG -> LogHelper.logDebug(tag, logText)
            }
        }
    }
}
