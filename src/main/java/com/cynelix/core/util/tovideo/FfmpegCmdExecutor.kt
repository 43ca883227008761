/*
 * Runs ffmpeg command strings on a background executor through FFmpegCmd and reports results to
 * one shared IMediaListener. The single instance is created with the companion and tries to
 * initialise FFmpegCmdUtil in its init. executeCmd retries that initialisation when an init error
 * is flagged. The listener is read when each callback fires, so replacing it also affects commands
 * already running.
 */
package com.cynelix.core.util.tovideo

import com.cynelix.ffmpegcmd.FFmpegCmd
import com.cynelix.ffmpegcmd.FFmpegCmdUtil
import com.cynelix.ffmpegcmd.log.FLogCallBack
import com.zalsaza.api.process.IMediaListener
import com.zalsaza.utils.ExecutorUtils
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.onepiece.soloader.so.FfmpegSoConfig

class FfmpegCmdExecutor private constructor(){

    private val tag = "ImagesToVideoFfmpeg2"
    private var mediaListener: IMediaListener? = null
    /**
     * While this is true, executeCmd only stores commands in pendingCmds instead of running them.
     */
    private var isQueuing = false
    private var pendingCmds = ArrayList<String>()

    companion object{
        private var INSTANCE = FfmpegCmdExecutor()

        fun getInstance(): FfmpegCmdExecutor{
            return INSTANCE
        }
    }

    init {
        //初始化ffmpegcmd
        initSdk()
    }

    private fun initSdk(): Boolean{
        // FFmpegCmdUtil.init is called only when FfmpegSoConfig.configInfo.isReady is true;
        // otherwise this returns false.
        return if(FfmpegSoConfig.configInfo.isReady)
            FFmpegCmdUtil.init(AppUtils.getAppContext(), FfmpegLogCallback())
        else false
    }

    fun setMediaListener(listener: IMediaListener?){
        this.mediaListener = listener
    }

    fun executeCmd(cmd: String){

        // Reports error code 1 before queuing or running anything when the earlier init failed and
        // the retry also fails.
        if(FFmpegCmdUtil.isInitError && !initSdk()){
            mediaListener?.onError(1, "sdk init error")
            return
        }

        if(isQueuing)
            pendingCmds.add(cmd)
        else{
            LogHelper.logVerbose(tag, "execute cmd $cmd")
            ExecutorUtils.getBackgroundExecutor(tag).execute {
                // Arguments are split on single spaces, so no path or filter text may contain a
                // space.
                val os = cmd.trim().split(" ").toTypedArray()
                FFmpegCmd.exec(os
                    , object : FFmpegCmd.OnCmdExecListener{
                        override fun onSuccess() {
                            LogHelper.logVerbose(tag, "success")
                            mediaListener?.onEnd()
                        }

                        override fun onFailure() {
                            LogHelper.logVerbose(tag, "onFailure")
                            mediaListener?.onError(1, "onFailure")
                        }

                        override fun onProgress(progress: Float) {
                            LogHelper.logVerbose(tag, "onProgress $progress")
                            mediaListener?.onProgress(progress)
                        }

                    })
            }
        }
    }

    /**
     * Forwards library logs to LogHelper one level lower, warn to debug and error to info, and
     * drops debug and verbose messages.
     */
    class FfmpegLogCallback : FLogCallBack{
        override fun warn(tag: String?, message: String?) {
            LogHelper.logDebug(tag, message)
        }

        override fun info(tag: String?, message: String?) {
            LogHelper.logVerbose(tag, message)
        }

        override fun debug(tag: String?, message: String?) {

        }

        override fun error(tag: String?, message: String?) {
            LogHelper.logInfo(tag, message)
        }

        override fun verbose(tag: String?, message: String?) {

        }

        override fun error(obj: Any?, format: String?, t: Throwable?, vararg args: Any?) {
            LogHelper.logError(obj, format, t, args)
        }

        override fun error(obj: Any?, t: Throwable?) {
            LogHelper.logError(obj, t)
        }
    }
}
