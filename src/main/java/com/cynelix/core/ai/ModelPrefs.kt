/*
 * Stores model state in the private "ai_core_pref" SharedPreferences through one lazily created
 * instance. It holds the downloaded text model version and an integer bit flag that ModelManager
 * reads and writes.
 */
package com.cynelix.core.ai

import android.content.Context
import android.content.SharedPreferences
import com.yy.common.util.BasicConfig
import com.yy.common.util.prefs.PreferencesBase

class ModelPrefs(pref : SharedPreferences?) : PreferencesBase(pref) {

    companion object{
        private val instanceLazy = lazy {
            val sharedPreferences = BasicConfig.getInstance().appContext.getSharedPreferences("ai_core_pref", Context.MODE_PRIVATE)
            ModelPrefs(sharedPreferences)
        }

        fun getInstance() = instanceLazy.value

    }


    fun getTextModelVersion(): Int {
        // Returns -1 when nothing is stored, so any server version of 0 or more counts as newer.
        return getInt("text_model_version", -1)
    }

    fun setTextModelVersion(version: Int) {
        putInt("text_model_version", version)
    }


    fun getLoadModelFlag(): Int {
        return getInt("LOAD_MODEL_FLAG5.8.0", 0)
    }

    fun setLoadModelFlag(flag: Int) {
        putInt("LOAD_MODEL_FLAG5.8.0", flag)
    }
}
