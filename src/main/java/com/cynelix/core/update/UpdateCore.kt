/*
 * Singleton that listens for config changes, parses the "update" entry as JSON into an UpdateInfo,
 * stores it and broadcasts it to IUpdateNotify observers. The show-later flag is only ever set to
 * true, so it lasts for the instance's lifetime.
 */
package com.cynelix.core.update

import android.text.TextUtils
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.json.JsonParser

class UpdateCore : MobBaseConfig.UpdateListener,IUpdateCore{

    private var updateInfo: UpdateInfo? = null

    private var showLater = false

    companion object {

        /**
         * Built once when the class loads, so the listener registration in init happens a single
         * time.
         */
        private val instance: UpdateCore = UpdateCore()

        fun getUpdateCore():IUpdateCore{
            return instance
        }
    }

    init {
        LogHelper.logVerbose("UpdateCore","init")
        NotificationCenter.addObserver(this)
        MobBaseConfig.getInstance().addUpdateListener(this)
    }

    override fun onUpdate(configs: Map<String, String>, extend: Map<String, String>, isCache: Boolean) {
        try {
            var update = configs.get("update")
            LogHelper.logVerbose("UpdateCore","onUpdate isCache:$isCache, showUpdateLater:$showLater, update:$update")
            // Cached configs are skipped, and a missing or empty entry keeps the previous info.
            if (!TextUtils.isEmpty(update) && !isCache) {
                // A null result clears the stored info without notifying; a thrown error is logged
                // below and keeps the old value.
                updateInfo = JsonParser.fromJson<UpdateInfo>(update, UpdateInfo::class.java)
                updateInfo?.let {
                    NotificationCenter.getObserver(IUpdateNotify::class.java).onGetUpdate(it)
                }
            }

        } catch (e:Throwable){
            LogHelper.logError("UpdateCore","onUpdate parse update config error!",e)
        }
    }

    override fun getUpdateInfo(): UpdateInfo? {
        return updateInfo
    }

    override fun isShowUpdateLater(): Boolean {
        return showLater
    }

    override fun showUpdateLater() {
        LogHelper.logVerbose("UpdateCore","showUpdateLater")
        this.showLater = true
    }

}
